/*
 * Shows a poster image read from the file path in the "img" extra; tapping the image closes the
 * page.
 */
package com.evtazo;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;

import java.io.File;

/**
 * Shows the goods poster that NewGoodsShareActivity drew to the file named by the "img" extra.
 */
public class Poster1Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster1);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setText("海报");
        ImageView posterIv = findViewById(R.id.poster_iv);
        String img = getIntent().getStringExtra("img");
        // Without the extra the image stays empty, but a tap still closes the page.
        if (img != null) {
            Glide.with(this).load(new File(img)).into(posterIv);
        }
        posterIv.setOnClickListener(v -> finish());
    }
}
