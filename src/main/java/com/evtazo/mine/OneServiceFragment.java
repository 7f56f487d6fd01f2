/*
 * Shows a name and an image that arrive over LiveDataBusX and lets the user copy that name to the
 * clipboard. initView binds the views and observes the bus key, filling vx_number and icon_hh each
 * time a non-null TutorBean is posted. The buttons in OnClick read the name back from vx_number,
 * so they copy whatever the last posted value set.
 */
package com.evtazo.mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.mine.settings.HotlinDataBean;
import com.evtazo.utils.LiveDataBusX;
import com.evtazo.utils.ToastUtils;

public class OneServiceFragment extends BaseLazyLoadFragment {

    private Unbinder bind;

    /**
     * 微信号
     */
    @BindView(R.id.vx_number)
    AppCompatTextView vx_number;

    /**
     * 头像
     */
    @BindView(R.id.icon_hh)
    ImageView icon_hh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_oneservice;
    }


    @Override
    public void initView(View view) {
        bind = ButterKnife.bind(this, view);

        LiveDataBusX.get().with("NewHotlineSettingActivity_OneServiceFragment", HotlinDataBean.TutorBean.class)
                .observe(this, tutorBean -> {
                    // A null w_name becomes an empty label and a null img is passed to
                    // IvLoadHelper as an empty string; a null bean leaves the earlier values on
                    // screen.
                    if (tutorBean != null) {
                        vx_number.setText((tutorBean.getW_name() != null && !TextUtils.isEmpty(tutorBean.getW_name())) ? tutorBean.getW_name() : "");
                        IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), tutorBean.getImg() != null ? tutorBean.getImg() : "", icon_hh);
                    }
                });
    }

    @OnClick({R.id.copy, R.id.copy_vx_start})
    @SuppressLint("NonConstantResourceId")
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.copy:
                //复制 微信信息
                if (!TextUtils.isEmpty(vx_number.getText().toString())) {
                    Utils.copyToClipboard(XiangChengApplication.getInstance(),
                            vx_number.getText().toString());
                    ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(),
                            "微信号已复制到剪贴板");
                }
                break;
            case R.id.copy_vx_start:
                //复制微信
                Utils.copyToClipboard(XiangChengApplication.getInstance(),
                        vx_number.getText().toString());
                ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(),
                        "微信号已复制到剪贴板");
                Utils.syartWixi();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
