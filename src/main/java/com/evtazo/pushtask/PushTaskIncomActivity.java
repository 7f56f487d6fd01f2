/*
 * Shows a screen with a ViewPager of pages built from IncomePartnerFragment and, for most levels,
 * IncomeVipFragment, under two tab headers whose highlight follows the selected page. start packs
 * an id and a level into the Intent. onCreate reads them back, and initView builds one or two
 * fragments from the level, toggles which tab container is visible and wires the pager adapter and
 * page listener. Tab clicks move the pager, the page listener recolours the tabs through resetTab,
 * and setTabNum fills in the amounts shown on the tabs.
 */
package com.evtazo.pushtask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.pushtask.fragment.IncomePartnerFragment;
import com.evtazo.pushtask.fragment.IncomeVipFragment;

public class PushTaskIncomActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.ll_pushgoods)
    LinearLayout llPushgoods;
    @BindView(R.id.tab_vip)
    LinearLayout tabVip;
    @BindView(R.id.tab_partner)
    LinearLayout tabPartner;
    @BindView(R.id.tv_pushgoods)
    TextView tvPushgoods;
    @BindView(R.id.tv_pushgoods_title)
    TextView tvPushgoodsTitle;
    @BindView(R.id.tv_pushgoods_in)
    View tvPushgoodsIn;
    @BindView(R.id.tv_balancegroup)
    TextView tvBalancegroup;
    @BindView(R.id.tv_balancegroup_title)
    TextView tvBalancegroupTitle;
    @BindView(R.id.tv_balancegroup_in)
    View tvBalancegroupIn;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_balancegroup)
    LinearLayout llBalancegroup;
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;

    /**
     * Backs the pager adapter: position i returns fragments[i], and the page count is its length.
     * It must be filled before setAdapter runs in initView.
     */
    Fragment[] fragments;

    /**
     * The id and level travel as Intent extras. onCreate falls back to level 2 when the level
     * extra is absent, and a missing id reaches both fragments as null.
     */
    public static void start(Context context, String id,int level) {
        context.startActivity(new Intent(context, PushTaskIncomActivity.class)
                .putExtra("id", id).putExtra("level",level));
    }

    String id;
    int userLevel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_task_incom);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // The default of 2 selects the single-page layout in initView.
        userLevel = getIntent().getIntExtra("level",2);
        initView();
    }

    /**
     * @param pushPrice 推送商品奖励
     * @param balancePrice 余额奖励
     */
    public void setTabNum(String pushPrice, String balancePrice) {
        // pushPrice feeds both the push-goods tab and tv_vip_price, while balancePrice feeds only
        // the balance tab. The views are bound in onCreate, so a call before that finds these
        // fields null.
        tvPushgoods.setText(String.format("%s元", pushPrice));
        tvBalancegroup.setText(String.format("%s元", balancePrice));
        tv_vip_price.setText(String.format("%s元",pushPrice));
    }

    private void initView() {
        headerView.titleTextView.setText("奖励明细");
        // Level 2 gets one partner page, with tabPartner hidden and tabVip shown. Any other level
        // gets a second page from IncomeVipFragment and the opposite tab visibility. Both
        // fragments receive the same id.
        if(userLevel==2) {
            fragments = new Fragment[1];
            fragments[0] = IncomePartnerFragment.newInstant(id);
            tabPartner.setVisibility(View.GONE);
            tabVip.setVisibility(View.VISIBLE);
        }else {
            fragments = new Fragment[2];
            fragments[0] = IncomePartnerFragment.newInstant(id);
            fragments[1] = IncomeVipFragment.newInstant(id);
            tabPartner.setVisibility(View.VISIBLE);
            tabVip.setVisibility(View.GONE);
        }

        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager and asks
        // getItem only for pages that have none yet. getCount still reads the array length on each
        // call.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // resetTab runs first, so only the tab of the new page ends up with the endOrange
                // colour and a visible indicator.
                resetTab();
                // Position 1 exists only when userLevel is not 2. Every other position highlights
                // the push-goods tab.
                if (position == 1) {
                    tvBalancegroupIn.setVisibility(View.VISIBLE);
                    tvBalancegroup.setTextColor(getResources().getColor(R.color.endOrange));
                    tvBalancegroupTitle.setTextColor(getResources().getColor(R.color.endOrange));
                } else {
                    tvPushgoodsIn.setVisibility(View.VISIBLE);
                    tvPushgoods.setTextColor(getResources().getColor(R.color.endOrange));
                    tvPushgoodsTitle.setTextColor(getResources().getColor(R.color.endOrange));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on page 0 without a scroll animation.
        viewPager.setCurrentItem(0,false);
    }

    /**
     * Hides both indicators and returns both tabs to their default colours. The amount views and
     * the title views use different colour resources.
     */
    private void resetTab() {
        tvBalancegroupIn.setVisibility(View.GONE);
        tvBalancegroup.setTextColor(getResources().getColor(R.color.xc_helper_text));
        tvBalancegroupTitle.setTextColor(getResources().getColor(R.color.xc_helper_text_light));
        tvPushgoodsIn.setVisibility(View.GONE);
        tvPushgoods.setTextColor(getResources().getColor(R.color.xc_helper_text));
        tvPushgoodsTitle.setTextColor(getResources().getColor(R.color.xc_helper_text_light));
    }

    @OnClick({R.id.ll_pushgoods, R.id.ll_balancegroup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pushgoods:
                viewPager.setCurrentItem(0,false);
                break;
            case R.id.ll_balancegroup:
                // In the single-page layout the pager has one item, and ViewPager limits the index
                // to its last page, so this click leaves it on page 0.
                viewPager.setCurrentItem(1,false);
                break;
        }
    }
}
