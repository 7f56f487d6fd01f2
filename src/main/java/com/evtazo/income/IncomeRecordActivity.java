/*
 * Shows a titled screen with two tabs over a ViewPager whose pages come from ViewPagerAdapter.
 * onCreate binds the views, sets the title and attaches the adapter. It then keeps the tab labels
 * and their underline views in step with the pager: a swipe restyles them through the page-change
 * listener, and a tab click moves the pager and also restyles them directly. The binding made in
 * onCreate is released in onDestroy.
 */
package com.evtazo.income;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;

/*
 * 收益记录
 * */
public class IncomeRecordActivity extends BaseActivity {
    @BindView(R.id.title_textview)
    TextView tv_title;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    /**
     * Supplies the pager's pages through the support fragment manager; a new one is created on
     * each onCreate.
     */
    private ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.text1)
    TextView text1;
    /**
     * Handle returned by ButterKnife.bind. It stays null if binding throws, which is why onDestroy
     * checks it before unbinding.
     */
    private Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomerecord);
        try {
            // Binding must come before any use of the annotated fields below. If it throws, the
            // catch skips the rest of the setup and the fields stay unset.
            unbinder = ButterKnife.bind(this);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("收益记录");
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewpager.setAdapter(viewPagerAdapter);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Position 0 highlights the first tab and its underline. Any other position
                    // highlights the second tab, so a third page would also light the second tab.
                    if (0 == position) {
                        text1.setTextColor(Color.parseColor("#ff333333"));
                        view1.setVisibility(View.VISIBLE);
                        text2.setTextColor(Color.parseColor("#999999"));
                        view2.setVisibility(View.INVISIBLE);
                    } else {
                        text1.setTextColor(Color.parseColor("#999999"));
                        view1.setVisibility(View.INVISIBLE);
                        text2.setTextColor(Color.parseColor("#ff333333"));
                        view2.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Restyles right away instead of waiting for onPageSelected. Clicking the tab that is
            // already selected gives the pager no page change to report.
            text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewpager.setCurrentItem(0);
                    text1.setTextColor(Color.parseColor("#ff333333"));
                    view1.setVisibility(View.VISIBLE);
                    text2.setTextColor(Color.parseColor("#999999"));
                    view2.setVisibility(View.INVISIBLE);
                }
            });
            text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewpager.setCurrentItem(1);
                    text1.setTextColor(Color.parseColor("#999999"));
                    view1.setVisibility(View.INVISIBLE);
                    text2.setTextColor(Color.parseColor("#ff333333"));
                    view2.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // A failure during setup is only printed. The screen stays open with whatever was
            // configured before the exception.
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where binding failed in onCreate and no Unbinder was stored.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }
}
