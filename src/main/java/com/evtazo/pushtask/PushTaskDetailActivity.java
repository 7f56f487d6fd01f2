/*
 * Shows one push task's detail and lets the user act on its goods. start() packs id, type and
 * actStatus into the intent. onCreate reads them back, wires the goods list to an adapter that
 * shares the datas list, and calls load(). load() picks the endpoint by type and hands the reply
 * to refreshData, which fills the header, reward, time and share views and then refills datas in
 * place. For upcoming tasks refreshData also starts a countdown whose finish calls load() again;
 * row button taps go to changeFollow or promote by actStatus, and onDestroy stops the timer and
 * unbinds the views.
 */
package com.evtazo.pushtask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.goods.GoodsShareActivity;
import com.evtazo.passport.Auth;
import com.evtazo.pushtask.adapter.PushTaskGoodsAdapter;
import com.evtazo.pushtask.bean.FollowStatusBean;
import com.evtazo.pushtask.bean.PushTaskDetailBean;
import com.evtazo.utils.ToastUtils;
import com.superluo.textbannerlibrary.TextBannerView;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 推品任务详情: reward levels, times and goods of one push task. actStatus is the goods adapter
 * mode (PushTaskGoodsAdapter.TYPE_*): for upcoming tasks the goods can be followed and the
 * header counts down to the start, otherwise they can be promoted.
 */
public class PushTaskDetailActivity extends BaseActivity {
    @BindView(R.id.tv_thirdRewardbalance_total)
    TextView tvThirdRewardbalanceTotal;
    @BindView(R.id.tv_firstReward)
    TextView tvFirstReward;
    @BindView(R.id.tv_firstRewardbalance)
    TextView tvFirstRewardbalance;
    @BindView(R.id.tv_secondReward)
    TextView tvSecondReward;
    @BindView(R.id.tv_secondRewardbalance)
    TextView tvSecondRewardbalance;
    @BindView(R.id.tv_firstRewardDemarcation)
    TextView tvFirstRewardDemarcation;
    @BindView(R.id.tv_thirdReward)
    TextView tvThirdReward;
    @BindView(R.id.tv_thirdRewardbalance)
    TextView tvThirdRewardbalance;
    @BindView(R.id.tv_secondRewardDemarcation)
    TextView tvSecondRewardDemarcation;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_level_arrow_1)
    TextView tvLevelArrow1;
    @BindView(R.id.tv_level_arrow_2)
    TextView tvLevelArrow2;
    @BindView(R.id.tv_level_arrow_3)
    TextView tvLevelArrow3;
    @BindView(R.id.rl_task_level_1)
    RelativeLayout rlTaskLevel1;
    @BindView(R.id.rl_task_level_2)
    RelativeLayout rlTaskLevel2;
    @BindView(R.id.rl_task_level_3)
    RelativeLayout rlTaskLevel3;
    @BindView(R.id.tv_level_desc_1)
    TextView tvLevelDesc1;
    @BindView(R.id.tv_level_desc_2)
    TextView tvLevelDesc2;
    @BindView(R.id.tv_level_desc_3)
    TextView tvLevelDesc3;
    @BindView(R.id.tv_settlementTime)
    TextView tvSettlementTime;
    @BindView(R.id.tv_awardTime)
    TextView tvAwardTime;
    @BindView(R.id.header_normal)
    LinearLayout headerNormal;
    @BindView(R.id.tv_timer_1)
    TextView tvTimer1;
    @BindView(R.id.tv_timer_2)
    TextView tvTimer2;
    @BindView(R.id.tv_timer_3)
    TextView tvTimer3;
    @BindView(R.id.tv_timer_4)
    TextView tvTimer4;
    @BindView(R.id.header_will)
    LinearLayout headerWill;
    @BindView(R.id.tv_estimate_commission)
    TextView tvEstimateCommission;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_group_title)
    TextView tvGroupTitle;
    @BindView(R.id.tv_partner_percentage)
    TextView tvPartnerPercentage;
    @BindView(R.id.ll_partner_percentage)
    LinearLayout llPartnerPercentage;
    @BindView(R.id.tv_operatorPercentage)
    TextView tvOperatorPercentage;
    @BindView(R.id.ll_operator_percentage)
    LinearLayout llOperatorPercentage;
    @BindView(R.id.tv_center_percentage)
    TextView tvCenterPercentage;
    @BindView(R.id.ll_center_percentage)
    LinearLayout llCenterPercentage;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_act_time)
    TextView tvActTime;
    @BindView(R.id.tbv)
    TextBannerView tbv;
    @BindView(R.id.tv_view_detail)
    TextView tv_view_detail;

    /**
     * Task id from the intent; it is sent to the detail endpoint and passed on to the income page.
     */
    private String id;
    /**
     * Selects the detail endpoint in load(); it defaults to 0 when the extra is absent, which
     * falls through to getPushTaskDetail.
     */
    private int type;
    /**
     * Read once in onCreate and never changed, so it fixes the adapter mode, the click action and
     * the header for the activity's whole life.
     */
    private int actStatus;
    private Unbinder unbinder;
    private PushTaskGoodsAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so it must be mutated in place
     * (clear/addAll) rather than reassigned, or the adapter would keep drawing the old list.
     */
    private List<PushTaskDetailBean.SkuInfoBean> datas = new ArrayList<>();
    /**
     * Holds at most one countdown; startTimer cancels the previous one before replacing it, and
     * onDestroy cancels the last one.
     */
    private CountDownTimer timer;

    /**
     * type is the task type of the list row, which picks the detail endpoint; actStatus is the
     * PushTaskGoodsAdapter mode.
     */
    public static void start(Context context, String id, int type, int actStatus) {
        // The three extras use the same keys that onCreate reads back, so a key renamed here must
        // be renamed there too.
        context.startActivity(new Intent(context, PushTaskDetailActivity.class)
                .putExtra("id", id).putExtra("type", type).putExtra("actStatus", actStatus));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_task_detail);
        unbinder = ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        // Without the extra the screen behaves as a current task: normal header, and the row
        // button promotes instead of following.
        actStatus = getIntent().getIntExtra("actStatus", PushTaskGoodsAdapter.TYPE_NOW);
        // Placeholder title until refreshData replaces it with the task's own title.
        headerView.titleTextView.setText("任务详情");

        // actStatus is handed to the adapter as well, so rows and click handling agree on the
        // mode.
        adapter = new PushTaskGoodsAdapter(R.layout.item_push_task_goods, datas, actStatus);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // position indexes datas directly, which holds because the adapter is built on that same
        // list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_operation) {
                if (actStatus == PushTaskGoodsAdapter.TYPE_WILL) {
                    changeFollow(position);
                } else {
                    promote(datas.get(position));
                }
            }
        });
        // The income page gets the task id plus the stored user level from Auth.
        tv_view_detail.setOnClickListener(v -> PushTaskIncomActivity.start(this, id, Auth.getUser_level(this)));
        // Runs after the adapter is attached, so the reply can fill datas and notify a live
        // adapter.
        load();
    }

    /**
     * Type 3 tasks use getNewActivityDetail, type 4 and above getNewsActivityDetail, older types
     * getActivityDetail, as the web detail pages of the follow list do.
     */
    private void load() {
        // Example: type 3 calls getPushTaskDetail3, type 4 or 7 calls getPushTaskDetail4, and
        // types 0 to 2 (or any negative) call getPushTaskDetail.
        Observable<ResponseBody<PushTaskDetailBean>> observable = type == 3 ? Api.service().getPushTaskDetail3(id)
                : type >= 4 ? Api.service().getPushTaskDetail4(id)
                : Api.service().getPushTaskDetail(id);
        // The request is routed through Api.beforeSub with this activity, and only onData touches
        // the views, by calling refreshData with the reply's payload.
        Api.beforeSub(this, observable)
                .subscribe(new MObserverResponse<ResponseBody<PushTaskDetailBean>>(this, true) {
                    @Override
                    protected void onData(ResponseBody<PushTaskDetailBean> data) {
                        refreshData(data.getData());
                    }
                });
    }

    /**
     * Rebuilds the whole screen from one reply, so calling it again after a reload overwrites
     * every view and the goods list.
     */
    private void refreshData(PushTaskDetailBean bean) {
        headerView.titleTextView.setText(bean.getTitle());
        Glide.with(this).load(bean.getImage()).into(image);

        // Demarcations are piece counts. With first=10 and second=30 the level texts read 销售1-10件,
        // 销售11-30件 and 销售超过30件.
        int first = bean.getFirstRewardDemarcation();
        int second = bean.getSecondRewardDemarcation();
        tvFirstRewardDemarcation.setText(first + "件");
        tvSecondRewardDemarcation.setText(second + "件");
        tvLevelDesc1.setText(String.format("销售1-%s件", first));
        tvLevelDesc2.setText(String.format("销售%s-%s件", first + 1, second));
        tvLevelDesc3.setText(String.format("销售超过%s件", second));
        tvFirstReward.setText(String.format("%s元/件", bean.getFirstReward()));
        tvSecondReward.setText(String.format("%s元/件", bean.getSecondReward()));
        tvThirdReward.setText(String.format("%s元/件", bean.getThirdReward()));
        tvFirstRewardbalance.setText(String.format("余额奖励%s元/件", bean.getFirstRewardbalance()));
        tvSecondRewardbalance.setText(String.format("余额奖励%s元/件", bean.getSecondRewardbalance()));
        tvThirdRewardbalance.setText(String.format("余额奖励%s元/件", bean.getThirdRewardbalance()));
        tvThirdRewardbalanceTotal.setText(String.format("最高奖励%s元", bean.getThirdRewardbalance_total()));

        // The arrow marks the level the user's own sales have reached.
        int sale = bean.getPurchase();
        // Upper bounds are inclusive. With first=10 and second=30, a sale of 0 or 10 gives level
        // 1, 11 or 30 gives level 2, and 31 gives level 3.
        int level = sale <= first ? 1 : sale <= second ? 2 : 3;
        tvSaleNum.setText(String.format("我已销售%s件", sale));
        // INVISIBLE rather than GONE keeps each arrow's space, so the level rows do not shift when
        // the marker moves.
        tvLevelArrow1.setVisibility(level == 1 ? View.VISIBLE : View.INVISIBLE);
        tvLevelArrow2.setVisibility(level == 2 ? View.VISIBLE : View.INVISIBLE);
        tvLevelArrow3.setVisibility(level == 3 ? View.VISIBLE : View.INVISIBLE);
        // The same level is also marked selected on its row layout, keeping the highlight in step
        // with the arrow.
        rlTaskLevel1.setSelected(level == 1);
        rlTaskLevel2.setSelected(level == 2);
        rlTaskLevel3.setSelected(level == 3);

        tvActTime.setText(String.format("活动时间: %s 至 %s", formatTime(bean.getBeginTime()), formatTime(bean.getEndTime())));
        tvSettlementTime.setText(String.format("结算时间: %s", formatTime(bean.getSettlementTime())));
        tvAwardTime.setText(String.format("发奖时间: %s", formatTime(bean.getAwardTime())));
        if (actStatus == PushTaskGoodsAdapter.TYPE_WILL) {
            headerNormal.setVisibility(View.GONE);
            headerWill.setVisibility(View.VISIBLE);
            // beginTime is in Unix seconds, so the current time is divided by 1000 to match; a
            // start 90061 s away shows 01 day, 01 h, 01 min, 01 s.
            startTimer(bean.getBeginTime() - System.currentTimeMillis() / 1000);
        } else {
            headerWill.setVisibility(View.GONE);
            headerNormal.setVisibility(View.VISIBLE);
        }

        // Money values are shown as received, with only the 元 suffix added; no parsing or rounding
        // happens here.
        tvEstimateCommission.setText(String.format("%s元", bean.getEstimateCommission()));
        tvBalance.setText(String.format("%s元", bean.getBalance()));
        tvGroup.setText(String.format("%s元", bean.getGroup()));
        // A level's share of the reward is shown only when the task gives it one.
        showPercentage(llPartnerPercentage, tvPartnerPercentage, bean.getPartnerPercentage());
        showPercentage(llOperatorPercentage, tvOperatorPercentage, bean.getOperatorPercentage());
        showPercentage(llCenterPercentage, tvCenterPercentage, bean.getCenterPercentage());

        // Null and empty notice lists are treated alike and hide the banner.
        if (bean.getNotice() != null && !bean.getNotice().isEmpty()) {
            tbv.setVisibility(View.VISIBLE);
            tbv.setDatas(bean.getNotice());
        } else {
            tbv.setVisibility(View.GONE);
        }

        // A null skuInfo leaves the list empty, and notifyDataSetChanged redraws every row either
        // way.
        datas.clear();
        if (bean.getSkuInfo() != null) {
            datas.addAll(bean.getSkuInfo());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The text is set even when the row is hidden; a percentage of 0 or below hides it, and 15
     * shows as "15%" because %% prints a literal percent sign.
     */
    private void showPercentage(LinearLayout layout, TextView textView, int percentage) {
        layout.setVisibility(percentage > 0 ? View.VISIBLE : View.GONE);
        textView.setText(String.format("%s%%", percentage));
    }

    private String formatTime(int seconds) {
        // The 1000L makes the multiplication long; done in int, today's second counts times 1000
        // would overflow. The pattern uses the device's default time zone, so 0 prints as the
        // epoch in local time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }

    /**
     * Counts down to the start in days, hours, minutes and seconds.
     */
    private void startTimer(long seconds) {
        // Cancelling first keeps a second refreshData from leaving two timers writing the same
        // four views.
        if (timer != null) {
            timer.cancel();
        }
        // A start time that is now or already past starts no timer, and the timer views keep
        // whatever they last showed.
        if (seconds <= 0) {
            return;
        }
        // The total is in milliseconds with one tick per second; seconds is a long, so the product
        // does not overflow.
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90061 s left gives 90061/86400 = 1 day, 3661/3600 = 1 h, 61/60 = 1 min
                // and 1 s; counts of 100 days or more print with three digits.
                long left = millisUntilFinished / 1000;
                tvTimer1.setText(String.format("%02d", left / 86400));
                tvTimer2.setText(String.format("%02d", left % 86400 / 3600));
                tvTimer3.setText(String.format("%02d", left % 3600 / 60));
                tvTimer4.setText(String.format("%02d", left % 60));
            }

            @Override
            public void onFinish() {
                // Reloading at the start refreshes the detail. With actStatus unchanged,
                // refreshData calls startTimer again with a non-positive value, so no new
                // countdown begins.
                load();
            }
        };
        timer.start();
    }

    /**
     * Follows or unfollows one goods of an upcoming task and updates its row from the reply.
     */
    private void changeFollow(int position) {
        // The sku and position are captured at tap time, and the reply updates that same object
        // and row.
        PushTaskDetailBean.SkuInfoBean sku = datas.get(position);
        // Sends the sku id, the constant "2" and the productType as a decimal string.
        Api.beforeSub(this, Api.service().changeFollow(sku.getSkuId(), "2", sku.getProductType() + ""))
                .subscribe(new MObserverResponse<ResponseBody<FollowStatusBean>>(this, true) {
                    @Override
                    protected void onData(ResponseBody<FollowStatusBean> data) {
                        // A reply follow of 0 shows the unfollow toast; any other value shows the
                        // follow toast.
                        ToastUtils.showToast(PushTaskDetailActivity.this, data.getData().getFollow() == 0 ? "取消关注成功" : "关注成功");
                        // The object lives in datas, so updating it and notifying only this
                        // position rebinds just the tapped row.
                        sku.setFollow(data.getData().getFollow());
                        sku.setFollowNum(data.getData().getFollowNum());
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * JD goods (productType 0) open the goods share page, other goods the CX share page.
     */
    private void promote(PushTaskDetailBean.SkuInfoBean sku) {
        // Goods with productType 0 open NewGoodsShareActivity with the sku id as goods_id and
        // typri set to 1; any other productType goes through GoodsShareActivity.startWithCX.
        if (sku.getProductType() == 0) {
            Intent intent = new Intent(this, NewGoodsShareActivity.class);
            intent.putExtra("goods_id", sku.getSkuId());
            intent.putExtra("typri", 1);
            startActivity(intent);
        } else {
            GoodsShareActivity.startWithCX(this, sku.getSkuId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to unbound views and keeps onFinish from firing
        // load() after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        // The null check covers a destroy that happens before onCreate reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
