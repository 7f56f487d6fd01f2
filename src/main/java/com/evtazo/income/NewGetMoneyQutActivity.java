/*
 * Shows the balance passed in by the starting screen and lets the user withdraw it to one of two
 * targets. Tapping the code button asks the server for an SMS code; once post's callback runs, a
 * 60-second countdown starts on that button. The timer is kept in a field so onDestroy can cancel
 * it. The withdrawal buttons send the typed name and code with a target type. The notes button and
 * the success reply share one dialog helper, and the record link opens the income history.
 */
package com.evtazo.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.utils.CountDownTimerUtils;

/**
 * 提现: withdraws the balance given in the "price" extra, to WeChat or to the app balance, with
 * the holder's name and an SMS code.
 */
public class NewGetMoneyQutActivity extends BaseActivity {
    @BindView(R.id.title_textview)
    TextView tv_title;
    @BindView(R.id.price)
    AppCompatTextView price;
    @BindView(R.id.name_edit)
    AppCompatEditText name_edit;
    @BindView(R.id.number_edit)
    AppCompatEditText number_edit;
    @BindView(R.id.send_mesg)
    AppCompatTextView send_mesg;
    @BindView(R.id.get_monery)
    AppCompatTextView get_monery;
    @BindView(R.id.get_monery_xiangcheng)
    AppCompatTextView get_monery_xiangcheng;
    @BindView(R.id.txt_count)
    AppCompatTextView txt_count;
    @BindView(R.id.discount_record)
    AppCompatTextView discount_record;
    @BindView(R.id.resentation_note)
    AppCompatTextView resentation_note;

    private Unbinder unbinder;
    private CountDownTimerUtils timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_get_money_qut);
        unbinder = ButterKnife.bind(this);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("提现");
        String balance = getIntent().getStringExtra("price");
        // A missing extra shows ¥0.00, while an extra of "12.50" shows ¥12.50.
        price.setText(String.format("¥%s", balance != null ? balance : "0.00"));
    }

    @OnClick({R.id.send_mesg, R.id.get_monery, R.id.get_monery_xiangcheng, R.id.discount_record, R.id.resentation_note})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.send_mesg:
                ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("type", "withdraw");
                post("user/setting/get_mobile_code", params, (call, response) -> {
                    // 60000 ms in total with 1000 ms ticks gives 60 one-second steps on send_mesg.
                    timer = new CountDownTimerUtils(send_mesg, 60000, 1000);
                    timer.start();
                });
                break;
            case R.id.get_monery:
                withdraw("wechat");
                break;
            case R.id.get_monery_xiangcheng:
                withdraw("xiangcheng");
                break;
            case R.id.discount_record:
                startActivity(new Intent(this, IncomeRecordActivity.class));
                break;
            case R.id.resentation_note:
                showDialog("提示", "1. 提现需验证绑定的手机号;\n2. 提现申请提交后将在1-3个工作日内到账。");
                break;
        }
    }

    /**
     * type is "wechat" or "xiangcheng"; a success closes this screen through the dialog.
     */
    private void withdraw(String type) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Name and code go out as typed, with no local check for empty fields, so the server alone
        // decides whether they are acceptable.
        params.put("name", String.valueOf(name_edit.getText()));
        params.put("vcode", String.valueOf(number_edit.getText()));
        params.put("type", type);
        // The dialog's body is the msg value of the reply, turned to text.
        post("user/income/withdraw_money", params, (call, response) -> showDialog("提现申请提交成功", String.valueOf(response.get("msg"))));
    }

    /**
     * Title and body reach the dialog through its arguments, under the keys title and count.
     */
    private void showDialog(String title, String count) {
        NewGetMoneryDialogFrament dialog = new NewGetMoneryDialogFrament();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("count", count);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "NewGetMoneryDialogFrament");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever requested. Cancelling it stops the countdown from
        // touching send_mesg after the views are unbound.
        if (timer != null) {
            timer.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
