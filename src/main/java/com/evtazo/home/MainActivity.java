/*
 * Hosts the app's bottom navigation with four tabs (home, shop, money-making guide, mine) and
 * swaps one fragment per tab inside R.id.sub_content by hiding the current one and then adding or
 * showing the target, tagged by class name. Tab changes come from the tab bar, the "go" intent
 * extra, the "logintype" LiveDataBus channel and LoginMessage events, and all of them end in
 * setSelectFragment. For tabs 1–3 that method sends logged-out users to PassportActivity. Other
 * LiveDataBus channels deliver the views that two highlight guides point at. Network calls fetch
 * ad switches on creation and check for an app update on the first resume.
 */
package com.evtazo.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.billy.android.preloader.PreLoader;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.guoxiaoxing.phoenix.picker.rx.permission.RxPermissions;
import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.adView.AdShowBean;
import com.evtazo.before.core.util.SPUtils;
import com.evtazo.commcollege.colleage.CollegeFragment;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.route.Router;
import com.evtazo.dialogframent.PrivacyProtocolDialogFrament;
import com.evtazo.grass.GrassFragment;
import com.evtazo.home.bean.UpDateBean;
import com.evtazo.mine.NewMineFragment;
import com.evtazo.mine.adapter.MoreView;
import com.evtazo.mine.fans.FansListFragment;
import com.evtazo.mine.msg.LoginMessage;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.ToastUtils;
import com.evtazo.utils.view.CommonTabLayout;
import com.evtazo.webview.HomeWebViewFramgment;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

/**
 * @Description 首页
 **/
public class MainActivity extends BaseActivity {
    private Unbinder bind;
    /**
     * Created by setDefaultFragment or by tab 0; HomeFragment gets preLoaderId through its
     * arguments.
     */
    private HomeFragment homeFragment;

    private HomeWebViewFramgment homeWebViewFramgment;
    private NewMineFragment newMineFragment;

    private FansListFragment fansListFragment;

    @BindView(R.id.navigation)
    CommonTabLayout navigation;

    /**
     * Anchors for the first and second steps of the home guide; the guide runs only once both are
     * set.
     */
    private View view, view1;

    /**
     * Last position passed to setSelectFragment; onTabReselect reads it to know that home is
     * already showing.
     */
    int selectTabPos = 0;
    /**
     * Limits checkUpdate to one call per activity instance; the forced-update branch clears it so
     * the next onResume checks again.
     */
    private boolean isSupdate;
    /**
     * Fragment that showFragment hides before showing another; setDefaultFragment sets it first,
     * and every later switch replaces it.
     */
    private Fragment currentFragment;

    /**
     * Lets setDefaultFragment run its body only once.
     */
    private boolean islodingfragment;
    private HighLight mHightLight; //高亮框架
    ArrayList<CustomTabEntity> tabEntities;
    private Intent intent = null;
    /**
     * Kept per instance so repeated onNewIntent calls do not stack observers on the same LiveData.
     */
    private boolean launchObserverAdded;
    private CollegeFragment collegeFragment;
    /**
     * Read from the launching intent's "preLoaderId" extra (0 if absent), forwarded to
     * HomeFragment and passed to PreLoader.destroy in onDestroy.
     */
    private int preLoaderId;

    /**
     * Because super is not called, nothing, fragment state included, is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存 fragment 的状态
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.remove("androidx:fragment:fragments");
        }
        setContentView(R.layout.activity_newhome_refact);
        try {
            bind = ButterKnife.bind(this);
            preLoaderId = getIntent().getIntExtra("preLoaderId", 0);
            setForeground(true);
            EventBus.getDefault().register(this);
            // init fills the tab bar before setDefaultFragment adds home, and both run before the
            // "go" handling, which needs homeFragment to be currentFragment so it can be hidden.
            init();
            setDefaultFragment();
            intent = getIntent();
            // A "go" extra picks the starting tab; for example, go=3 moves the bar to 我的 and shows
            // NewMineFragment if the user is logged in, otherwise home stays.
            if (intent.hasExtra("go")) {
                int go = intent.getIntExtra("go", 0);
                navigation.setCurrentTab(go);
                setSelectFragment(go);
            }
            // Another screen can post a tab index here; the bar is moved with setCurrentTab and
            // the content with setSelectFragment.
            LiveDataBus.get().with("logintype", Integer.class).observe(this, integer -> {
                navigation.setCurrentTab(integer);
                setSelectFragment(integer);
            });
            LiveDataBus.get().with("homfragment_id", View.class).observe(this, view -> {
                if (view != null) {
                    this.view = view;
                }
            });
            // The home guide is attempted only when view1 arrives. If view came first it runs;
            // otherwise showNextTipViewOnCreated returns, and nothing retries later, because the
            // "homfragment_id" observer only stores the view.
            LiveDataBus.get().with("NewHomemainFragment_View", View.class).observe(this, view1 -> {
                if (view1 != null) {
                    this.view1 = view1;
                    SPUtils.setSP(XiangChengApplication.getInstance(), "savenIsHowHome", false);
                    showNextTipViewOnCreated();
                }
            });
            // The mine tab posts a MoreView that carries the three anchors for the personal-center
            // guide.
            LiveDataBus.get().with("newminefragment_view", MoreView.class).observe(this, view -> {
                if (view != null) {
                    SPUtils.setSP(XiangChengApplication.getInstance(), "savenIsHowMIne", false);
                    showNextTipViewOnCreated(view);
                }
            });
            // A non-empty "urlpath" extra is handed to Router once the tabs and home fragment are
            // in place.
            if (getIntent().getStringExtra("urlpath") != null && !TextUtils.isEmpty(getIntent().getStringExtra("urlpath"))) {
                Router.route(this, getIntent().getStringExtra("urlpath"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try block, so it is attempted even if the setup above threw.
        initAdStatus();
        XiangChengApplication.initJDALI();
    }

    private void initAdStatus() {
        get("user/index/get_ad_status", null, (call, data) -> {
            Map map = (Map) data.get("data");
            if (map != null) {
                AdShowBean bean = JSONObject.parseObject(map.toString(), AdShowBean.class);
                SPUtil.setAD_INDEX_OPEN(bean.getAd_index_open());//首页是否开启
                SPUtil.setAD_USER_OPEN(bean.getAd_user_open());
                SPUtil.setAD_SIGN_OPEN(bean.getAd_sign_open());
            }
        });
    }

    private void init() {
        intent = getIntent();
        int status = intent.getIntExtra("status", 0);
        String image = intent.getStringExtra("image");
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // initView must run before setImMsgPoint, because the badge is drawn on tab 2 of the bar
        // that initView fills.
        initView();
        setImMsgPoint();


    }

    /**
     * 设置IM底部
     */
    private void setImMsgPoint() {
        try {
            // The unread count decides the badge on tab 2: 0 or a negative value hides it, while 5
            // shows 5 with its margin set to -8 and 0.
            int dd = SPUtil.getIMMsgUnReadCount();
            if (dd <= 0) {
                navigation.hideMsg(2);
            } else {
                navigation.showMsg(2, dd);
                navigation.setMsgMargin(2, -8, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置默认的首页fragment
     */
    private void setDefaultFragment() {

        if (!islodingfragment) {
            try {
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();

                }
                Bundle bundle = new Bundle();
                bundle.putInt("preLoaderId", preLoaderId);
                homeFragment.setArguments(bundle);

                // isAdded covers this instance, and the class-name tag lookup covers any
                // HomeFragment already in the manager under that tag; the add happens only when
                // both say it is absent.
                if (!homeFragment.isAdded() && getSupportFragmentManager().findFragmentByTag(homeFragment.getClass().getName()) == null) {

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.sub_content, homeFragment, homeFragment.getClass().getName()).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(currentFragment).show(homeFragment).commitAllowingStateLoss();

                }
                currentFragment = homeFragment;
                islodingfragment = true;

                // Executing now applies the add at once, so a following setSelectFragment from the
                // "go" extra finds homeFragment added and takes showFragment's show branch.
                getSupportFragmentManager().executePendingTransactions();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initView() {
        try {
            // The order of these entries defines the positions setSelectFragment switches on: 0
            // home, 1 shop, 2 guide, 3 mine.
            tabEntities = new ArrayList<CustomTabEntity>();
            tabEntities.add(new com.evtazo.home.TabEntity("首页", R.mipmap.tab_home_s, R.mipmap.tab_home));
            tabEntities.add(new com.evtazo.home.TabEntity("小店", R.mipmap.tab_web_s, R.mipmap.tab_web));
            tabEntities.add(new com.evtazo.home.TabEntity("赚钱攻略", R.mipmap.training_s, R.mipmap.training));
            tabEntities.add(new com.evtazo.home.TabEntity("我的", R.mipmap.tab_mine_s, R.mipmap.tab_mine));
            navigation.setTabData(tabEntities);
            navigation.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tab taps go through the same switch as intent and bus requests.
                    setSelectFragment(position);
                }

                @Override
                public void onTabReselect(int position) {
                    // Re-tapping home while home is shown calls homeFragment.selectItem(0);
                    // re-taps on other tabs do nothing.
                    if (position == 0) {
                        // 重复点击首页时让首页回到第一项
                        if (selectTabPos == 0 && homeFragment != null) {
                            homeFragment.selectItem(0);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param position 首页:0
     *                 小店:1
     *                 赚钱攻略:2
     *                 我的:3
     * @describe 底部导航栏的点击事件
     */
    private void setSelectFragment(int position) {
        try {
            setForeground(true);
            setIsshow(true);
            switch (position) {
                case 0:
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("preLoaderId", preLoaderId);
                        homeFragment.setArguments(bundle);
                    }
                    showFragment(homeFragment);
                    break;
                case 1:
                    setForeground(true);
                    setIsshow(true);
                    // Tabs 1–3 require a login. When the user is logged out, the bar goes back to
                    // tab 0 and PassportActivity opens, while the visible fragment stays
                    // unchanged.
                    if (Auth.isLogined(getApplicationContext())) {

                        if (homeWebViewFramgment == null) {
                            homeWebViewFramgment = new HomeWebViewFramgment();
                        }
                        showFragment(homeWebViewFramgment);
                    } else {
                        navigation.setCurrentTab(0);
                        startActivity(new Intent(this, PassportActivity.class));
                    }
                    break;
                case 2:
                    if (Auth.isLogined(getApplicationContext())) {
                        if (collegeFragment == null) {
                            collegeFragment = new CollegeFragment();
                        }
                        showFragment(collegeFragment);
                    } else {
                        navigation.setCurrentTab(0);
                        startActivity(new Intent(this, PassportActivity.class));
                    }

                    break;
                case 3:
                    if (Auth.isLogined(getApplicationContext())) {
                        if (newMineFragment == null) {
                            newMineFragment = new NewMineFragment();
                        }
                        showFragment(newMineFragment);
                    } else {
                        navigation.setCurrentTab(0);
                        startActivity(new Intent(this, PassportActivity.class));
                    }
                    break;
            }
            // Stored after the switch even when a login redirect kept the previous fragment, and
            // also for values outside 0–3, which match no case.
            selectTabPos = position;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Hides currentFragment and either adds the target under its class-name tag or shows it if the
     * manager already holds it. currentFragment is updated before the commit so the next call
     * hides the right fragment.
     */
    private void showFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded() && getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
                transaction.hide(currentFragment)
                        .add(R.id.sub_content, fragment, fragment.getClass().getName());
                currentFragment = fragment;
                transaction.commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment)
                        .show(fragment);
                currentFragment = fragment;
                transaction.commitAllowingStateLoss();
                // onFragmentVisble is called only when a fragment is shown again, not on its first
                // add: the second visit to the mine tab calls NewMineFragment.onFragmentVisble,
                // the first does not.
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).onFragmentVisble();
                } else if (fragment instanceof GrassFragment) {
                    ((GrassFragment) fragment).onFragmentVisble();
                } else if (fragment instanceof FansListFragment) {
                    ((FansListFragment) fragment).onFragmentVisble();
                } else if (fragment instanceof HomeWebViewFramgment) {
                    ((HomeWebViewFramgment) fragment).onFragmentVisble();
                } else if (fragment instanceof CollegeFragment) {
                    ((CollegeFragment) fragment).onFragmentVisble();
                } else if (fragment instanceof NewMineFragment) {
                    ((NewMineFragment) fragment).onFragmentVisble();
                }
            }
            // Flushes the commit so that isAdded is already true when the next tab switch checks
            // it.
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            this.intent = intent;
            // Same tab handling as in onCreate, for an intent delivered to the running activity.
            if (intent.hasExtra("go")) {
                int go = this.intent.getIntExtra("go", 0);
                navigation.setCurrentTab(go);
                setSelectFragment(go);
            }
            // Adds the observer once, on the first new intent; the owner is this activity.
            if (!launchObserverAdded) {
                launchObserverAdded = true;
                LiveDataBus.get().with("LaunchActivity", String.class).observe(this, s -> {
                    if (!TextUtils.isEmpty(s)) {
                        Router.route(this, s);
                    }
                });
            }
            // Without "go", if isshow is set, isForeground is not, and the user is logged in,
            // getClipText's result is passed to showDialog; on API levels above P (28) this waits
            // 1000 ms through handler. With "go", godialog is set instead.
            if (!intent.hasExtra("go")) {
                if (isshow && !isForeground && Auth.isLogined(this)) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        handler.postDelayed(() -> {
                            String str = getClipText(clipboardManager);
                            showDialog(str);
                        }, 1000);
                    } else {
                        String str = getClipText(clipboardManager);
                        showDialog(str);
                    }
                }
            } else {
                godialog = "go";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mHightLight != null) {
                mHightLight = null;
            }
            if (!isDestroyed() && bind != null) {
                bind.unbind();
            }
            // Releases the preloader under the same id that was given to HomeFragment.
            PreLoader.destroy(preLoaderId);
            // Pairs with the register call in onCreate.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume triggers checkUpdate and later resumes skip it. The forced-update
        // branch clears isSupdate, so coming back from ForceUpdateAty checks again and reopens it
        // if the server still sets gx and isforce to 1.
        if (!isSupdate) {
            checkUpdate();
            isSupdate = true;
        }
    }

    /***
     * 版本更新
     */
    public void checkUpdate() {
        try {

            post("versions/index", null, (call, map) -> {
                // The response's "data" map is turned into JSON with Gson and read back as
                // UpDateBean.
                String temp = new Gson().toJson((Object) map.get("data"));
                UpDateBean data = new Gson().fromJson(temp, UpDateBean.class);
                // A newversion equal to the stored ignore version stops here, before any notice
                // time is recorded.
                if (!TextUtils.isEmpty(data.getNewversion()) && (data.getNewversion().equals(SPUtil.getIgnoreVersion()))) {//已忽略的版本
                    return;
                }
                // Every other response records the current time as the last notice time, including
                // when gx is not 1 and nothing is shown.
                long time = System.currentTimeMillis();
                SPUtil.setLastNoticeTime(time);
                // gx 1 with isforce 1 opens ForceUpdateAty; gx 1 with isforce 0 shows
                // UpdateDialogFragment unless SPUtil.getnewVersion already equals newversion; any
                // other combination shows nothing.
                if (data.getGx() == 1 && data.getIsforce() == 1) {
                    isSupdate = false;
                    Intent intent = new Intent(this, ForceUpdateAty.class);
                    intent.putExtra("newVersion", data.getNewversion());
                    intent.putExtra("updateContent", data.getContent());
                    intent.putExtra("url", data.getDownloadurl());
                    startActivity(intent);
                } else if (data.getGx() == 1 && data.getIsforce() == 0) {
                    if (SPUtil.getnewVersion().equals(data.getNewversion())) {
                        return;
                    }
                    UpdateDialogFragment fragment = new UpdateDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("newVersion", data.getNewversion());
                    bundle.putString("content", data.getContent());
                    bundle.putString("url", data.getDownloadurl());

                    fragment.setArguments(bundle);
                    fragment.show(getSupportFragmentManager(), "UpdateDialogFragment");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each LoginMessage returns both the content and the bar to the home tab, delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(LoginMessage message) {
        setSelectFragment(0);
        navigation.setCurrentTab(0);
    }


    /**
     * 首页显示高亮引导
     */
    public void showNextTipViewOnCreated() {
        try {
            // Returns until both anchors are known. Otherwise it builds a three-step guide (view,
            // then view1, then R.id.view_img with a -750 bottom offset) and shows it from the
            // layout callback.
            if (view == null || this.view1 == null) {
                return;
            }
            mHightLight = new HighLight(MainActivity.this)
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(() -> {
                        mHightLight.addHighLight(view, R.layout.search_box, new OnBottomPosCallback(), new RectLightShape());
                        mHightLight.addHighLight(view1, R.layout.share_frinde, new OnLeftPosCallback(),
                                new CircleLightShape(-25f, -25f)
                        );
                        mHightLight.addHighLight(R.id.view_img, R.layout.mine, new OnBottomPosCallback(-750f),
                                new CircleLightShape()
                        );
                        mHightLight.show();
                    }).setClickCallback(() -> {
                        mHightLight.next();
                        // i counts clicks across the guide and is only ever incremented, so the
                        // privacy dialog check happens on the third click and at most once per
                        // activity instance.
                        i++;
                        if (i == 3) {
                            if (SPUtil.getIsFirst()) {
                                PrivacyProtocolDialogFrament privacyProtocolDialogFrament = new PrivacyProtocolDialogFrament();
                                privacyProtocolDialogFrament.show(getSupportFragmentManager(), "privacyProtocolDialogFrament");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int i = 0;
    private int isShowPage = 0;

    public void showNextTipViewOnCreated(MoreView view) {
        try {
            // All three anchors are required; any null aborts without touching mHightLight.
            if (view == null || view.getView1() == null || view.getView2() == null || view.getView3() == null) {
                return;
            }
            // Both guides store into the same mHightLight field, so whichever starts later
            // replaces the earlier reference.
            mHightLight = new HighLight(MainActivity.this)
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(() -> {
                        mHightLight.addHighLight(view.getView1(), R.layout.personal_center1, new OnBottomPosCallback(),
                                new RectLightShape()
                        );

                        mHightLight.addHighLight(view.getView2(), R.layout.personal_center2, new OnBottomPosCallback(),
                                new RectLightShape()
                        );

                        mHightLight.addHighLight(view.getView3(), R.layout.personal_center3, new OnBottomPosCallback(-900f),
                                new RectLightShape()
                        );

                        mHightLight.show();
                    }).setClickCallback(() -> {
                        // Counted before next(): on the second and third clicks "newmineframent"
                        // receives true, and if the guide is removed at either count it receives
                        // false.
                        isShowPage++;
                        if (isShowPage == 2 || isShowPage == 3) {
                            LiveDataBus.get().with("newmineframent", Boolean.class).postValue(true);
                        }
                        mHightLight.next();
                    })
                    .setOnRemoveCallback(() -> {
                        if (isShowPage == 2 || isShowPage == 3) {
                            LiveDataBus.get().with("newmineframent", Boolean.class).postValue(false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPermissions() {
        try {
            // Requests storage read and write through RxPermissions and passes the subscription to
            // addDisposable; a denial shows a toast.
            addDisposable(new RxPermissions(this)
                    .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(aBoolean -> {
                        if (!aBoolean) {
                            ToastUtils.showToast(MainActivity.this, "您拒绝了权限，APP可能不能正常运行！");
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
