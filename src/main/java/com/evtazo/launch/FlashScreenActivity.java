/*
 * Launch screen that forwards to MainActivity at once and finishes. It passes the url extra on as
 * urlpath, or an empty string when the extra is absent. A non-null url is also set on the bus
 * under the LaunchActivity key before MainActivity starts.
 */
package com.evtazo.launch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evtazo.R;
import com.evtazo.home.MainActivity;
import com.evtazo.utils.LiveDataBus;

public class FlashScreenActivity extends AppCompatActivity {

    private String urlpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_screen);
        // 获取地址
        if (getIntent().getStringExtra("url") != null) {
            urlpath = getIntent().getStringExtra("url");
            // 将地址存储到最终通知过来的地方
            LiveDataBus.get().with("LaunchActivity", String.class).setValue(urlpath);
        } else {
            urlpath = "";
        }
        // 启动MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("urlpath", urlpath);
        startActivity(intent);
        // 终止启动页
        finish();
    }
}
