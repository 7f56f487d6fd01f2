package com.evtazo.common.view.actdialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtazo.R;

/**
 * Dialog-styled screen that shows a pushed message (title and content) over whatever is open;
 * the push service starts it instead of posting a notification when the payload has a pushtype.
 */
public class UpgradeDialogActivity extends AppCompatActivity {

    /**
     * @param type the payload's pushtype; any non-empty type is shown the same way
     */
    public static void start(Context context, String type, String title, String content) {
        // Works from any context; the title and content extras are all the screen reads.
        Intent intent = new Intent(context, UpgradeDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        // Started from a service, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_dialog);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
        // OK only closes the dialog; nothing else happens.
        findViewById(R.id.tv_ok).setOnClickListener(v -> finish());
    }
}
