/*
 * Builds the sign-in page and fills it from one request. loadPageData fetches the points, the
 * streak, today's sign-in flag, the day states and the task list. sign posts a sign-in and then
 * calls loadPageData again, so the screen shows the server's new state. Both requests go through
 * AsyncCall and show failures as toasts with the server's message.
 */
package com.evtazo.adView;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.route.Router;
import com.evtazo.http.AsyncCall;
import com.evtazo.http.HttpCallbackCompat;
import com.evtazo.http.HttpUtils;
import com.evtazo.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in points page: the user's points, the days of the sign-in week (Sign/index), the sign-in
 * button (sign/sign) and the points tasks, each of which opens the page that does it.
 */
public class IntegralActivity extends BaseActivity {

    /**
     * Views and adapters set up in onCreate and refilled by every loadPageData reply.
     */
    private TextView tvIntegral;
    private TextView tvSignDay;
    private TextView tvSign;
    private IntegralSignStatusAdapter signStatusAdapter;
    private IntegralSignTaskAdapter signTaskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        TextView title = findViewById(R.id.title_textview);
        title.setText("签到");
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        tvIntegral = findViewById(R.id.tv_integral);
        tvSignDay = findViewById(R.id.tv_sign_day);
        tvSign = findViewById(R.id.tv_sign);
        tvSign.setOnClickListener(v -> sign());

        RecyclerView rvSign = findViewById(R.id.rv_sign);
        // Seven columns, so seven day states fill one row.
        rvSign.setLayoutManager(new GridLayoutManager(this, 7));
        signStatusAdapter = new IntegralSignStatusAdapter(this);
        rvSign.setAdapter(signStatusAdapter);

        RecyclerView rvTask = findViewById(R.id.rv_task);
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        signTaskAdapter = new IntegralSignTaskAdapter(this);
        // Tapping a task without a url does nothing; any other task routes to its url.
        signTaskAdapter.setIntegralSignTaskOnClickListener(bean -> {
            if (!TextUtils.isEmpty(bean.getUrl())) {
                Router.route(this, bean.getUrl());
            }
        });
        rvTask.setAdapter(signTaskAdapter);

        // The texts and lists stay empty until the first reply arrives.
        loadPageData();
    }

    private void loadPageData() {
        // The request sends no parameters of its own.
        Map<String, Object> map = new HashMap<>();
        HttpUtils.compat().getSignStatus(map).compose(new AsyncCall<>()).subscribe(new HttpCallbackCompat<IntegralPageDataBean>() {
            @Override
            public void onSuccess(IntegralPageDataBean bean, String msg) {
                // The reply can arrive after the page has closed, and then its views are left
                // alone; a null body changes nothing.
                if (isDestroyed() || bean == null) {
                    return;
                }
                tvIntegral.setText(bean.getIntegral());
                // For example, sign_day 3 shows 已连续签到3天.
                tvSignDay.setText("已连续签到" + bean.getSign_day() + "天");
                // Signed in today: the button is shown as done and no longer reacts.
                tvSign.setText(bean.getIs_sign() == 1 ? "已签到" : "签到");
                // Disabling the button after today's sign-in keeps a second sign request from
                // being sent; any other is_sign value leaves it tappable.
                tvSign.setEnabled(bean.getIs_sign() != 1);
                // A null list leaves the adapter's current items as they are.
                if (bean.getSign_list() != null) {
                    signStatusAdapter.onAddOneCateData(bean.getSign_list());
                }
                if (bean.getTask_list() != null) {
                    signTaskAdapter.onAddOneCateData(bean.getTask_list());
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                ToastUtils.showToast(IntegralActivity.this, msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * On success the page is reloaded rather than patched, so the points, streak, button and day
     * icons all come from the server.
     */
    private void sign() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.compat().touchSign(map).compose(new AsyncCall<>()).subscribe(new HttpCallbackCompat<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                ToastUtils.showToast(IntegralActivity.this, msg);
                loadPageData();
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                ToastUtils.showToast(IntegralActivity.this, msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
