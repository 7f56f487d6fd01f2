/*
 * Shows a three-page guide banner of local images and then hands over to the ad screen or
 * MainActivity. onCreate copies the preloader id and ad fields from the launching intent into
 * fields, builds the banner from LocalImageHolderView pages and prompts the user to enable
 * notifications. The start button, shown only on the last page, reads those fields to pick the
 * next activity.
 */
package com.evtazo.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.home.MainActivity;
import com.evtazo.utils.BitmapUtil;
import com.evtazo.utils.NotificationsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面的activity
 */
public class WelcomeActivity extends BaseActivity {


    private int preLoaderId;
    private int status;
    private String image;
    private String url;
    private String title;
    private String urlpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        try {
            preLoaderId = getIntent().getIntExtra("preLoaderId", 0);

            // Defaults to 0 when no alert was attached by the launcher, which sends the start
            // button to MainActivity.
            status = getIntent().getIntExtra("status", 0);
            image = getIntent().getStringExtra("image");
            url = getIntent().getStringExtra("url");

            // A missing "urlpath" extra becomes an empty string, so it is never null when passed
            // on to ADActivity.
            if (getIntent().getStringExtra("urlpath") != null) {
                urlpath = getIntent().getStringExtra("urlpath");
            } else {
                urlpath = "";
            }
            setForeground(false);

            setIsshow(false);

            title = getIntent().getStringExtra("title");


            ConvenientBanner convenientBanner = (ConvenientBanner) findViewById(R.id.flash_view);

            // Page order matters: updateUI shows the start button only for the third image.
            List<Integer> images = new ArrayList<>();
            images.add(R.mipmap.welcomenew1);
            images.add(R.mipmap.welcomenew2);
            images.add(R.mipmap.welcomenew3);
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new LocalImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_flash_image;
                }
            }, images).setPageIndicator(new int[]{
                    R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused
            });

            NotificationsUtils.goSettingOpenNotificationPrem(this);//引导打开通知

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds one banner page: initView finds the image and the button once per page view, and
     * updateUI fills them for each image resource id.
     */
    public class LocalImageHolderView extends Holder<Integer> {

        private ImageView imageView;
        private Button startBtn;

        LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.flash_imageview_item);
            startBtn = (Button) itemView.findViewById(R.id.start_btn);
            // Status 1 opens ADActivity with the stored ad fields; any other value opens
            // MainActivity with only the preloader id. Finishing keeps the guide off the back
            // stack.
            startBtn.setOnClickListener(v -> {
                Intent intent = new Intent();
                if (status == 1) {
                    intent.setClass(WelcomeActivity.this, ADActivity.class);
                    intent.putExtra("urlpath", urlpath);
                    intent.putExtra("image", image);
                    intent.putExtra("url", url);
                    intent.putExtra("preLoaderId", preLoaderId);
                    intent.putExtra("title", title);
                } else {
                    intent.putExtra("preLoaderId", preLoaderId);
                    intent.setClass(WelcomeActivity.this, MainActivity.class);
                }
                startActivity(intent);
                finish();
            });
        }

        @Override
        public void updateUI(Integer data) {
            imageView.setImageBitmap(BitmapUtil.readBitMap(WelcomeActivity.this, data, getWindowManager()));
            // The button appears only on the welcomenew3 page; it is hidden on the other two.
            startBtn.setVisibility(data == R.mipmap.welcomenew3 ? View.VISIBLE : View.GONE);
        }
    }

}
