/*
 * Shows a new-version screen built from the launching intent's newVersion and updateContent
 * extras. When now_update_tv is tapped, it starts a download through DownloadUtils.
 */
package com.evtazo.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.utils.download.DownloadUtils;

//强制更新页面
public class ForceUpdateAty extends BaseActivity {

    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                // The extras are read again when the button is tapped, and the url and newVersion
                // strings go straight to DownloadUtils.download.
                case R.id.now_update_tv:
                    //下载新版本
                    String version = getIntent().getStringExtra("newVersion");
                    DownloadUtils.download(getIntent().getStringExtra("url"), version);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_force);

        String version = getIntent().getStringExtra("newVersion");
        String content = getIntent().getStringExtra("updateContent");
        getIntent().getStringExtra("url");

        TextView updateTitleTv = findViewById(R.id.update_title_tv);
        EditText updateContentTv = findViewById(R.id.update_content_tv);
        TextView nowUpdateTv = findViewById(R.id.now_update_tv);

        // If the newVersion extra is missing, String.format writes the text null after the prefix.
        updateTitleTv.setText(String.format("发现新版本%s", version));
        updateContentTv.setText(content);

        nowUpdateTv.setOnClickListener(clickListener);
    }
}
