/*
 * Shows a screen with up to four tabs: superior, host, single service and my_vx. Which tabs appear
 * depends on data the presenter delivers. onCreate binds the views, adjusts the status bar and
 * requests the activation user info, but the pager stays empty until getData runs, because only
 * getData installs the adapter. getData turns the bean into two flags, isbooen for the partner and
 * isbooen1 for the referee. Those flags then decide the page count, the fragment at each index,
 * the tab highlighting and the page each tab click jumps to. getData finally hands the bean, or
 * its tutor part, to LiveDataBusX channels, and onDestroy releases the binding, the presenter and
 * tagged OkGo requests.
 */
package com.evtazo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.mine.settings.HotlinDataBean;
import com.evtazo.mine.settings.HotlineSetingPresenter;
import com.evtazo.mine.settings.HotlineSetingView;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.LiveDataBusX;
import com.evtazo.utils.StatusBarUtils;
import com.evtazo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;

/**
 * Implements HotlineSetingView so the presenter can call getData, the loading-dialog methods and
 * onToast on this screen.
 */
public class NewHotlineActivity extends BaseActivity implements HotlineSetingView {

    /**
     * Label of the host tab, which shows VipHosSetFragment. Its underline is host_set_bottom and
     * its clickable container is relative1. A highlighted tab always means its label is in
     * R.color.ssss and its underline is visible.
     */
    @BindView(R.id.host_set)
    TextView host_set;
    @BindView(R.id.host_set_bottom)
    View host_set_bottom;
    /**
     * Label of the superior tab, which shows VipHosSetFragment2. It is underlined by
     * superior_set_bottom and clicked through relative.
     */
    @BindView(R.id.superior_set)
    TextView superior_set;
    @BindView(R.id.superior_set_bottom)
    View superior_set_bottom;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Passed to StatusBarUtils in onCreate as the only view to adjust for the translucent status
     * bar.
     */
    @BindView(R.id.top_liner)
    LinearLayout top_liner;
    /**
     * Created and attached in onCreate, where it is asked for the data; detached in onDestroy.
     */
    private HotlineSetingPresenter hotlineSetingPresenter;
    /**
     * Kept so onDestroy can unbind the ButterKnife views once the activity ends.
     */
    private Unbinder bind;
    /**
     * Container of the host tab. getData shows it only when isbooen is true, so taps on it can
     * come only in the partner-present layouts.
     */
    @BindView(R.id.relative1)
    RelativeLayout relative1;
    /**
     * Container of the superior tab, visible only while isbooen1 is true.
     */
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * Label of the service tab for OneServiceFragment. This tab is present in every layout, and
     * relative2 is its container.
     */
    @BindView(R.id.service_one)
    TextView service_one;
    @BindView(R.id.service_one_bottom)
    View service_one_bottom;
    @BindView(R.id.relative2)
    RelativeLayout relative2;
    /**
     * Label of the my_vx tab for VipMyVxFragment, always the last page. relative3 is its
     * container.
     */
    @BindView(R.id.my_vx)
    TextView my_vx;
    @BindView(R.id.my_vx_bottom)
    View my_vx_bottom;
    @BindView(R.id.relative3)
    RelativeLayout relative3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hot_line);
        // Binding must come before any bound field is used; top_liner on the next lines is one of
        // them.
        bind = ButterKnife.bind(this);
        List<View> vList = new ArrayList<>();
        vList.add(top_liner);
        StatusBarUtils.setTranslucentForImageViewInFragment(this,0,vList);

        hotlineSetingPresenter = new HotlineSetingPresenter();
        // Attached before the request so the presenter already has this view when it reports back.
        hotlineSetingPresenter.onAttach(this);
        // Only starts the request; the ViewPager has no adapter and shows no page until getData
        // calls setApapert.
        hotlineSetingPresenter.getActivation_user_info();



    }
    // whether the partner (host) tab is shown
    private boolean isbooen;
    // whether the referee (superior) tab is shown
    private boolean isbooen1;

    /**
     * Installs a new adapter and page-change listener built on isbooen and isbooen1, so getData
     * settles both flags before calling it. Both anonymous classes read the fields each time they
     * run instead of copying them, so the flags must not change while this adapter is in use.
     */
    private void setApapert() {
        // With this behaviour only the visible page's fragment is resumed; other fragments the
        // adapter keeps alive stay at STARTED.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (isbooen && isbooen1){
                    if (position == 0) {
                        try {
                            // Each page is built with Class.newInstance, which needs an accessible
                            // no-argument constructor. If that fails, the stack trace is printed
                            // and null is handed to the pager.
                            VipHosSetFragment2 vipHosSetFragment = VipHosSetFragment2.class.newInstance();
                            return vipHosSetFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }
                    } else if (position == 1) {
                        try {
                            VipHosSetFragment vipHosSetFragment = VipHosSetFragment.class.newInstance();
                            return vipHosSetFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }

                    }else if (position == 2) {
                        try {
                            OneServiceFragment oneServiceFragment = OneServiceFragment.class.newInstance();
                            return oneServiceFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }
                    } else if (position == 3) {
                        try {
                            VipMyVxFragment vipHosSetFragment = VipMyVxFragment.class.newInstance();
                            return vipHosSetFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }

                    }
                }else if (isbooen && !isbooen1) {
                    if (position == 0) {
                        try {
                            VipHosSetFragment vipHosSetFragment = VipHosSetFragment.class.newInstance();
                            return vipHosSetFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }

                    }else if (position == 1) {
                        try {
                            OneServiceFragment oneServiceFragment = OneServiceFragment.class.newInstance();
                            return oneServiceFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }
                    } else if (position == 2) {
                        try {
                            VipMyVxFragment vipHosSetFragment = VipMyVxFragment.class.newInstance();
                            return vipHosSetFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                } else if (!isbooen && isbooen1) {
                    if (position == 0) {
                        try {
                            VipHosSetFragment2 vipHosSetFragment = VipHosSetFragment2.class.newInstance();
                            return vipHosSetFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }

                    }else if (position == 1) {
                        try {
                            OneServiceFragment oneServiceFragment = OneServiceFragment.class.newInstance();
                            return oneServiceFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }
                    } else if (position == 2) {
                        try {
                            VipMyVxFragment vipHosSetFragment = VipMyVxFragment.class.newInstance();
                            return vipHosSetFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }

                    }
                }else if (isbooen1 == false && isbooen == false){
                    if (position == 0){
                        try {
                            OneServiceFragment oneServiceFragment = OneServiceFragment.class.newInstance();
                            return oneServiceFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }else if (position == 1 ){
                        try {
                            VipMyVxFragment vipMyVxFragment = VipMyVxFragment.class.newInstance();
                            return vipMyVxFragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return null;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                }
                // Reached for an index outside the current layout, such as 3 when only three pages
                // exist. getCount keeps the pager from asking for such an index.
                return null;
            }

            @Override
            public int getCount() {
                if (isbooen && isbooen1) {
                    return 4;
                } else if (isbooen && !isbooen1) {
                    return 3;
                } else if (!isbooen && isbooen1) {
                    return 3;
                } else {
                    return 2;
                }

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isbooen && isbooen1) {
                    if (position == 0) {
                        setTextColor();
                        superior_set.setTextColor(getResources().getColor(R.color.ssss));
                        superior_set_bottom.setVisibility(View.VISIBLE);
                        host_set_bottom.setVisibility(View.GONE);
                        service_one_bottom.setVisibility(View.GONE);
                        my_vx_bottom.setVisibility(View.GONE);
                    } else if (position == 1) {
                        setTextColor();
                        host_set.setTextColor(getResources().getColor(R.color.ssss));
                        superior_set_bottom.setVisibility(View.GONE);
                        host_set_bottom.setVisibility(View.VISIBLE);
                        service_one_bottom.setVisibility(View.GONE);
                        my_vx_bottom.setVisibility(View.GONE);
                    } else if (position == 2) {
                        setTextColor();
                        service_one.setTextColor(getResources().getColor(R.color.ssss));
                        superior_set_bottom.setVisibility(View.GONE);
                        host_set_bottom.setVisibility(View.GONE);
                        service_one_bottom.setVisibility(View.VISIBLE);
                        my_vx_bottom.setVisibility(View.GONE);
                    }else if (position == 3) {
                        setTextColor();
                        my_vx.setTextColor(getResources().getColor(R.color.ssss));
                        superior_set_bottom.setVisibility(View.GONE);
                        host_set_bottom.setVisibility(View.GONE);
                        service_one_bottom.setVisibility(View.GONE);
                        my_vx_bottom.setVisibility(View.VISIBLE);
                    }
                } else if (isbooen && !isbooen1) {
                    if (position == 0) {
                        setTextColor();
                        host_set.setTextColor(getResources().getColor(R.color.ssss));
                        host_set_bottom.setVisibility(View.VISIBLE);
                        service_one_bottom.setVisibility(View.GONE);
                        my_vx_bottom.setVisibility(View.GONE);
                    } else if (position == 1) {
                        setTextColor();
                        service_one.setTextColor(getResources().getColor(R.color.ssss));
                        host_set_bottom.setVisibility(View.GONE);
                        service_one_bottom.setVisibility(View.VISIBLE);
                        my_vx_bottom.setVisibility(View.GONE);
                    } else if (position == 2) {
                        setTextColor();
                        my_vx.setTextColor(getResources().getColor(R.color.ssss));
                        host_set_bottom.setVisibility(View.GONE);
                        service_one_bottom.setVisibility(View.GONE);
                        my_vx_bottom.setVisibility(View.VISIBLE);
                    }
                } else if (!isbooen && isbooen1) {
                    if (position == 0) {
                        setTextColor();
                        superior_set.setTextColor(getResources().getColor(R.color.ssss));
                        superior_set_bottom.setVisibility(View.VISIBLE);
                        service_one_bottom.setVisibility(View.GONE);
                        my_vx_bottom.setVisibility(View.GONE);
                    } else if (position == 1) {
                        setTextColor();
                        service_one.setTextColor(getResources().getColor(R.color.ssss));
                        superior_set_bottom.setVisibility(View.GONE);
                        service_one_bottom.setVisibility(View.VISIBLE);
                        my_vx_bottom.setVisibility(View.GONE);
                    } else if (position == 2) {
                        setTextColor();
                        my_vx.setTextColor(getResources().getColor(R.color.ssss));
                        superior_set_bottom.setVisibility(View.GONE);
                        service_one_bottom.setVisibility(View.GONE);
                        my_vx_bottom.setVisibility(View.VISIBLE);
                    }
                }else  {
                    // Covers the case with neither flag set: service is page 0 and my_vx is page
                    // 1.
                    if (position == 0 ){
                        setTextColor();
                        service_one.setTextColor(getResources().getColor(R.color.ssss));
                        service_one_bottom.setVisibility(View.VISIBLE);
                        my_vx_bottom.setVisibility(View.GONE);
                    }else if (position == 1){
                        setTextColor();
                        my_vx.setTextColor(getResources().getColor(R.color.ssss));
                        service_one_bottom.setVisibility(View.GONE);
                        my_vx_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getData(HotlinDataBean hotlinDataBean) {
        // A null bean changes nothing: the flags, tab visibility and adapter stay as they were,
        // and nothing is posted.
        if (hotlinDataBean != null) {
            // The partner tab is shown only when the partner exists and both w_code and w_name are
            // non-null with non-empty text. A partner with a name but no code, for instance, gets
            // no tab.
            if (hotlinDataBean.getPartner() != null && hotlinDataBean.getPartner().getW_code() != null && hotlinDataBean.getPartner().getW_name() != null && !TextUtils.isEmpty(hotlinDataBean.getPartner().getW_name().toString()) && !TextUtils.isEmpty(hotlinDataBean.getPartner().getW_code().toString())) {
                isbooen = true;
                relative1.setVisibility(View.VISIBLE);
            } else {
                isbooen = false;
                relative1.setVisibility(View.GONE);
            }
            // The referee passes the same w_code and w_name test before the id comparison below
            // can hide it.
            if (hotlinDataBean.getReferee_user() != null && hotlinDataBean.getReferee_user().getW_code() != null && hotlinDataBean.getReferee_user().getW_name() != null && !TextUtils.isEmpty(hotlinDataBean.getReferee_user().getW_name().toString()) && !TextUtils.isEmpty(hotlinDataBean.getReferee_user().getW_code().toString())) {
                // Without a usable referee id there is nothing to compare with the partner, so the
                // tab is shown.
                if (hotlinDataBean.getReferee_user().getId() != null && !TextUtils.isEmpty(hotlinDataBean.getReferee_user().getId().toString())){
                    // the referee tab is hidden when the referee is the partner
                    if (hotlinDataBean.getPartner() != null && String.valueOf(hotlinDataBean.getReferee_user().getId()).equals(String.valueOf(hotlinDataBean.getPartner().getId()))){
                        // The ids are compared by their String.valueOf text, so they match
                        // whenever their text forms are equal, whatever their declared types.
                        isbooen1 = false;
                        relative.setVisibility(View.GONE);
                    }else {
                        isbooen1 = true;
                        relative.setVisibility(View.VISIBLE);
                    }
                }else {
                    isbooen1 = true;
                    relative.setVisibility(View.VISIBLE);
                }

            } else {
                isbooen1 = false;
                relative.setVisibility(View.GONE);
            }
            // Sets the styling for page 0 here because the page-change listener is only registered
            // in setApapert. When both flags hold, superior is page 0, so its label is coloured
            // and the host underline hidden. With neither flag, service is page 0, so its
            // underline is shown.
            if (isbooen && isbooen1) {
                host_set_bottom.setVisibility(View.GONE);
                setTextColor();
                superior_set.setTextColor(getResources().getColor(R.color.ssss));
            } else if (!isbooen && !isbooen1) {
                service_one_bottom.setVisibility(View.VISIBLE);
                setTextColor();
                service_one.setTextColor(getResources().getColor(R.color.ssss));
            } else if (isbooen && !isbooen1) {
                setTextColor();
                host_set.setTextColor(getResources().getColor(R.color.ssss));
            } else if (!isbooen && isbooen1) {
                setTextColor();
                superior_set.setTextColor(getResources().getColor(R.color.ssss));
            }
            // Must come after both flags are final, because the new adapter's count and page
            // mapping read them.
            setApapert();
            // A tab's channel gets the bean only when that tab exists. A receiver must use the
            // same key string and value type to get it.
            if (isbooen) {
                LiveDataBusX.get().with("NewHotlineActivity_VipHosSetFragment", HotlinDataBean.class).setValue(hotlinDataBean);
            }
            if (isbooen1) {
                LiveDataBusX.get().with("NewHotlineActivity_VipHosSetFragment2", HotlinDataBean.class).setValue(hotlinDataBean);
            }
            // The service page gets only the tutor part, under a key whose prefix differs from the
            // other keys, so it has to be matched exactly. A null tutor posts nothing.
            HotlinDataBean.TutorBean tutor = hotlinDataBean.getTutor();
            if (tutor != null) {
                LiveDataBusX.get().with("NewHotlineSettingActivity_OneServiceFragment", HotlinDataBean.TutorBean.class).setValue(tutor);
            }
            // Always true inside the outer null check, so the my_vx channel gets the bean on every
            // getData call that has one.
            if (hotlinDataBean != null) {
                LiveDataBusX.get().with("NewHotlineActivity_VipMyVxFragment", HotlinDataBean.class).setValue(hotlinDataBean);
            }
        }

    }

    @Override
    public void onHideLoadingDialog() {
        // Closes the dialog opened by onShowLoadingDialog.
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        // msg is not used; the dialog appears without it.
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int flag) {
        // flag is ignored, so every message is shown the same way, as a toast.
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void editData() {

    }

    @OnClick({R.id.left_back, R.id.relative, R.id.relative1, R.id.relative2,R.id.relative3})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative:
                // The label is recoloured before the flag check, so it changes even when no branch
                // below moves the pager.
                setTextColor();
                superior_set.setTextColor(getResources().getColor(R.color.ssss));
                // Superior is page 0 whenever the referee tab exists, with or without the host
                // tab.
                if (isbooen1 && isbooen) {
                    viewpager.setCurrentItem(0);
                    superior_set_bottom.setVisibility(View.VISIBLE);
                    host_set_bottom.setVisibility(View.GONE);
                    my_vx_bottom.setVisibility(View.GONE);
                    service_one_bottom.setVisibility(View.GONE);
                } else if (isbooen1 && !isbooen) {
                    viewpager.setCurrentItem(0);
                    superior_set_bottom.setVisibility(View.VISIBLE);
                    my_vx_bottom.setVisibility(View.GONE);
                    service_one_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.relative1:
                setTextColor();
                host_set.setTextColor(getResources().getColor(R.color.ssss));
                // Host sits at 1 behind superior, or at 0 when it is the first tab.
                if (isbooen && isbooen1) {
                    viewpager.setCurrentItem(1);
                    superior_set_bottom.setVisibility(View.GONE);
                    host_set_bottom.setVisibility(View.VISIBLE);
                    my_vx_bottom.setVisibility(View.GONE);
                    service_one_bottom.setVisibility(View.GONE);
                } else if (isbooen && !isbooen1) {
                    viewpager.setCurrentItem(0);
                    host_set_bottom.setVisibility(View.VISIBLE);
                    my_vx_bottom.setVisibility(View.GONE);
                    service_one_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.relative2:
                setTextColor();
                service_one.setTextColor(getResources().getColor(R.color.ssss));
                // Service is 2 with both extra tabs, 1 with one of them and 0 with neither.
                if (isbooen && isbooen1) {
                    viewpager.setCurrentItem(2);
                    superior_set_bottom.setVisibility(View.GONE);
                    host_set_bottom.setVisibility(View.GONE);
                    service_one_bottom.setVisibility(View.VISIBLE);
                    my_vx_bottom.setVisibility(View.GONE);
                }else if (isbooen && !isbooen1){
                    host_set_bottom.setVisibility(View.GONE);
                    viewpager.setCurrentItem(1);
                    service_one_bottom.setVisibility(View.VISIBLE);
                    my_vx_bottom.setVisibility(View.GONE);
                }else if (!isbooen && isbooen1){
                    superior_set_bottom.setVisibility(View.GONE);
                    viewpager.setCurrentItem(1);
                    service_one_bottom.setVisibility(View.VISIBLE);
                    my_vx_bottom.setVisibility(View.GONE);
                }else if (!isbooen && !isbooen1){
                    viewpager.setCurrentItem(0);
                    service_one_bottom.setVisibility(View.VISIBLE);
                    my_vx_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.relative3:
                setTextColor();
                my_vx.setTextColor(getResources().getColor(R.color.ssss));
                // my_vx is always the last page, so its index equals getCount minus one.
                if (isbooen && isbooen1) {
                    viewpager.setCurrentItem(3);
                    superior_set_bottom.setVisibility(View.GONE);
                    host_set_bottom.setVisibility(View.GONE);
                    service_one_bottom.setVisibility(View.GONE);
                    my_vx_bottom.setVisibility(View.VISIBLE);
                }else if (isbooen && !isbooen1){
                    host_set_bottom.setVisibility(View.GONE);
                    viewpager.setCurrentItem(2);
                    service_one_bottom.setVisibility(View.GONE);
                    my_vx_bottom.setVisibility(View.VISIBLE);
                }else if (!isbooen && isbooen1){
                    viewpager.setCurrentItem(2);
                    superior_set_bottom.setVisibility(View.GONE);
                    service_one_bottom.setVisibility(View.GONE);
                    my_vx_bottom.setVisibility(View.VISIBLE);
                }else if (!isbooen && !isbooen1){
                    viewpager.setCurrentItem(1);
                    service_one_bottom.setVisibility(View.GONE);
                    my_vx_bottom.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.left_back:
                // Closes the screen; onDestroy then does the cleanup.
                finish();
                break;
        }
    }

    /**
     * Resets all four labels to R.color.wtite_40, including those of hidden tabs. Each caller then
     * colours a single label R.color.ssss, so only one label stands out.
     */
    private void setTextColor() {

        superior_set.setTextColor(getResources().getColor(R.color.wtite_40));
        host_set.setTextColor(getResources().getColor(R.color.wtite_40));
        my_vx.setTextColor(getResources().getColor(R.color.wtite_40));
        service_one.setTextColor(getResources().getColor(R.color.wtite_40));
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the cleanup below doesn't depend on the order.
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        if (hotlineSetingPresenter != null) {
            // Detached so the presenter no longer holds this activity once it is destroyed.
            hotlineSetingPresenter.onDetach();
        }
        // Cancels any OkGo request carrying either tag, whoever started it, so no response comes
        // back for this screen after it is destroyed.
        OkGo.getInstance().cancelTag("Activation_user_info");
        OkGo.getInstance().cancelTag("setActivation_user_info_edit");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SmartMediaPicker extracts the picked items from this result. A non-empty list is posted
        // on LiveDataBus under img_list, so a subscriber needs that key. A null or empty list
        // posts nothing.
        List<String> resultData = SmartMediaPicker.getResultData(this,requestCode,resultCode,data);
        if (resultData != null && resultData.size() > 0){
            LiveDataBus.get().with("img_list", List.class).setValue(resultData);
        }
    }
}
