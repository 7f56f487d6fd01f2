/*
 * Shows a two-tab hotline settings screen: a ViewPager holds a host-settings page and a one-on-one
 * service page. Tapping the tab headers or swiping keeps the highlighted title, the underline and
 * the page in step. A HotlineSetingPresenter, attached in onCreate and detached in onDestroy,
 * loads the settings. getData republishes the result on LiveDataBusX keys for the two pages, and
 * edit maps arriving on the LiveDataBus key NewHotlineSettingActivity go to the presenter for
 * saving. Images returned from SmartMediaPicker are compressed with Luban, and one file is handed
 * to the host-settings page over LiveDataBus.
 */
package com.evtazo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.mine.settings.HotlinDataBean;
import com.evtazo.mine.settings.HotlineSetingPresenter;
import com.evtazo.mine.settings.HotlineSetingView;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.LiveDataBusX;
import com.evtazo.utils.StatusBarUtils;
import com.evtazo.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;

import top.zibin.luban.Luban;

public class NewHotlineSettingActivity extends BaseActivity implements HotlineSetingView {
    private Unbinder bind;
    @BindView(R.id.host_set)
    TextView host_set;
    @BindView(R.id.service_one)
    TextView service_one;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.top_liner)
    LinearLayout top_liner;
    @BindView(R.id.host_set_bottom)
    View host_set_bottom;
    @BindView(R.id.service_one_bottom)
    View service_one_bottom;
    private HotlineSetingPresenter hotlineSetingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hotline_setting);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; the Unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this);
        List<View> viewList = new ArrayList<>();
        viewList.add(top_liner);
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, viewList);
        hotlineSetingPresenter = new HotlineSetingPresenter();
        hotlineSetingPresenter.onAttach(this);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the other page stays started.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives HosSetFragment and every other position falls through to
                // OneServiceFragment; getCount limits positions to 0 and 1.
                if (position == 0) {
                    try {
                        return HosSetFragment.class.newInstance();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    return OneServiceFragment.class.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the relayout1 and relayout2 branches of OnClick, so a swipe updates the
                // headers the same way a tap does. setColor first dims both titles to wtite_40,
                // then the selected title gets ssss.
                if (position == 0) {
                    setColor();
                    host_set.setTextColor(getResources().getColor(R.color.ssss));
                    host_set_bottom.setVisibility(View.VISIBLE);
                    service_one_bottom.setVisibility(View.GONE);
                } else if (position == 1) {
                    setColor();
                    service_one.setTextColor(getResources().getColor(R.color.ssss));
                    host_set_bottom.setVisibility(View.GONE);
                    service_one_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The loaded settings come back through getData, not through the observer registered
        // below.
        hotlineSetingPresenter.getActivation_user_info();
        // Using this activity as the lifecycle owner makes delivery happen only while it is
        // started and removes the observer on destroy. Each ArrayMap posted on the key is
        // forwarded to the presenter's edit request.
        LiveDataBus.get().with("NewHotlineSettingActivity", ArrayMap.class).observe(this, arrayMap -> {
            if (hotlineSetingPresenter != null) {
                hotlineSetingPresenter.setActivation_user_info_edit(arrayMap);
            }
        });
    }

    @OnClick({R.id.left_back, R.id.relayout1, R.id.relayout2})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                // Back only finishes the activity; unbinding, detaching and request cancelling
                // happen in onDestroy.
                finish();
                break;
            case R.id.relayout1:
                setColor();
                host_set.setTextColor(getResources().getColor(R.color.ssss));
                // setCurrentItem also fires onPageSelected when the page actually changes, which
                // repeats this header update. When page 0 is already shown it does not fire, so
                // the explicit update here is still needed.
                viewpager.setCurrentItem(0);
                host_set_bottom.setVisibility(View.VISIBLE);
                service_one_bottom.setVisibility(View.GONE);
                break;
            case R.id.relayout2:
                setColor();
                service_one.setTextColor(getResources().getColor(R.color.ssss));
                viewpager.setCurrentItem(1);
                host_set_bottom.setVisibility(View.GONE);
                service_one_bottom.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        if (hotlineSetingPresenter != null) {
            hotlineSetingPresenter.onDetach();
        }
        // Cancels any pending OkGo requests with these two tags, so their responses are not
        // handled once the screen is gone.
        OkGo.getInstance().cancelTag("Activation_user_info");
        OkGo.getInstance().cancelTag("setActivation_user_info_edit");
    }

    @Override
    public void getData(HotlinDataBean hotlinDataBean) {
        // The whole bean goes to the key read by the host-settings page and only its tutor part to
        // the service page's key. A null bean, or a null tutor, posts nothing for that key.
        // setValue must be called on the main thread.
        if (hotlinDataBean != null) {
            MutableLiveData<HotlinDataBean> liveData = LiveDataBusX.get().with("NewHotlineSettingActivity_HosSetFragment", HotlinDataBean.class);
            liveData.setValue(hotlinDataBean);
            HotlinDataBean.TutorBean tutorBean = hotlinDataBean.getTutor();
            if (tutorBean != null) {
                MutableLiveData<HotlinDataBean.TutorBean> liveData1 = LiveDataBusX.get().with("NewHotlineSettingActivity_OneServiceFragment", HotlinDataBean.TutorBean.class);
                liveData1.setValue(tutorBean);
            }
        }
    }

    @Override
    public void editData() {
        // Shows a fixed success message; nothing from the edit response is used.
        ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "热线设置成功！");
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        showProgressDialog();
    }

    @Override
    public void onToast(String str, int status) {
        // status is ignored, so every message is shown the same way.
        ToastUtils.showToast(this, str);
    }

    /**
     * Resets both tab titles to the unselected color; callers then recolor the selected one.
     */
    private void setColor() {
        service_one.setTextColor(getResources().getColor(R.color.wtite_40));
        host_set.setTextColor(getResources().getColor(R.color.wtite_40));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getResultData may yield null; only a non-empty path list is compressed.
        List<String> resultData = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (resultData != null && resultData.size() > 0) {
            getLuBanPhoto(resultData);
        }
    }
    /**
     * Compresses the picked images on the io scheduler, then posts only the first compressed file
     * to the host-settings tab on the main thread. Errors are only logged and the subscription
     * is not disposed.
     */
    public void getLuBanPhoto(List<String> images) {
        Flowable.just(images)
                .subscribeOn(Schedulers.io())
                .map(mediaInfoList ->
                        Luban.with(XiangChengApplication.getInstance())
                                .load(mediaInfoList)
                                .get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<File>>) fileList -> {
                    MutableLiveData<File> liveData = LiveDataBus.get().with("NewHotlineSettingActivity_HosSetFragment_File", File.class);
                    liveData.setValue(fileList.get(0));
                }, Throwable::printStackTrace);
    }
}
