/*
 * Activity that only sets the activity_progress layout as its content and holds no other logic.
 */
package com.evtazo.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evtazo.R;

public class ProgressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
    }
}
