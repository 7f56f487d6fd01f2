/*
 * Shows income awaiting settlement in three parts: a total, a previous-period block and a
 * current-period block, each with a list. onCreate binds the views, wires the back and history
 * links, and sets up two lists with their adapters. It then loads once from next_income under the
 * tag getNextIncome. A reply with code 1 and data goes to showData, which writes amounts as yuan
 * text and fills both adapters; any other outcome only shows a failure toast. onDestroy cancels
 * the tagged request before releasing the bindings.
 */
package com.evtazo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.evtazo.R;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.mine.adapter.Incom1Adapter;
import com.evtazo.mine.adapter.Incom2Adapter;
import com.evtazo.mine.adapter.IncomeBen;
import com.evtazo.mine.adapter.IncomeData;
import com.evtazo.utils.ToastUtils;

/**
 * Income still to be settled: the total, last month's estimate and this month's estimate, each
 * with its per-platform amounts. The history link opens the settled months.
 */
public class IncomeNextDetailsActivity extends BaseActivity {
    @BindView(R.id.title_textview)
    AppCompatTextView title_textview;
    @BindView(R.id.historical_benefits)
    AppCompatTextView historical_benefits;
    @BindView(R.id.price_all)
    AppCompatTextView price_all;
    @BindView(R.id.type_details)
    AppCompatTextView type_details;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.isno_settle_price)
    AppCompatTextView isno_settle_price;
    @BindView(R.id.isno_settle_time)
    AppCompatTextView isno_settle_time;
    @BindView(R.id.this_isno_settle_price)
    AppCompatTextView this_isno_settle_price;
    @BindView(R.id.this_isno_settle_time)
    AppCompatTextView this_isno_settle_time;
    @BindView(R.id.this_isno_settle_accounts)
    AppCompatTextView this_isno_settle_accounts;
    @BindView(R.id.recycle1)
    RecyclerView recycle1;
    @BindView(R.id.recycle2)
    RecyclerView recycle2;
    @BindView(R.id.isno_settle_accounts)
    AppCompatTextView isno_settle_accounts;
    @BindView(R.id.top_linlayout)
    LinearLayout top_linlayout;
    @BindView(R.id.huodong_relayout)
    RelativeLayout huodong_relayout;

    /**
     * Released in onDestroy, after which the bound view fields are null; showData checks for that.
     */
    private Unbinder bind;
    /**
     * incom1Adapter takes the list field of the reply and incom2Adapter takes settle_list.
     */
    private Incom1Adapter incom1Adapter;
    private Incom2Adapter incom2Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_next_details);
        bind = ButterKnife.bind(this);
        title_textview.setText("待结算收益");
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // Opens the settled-month screen, and this screen stays on the back stack beneath it.
        historical_benefits.setOnClickListener(v -> startActivity(new Intent(this, IncomeDetailsActivity.class)));

        recycle1.setLayoutManager(new LinearLayoutManager(this));
        incom1Adapter = new Incom1Adapter(R.layout.item_history_xml);
        recycle1.setAdapter(incom1Adapter);
        recycle2.setLayoutManager(new LinearLayoutManager(this));
        incom2Adapter = new Incom2Adapter(R.layout.item_history_xml);
        recycle2.setAdapter(incom2Adapter);
        getData();
    }

    private void getData() {
        showProgressDialog();
        // The tag string must match the one in onDestroy for the cancel to reach this request.
        new DataRequest<IncomeData>().noParamsRequest(this, "getNextIncome", RequestConfig.getBaseHost() + "mobile/user/income/next_income", IncomeData.class, new RequestCallback<IncomeData>() {
            @Override
            public void onDone(IncomeData incomeData) {
                // The progress dialog is hidden first in both callbacks, before any branching.
                hideProgressDialog();
                // A reply whose code is not 1, or that has no data, is treated like a failure and
                // leaves the layout's placeholder texts in place.
                if (incomeData.getCode() == 1 && incomeData.getData() != null) {
                    showData(incomeData.getData());
                } else {
                    ToastUtils.showToast(IncomeNextDetailsActivity.this, "数据加载失败！");
                }
            }

            @Override
            public void onErr(IncomeData incomeData) {
                hideProgressDialog();
                ToastUtils.showToast(IncomeNextDetailsActivity.this, "数据加载失败！");
            }
        });
    }

    /**
     * Missing texts keep the layout's defaults; amounts get a yuan sign.
     */
    private void showData(IncomeBen ben) {
        // title_textview is null once unbind has run, so a reply arriving after onDestroy returns
        // here instead of writing to released views.
        if (title_textview == null) {
            return;
        }
        // A null total shows ¥0.00, and a value such as "35.20" shows ¥35.20. The two period
        // amounts below follow the same rule.
        price_all.setText(String.format("¥%s", ben.getPrice_all() != null ? ben.getPrice_all() : "0.00"));
        if (ben.getTime() != null) {
            time.setText(ben.getTime());
        }
        if (ben.getIsno_settle_accounts() != null) {
            isno_settle_accounts.setText(ben.getIsno_settle_accounts());
        }
        isno_settle_price.setText(String.format("¥%s", ben.getIsno_settle_price() != null ? ben.getIsno_settle_price() : "0.00"));
        if (ben.getIsno_settle_time() != null) {
            isno_settle_time.setText(ben.getIsno_settle_time());
        }
        if (ben.getThis_isno_settle_accounts() != null) {
            this_isno_settle_accounts.setText(ben.getThis_isno_settle_accounts());
        }
        this_isno_settle_price.setText(String.format("¥%s", ben.getThis_isno_settle_price() != null ? ben.getThis_isno_settle_price() : "0.00"));
        if (ben.getThis_isno_settle_time() != null) {
            this_isno_settle_time.setText(ben.getThis_isno_settle_time());
        }
        // Each reply replaces both lists entirely rather than appending to them.
        incom1Adapter.setNewData(ben.getList());
        incom2Adapter.setNewData(ben.getSettle_list());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled before unbinding, with the same tag used in getData.
        OkGo.getInstance().cancelTag("getNextIncome");
        if (bind != null) {
            bind.unbind();
        }
    }
}
