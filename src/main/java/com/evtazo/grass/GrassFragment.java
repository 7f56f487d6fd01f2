package com.evtazo.grass;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.before.core.custom.BadgeView;
import com.evtazo.before.core.util.SPUtils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.grass.orangecommunity.OrangeFragment;
import com.evtazo.grass.personcenter.PersonCenterActivity;
import com.evtazo.grass.personcenter.interactionmsg.InteractionMsgActivity;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.StatusBarUtil;
import com.evtazo.utils.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Host page with three tabs, an avatar that opens the personal centre and a message badge.
 * Presenter results come back through GrassMsgView.
 */
public class GrassFragment extends BaseLazyLoadFragment implements View.OnClickListener, GrassMsgView{
    /**
     * Preference key under which the latest avatar URL is stored.
     */
    private static final String HEAD_IMG_URL = "HEAD_IMG_URL";
    private CircleImageView leftHeadIv;
    private BadgeView badgeView;
    private GrassMsgPresenter mPresenter;
    private TabLayout grassTabLayout;
    private ViewPager grassViewPager;

    public GrassFragment() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.grass_avatar_iv:
                Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                startActivity(intent);
                break;//头像点击
            case R.id.msg_layout:
                startActivity(new Intent(getActivity(), InteractionMsgActivity.class));
                break;//消息点击
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grass;
    }

    @Override
    public void onShowLoadingDialog(String miaoshu) {


    }

    @Override
    public void onHideLoadingDialog() {

    }

    /**
     * The length argument is ignored; the toast is always short. Null or empty text shows nothing.
     */
    @Override
    public void onToast(String str, int length) {
        if (!TextUtils.isEmpty(str)){
            Toast.makeText(getActivity(),str,Toast.LENGTH_SHORT).show();
        }

    }

    public void notifyGetMsgData(){
        // The presenter only exists after onFragmentFirst, so earlier calls do nothing.
        if (mPresenter!=null){
            mPresenter.onRequestGrassInterMsg(getActivity(),"msg");
        }
    }
    @Override
    public void onGetGrassDataSucc(GrassMsgBean.GrassMsgDataBean bean) {
        // The badge is hidden only for a non-null bean whose read value is 0. A null bean leaves
        // it visible.
        if (bean!=null && bean.getRead()==0 ){
            badgeView.setVisibility(View.GONE);
        }else {
            badgeView.setVisibility(View.VISIBLE);
        }

        // The avatar is loaded and persisted only when a non-empty URL arrives. requireNonNull
        // throws if the fragment is no longer attached.
        if (bean!=null && bean.getMy_headimgurl() !=null && !TextUtils.isEmpty(bean.getMy_headimgurl())) {
            IvLoadHelper.getInstance().loadAvatar(getContext(),bean.getMy_headimgurl(),leftHeadIv);
            SPUtils.setSP(Objects.requireNonNull(getActivity()),HEAD_IMG_URL,bean.getMy_headimgurl());
        }
    }

    @Override
    public void onGetGrassDataFail(String msg) {
        if (!TextUtils.isEmpty(msg)){
            onToast(msg,0);
        }

    }

    @Override
    public void initView(View view) {
        // Any failure here is only printed, which leaves the later view fields null.
        try {
            badgeView = view.findViewById(R.id.grass_msg_num_bv);
            leftHeadIv = view.findViewById(R.id.grass_avatar_iv);
            leftHeadIv.setOnClickListener(this);
            FrameLayout msgLayout =view.findViewById(R.id.msg_layout);
            msgLayout.setOnClickListener(this);
            grassTabLayout = view.findViewById(R.id.grass_tab_layout);
            grassViewPager = view.findViewById(R.id.grass_view_pager);
            FrameLayout flayoutTitle = view.findViewById(R.id.flayout);
            List<View> flyoutList = new ArrayList<View>();
            flyoutList.add(flayoutTitle);
            StatusBarUtils.setTranslucentForImageViewInFragment(getActivity(),0,flyoutList);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onFragmentVisble(){
        super.onFragmentVisble();
        // Runs on every show. Only a missing colour resource is caught; other exceptions
        // propagate.
        try{
            LiveDataBus.get().with("onFragmentVisble", Boolean.class).setValue(false);
            StatusBarUtils.setColor(getActivity(),getResources().getColor(R.color.white),0);
            StatusBarUtil.StatusBarLightMode(getActivity());
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onFragmentFirst(){
        super.onFragmentFirst();
        try{
            // Title order must match the page order in getItem, and its size must match getCount.
            List<String> titleList = new ArrayList<String>();
            titleList.add("爆品推荐");
            titleList.add("宣传素材");
            titleList.add("橙果社区");
            // The presenter is created here rather than in initView, so onStart requests before
            // the first show are skipped.
            mPresenter = new GrassMsgPresenter();
            mPresenter.onAttach(this);
            // A limit of 3 exceeds the two neighbours any page can have, so all three pages stay
            // alive once created.
            grassViewPager.setOffscreenPageLimit(3);
            grassViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    if (position==0){
                        try {
                            GrassHotFragment fragment = (GrassHotFragment)GrassHotFragment.class.newInstance();
                            return fragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (java.lang.InstantiationException e) {
                            e.printStackTrace();
                        }
                    }else if (position==1){
                        try {
                            PullNewMaterialFragment fragment = (PullNewMaterialFragment) PullNewMaterialFragment.class.newInstance();
                            return fragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (java.lang.InstantiationException e) {
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            OrangeFragment fragment = (OrangeFragment)OrangeFragment.class.newInstance();
                            return fragment;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (java.lang.InstantiationException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return titleList.get(position);
                }

                @Override
                public int getCount() {
                    return 3;
                }
            });

            // Called after the adapter is set so the tabs take their titles from getPageTitle.
            grassTabLayout.setupWithViewPager(grassViewPager);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter!=null){
            mPresenter.onDetach();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Refreshes the badge and avatar each time the fragment starts, once the presenter
            // exists.
            if (mPresenter!=null){
                mPresenter.onRequestGrassInterMsg(getActivity(),"getInterMsg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
