/*
 * Shows the article detail screen by inflating its layout, with no data loaded or views bound
 * here.
 */
package com.evtazo.commcollege.detail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evtazo.R;

/**
 * 文章详情页
 */
public class ArticleDetailAty extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail_aty);
    }
}
