/*
 * Shows the college home screen: an image banner, a grid of category icons, an announcement line,
 * and a tabbed article list for up to three categories. initView wires the views, onFragmentFirst
 * creates the presenter and sends the first home-page request, and each reply lands in
 * onGetCollegeDataSucc, which refills every section. Pull-to-refresh, a return from the teachers
 * screen and a login event all request the home page again, while load-more asks the presenter for
 * the next page of the category that cate_id names. The first three categories are held in fields,
 * each with its own page counter, and the list shows the one that matches cate_id.
 */
package com.evtazo.commcollege.colleage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.before.core.rv.SpacesItemDecoration;
import com.evtazo.commcollege.ArticleDetailActivity;
import com.evtazo.commcollege.ArticleListActivity;
import com.evtazo.commcollege.moreteachers.MoreTeachersActivity;
import com.evtazo.common.loader.GlideImageLoader;
import com.evtazo.common.route.Router;
import com.evtazo.common.view.AlwaysMarqueeTextView;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.mine.msg.LoginMessage;
import com.evtazo.passport.Auth;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.StatusBarUtil;
import com.evtazo.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 成长板块.
 */
public class CollegeFragment extends BaseLazyLoadFragment implements CollegeView, OnRefreshListener, OnLoadMoreListener {
    private GrowListAdapter gListAdapter;
    private IconAdapter iconAdapter;
    private Banner imgBanner;
    private TextBannerView adTextView;//公告
    private TabLayout tabLayout;
    private CollegePresenter mPresenter;
    /**
     * Updated in place by onFocusMentorSucc with the follow state the presenter returns.
     */
    private CollegeBean.ColDataBean.TeachersBean teachersBean;
    /**
     * The first three categories of the latest home-page reply; each keeps its own pageIndex,
     * which every reply resets to 1 and onLoadMore advances.
     */
    private CollegeBean.ColDataBean.PostsBean firstPostBean;
    private CollegeBean.ColDataBean.PostsBean secondPostBean;
    private CollegeBean.ColDataBean.PostsBean thirdPostBean;
    /**
     * OnceClickListener routes clicks through onNoDoubleClick; only the more-teachers view is
     * handled, and that screen is started for a result so that its return reloads the page in
     * onActivityResult.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.more_tv://更多导师
                    Intent intent = new Intent(getActivity(), MoreTeachersActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
            }
        }
    };
    private AlwaysMarqueeTextView marqueTv;
    private ArrayList<String> announceList = new ArrayList<>();
    private ArrayList<String> tabTitleList = new ArrayList<>();
    /**
     * Reassigned to the reply's own list on each home-page success, so the clear before that
     * empties the previous reply's list object.
     */
    private ArrayList<CollegeBean.ColDataBean.PostsBean> postsBeanList = new ArrayList<>();
    /**
     * Category id of the list currently shown; 0 means none is chosen yet, so the next home-page
     * reply picks the first category. onDestroyView resets it to 0.
     */
    private int cate_id;
    /**
     * Category whose page onLoadMore last requested; onGetGrowListDataSucc appends the new page to
     * this category's held list.
     */
    private CollegeBean.ColDataBean.PostsBean postBean;
    private static final int REQUEST_CODE = 100;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set before a home-page request that comes from pull-to-refresh or from a return from the
     * teachers screen, so the reply handlers know to stop the refresh animation; onFragmentFirst
     * clears it.
     */
    private boolean isRefresh = false;
    /**
     * True while a next-page request is pending; each grow-list callback finishes the load-more
     * animation and clears it.
     */
    private boolean isLoadMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_college;
    }

    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        // Posts false on the "onFragmentVisble" channel each time this page becomes visible, then
        // sets a white status bar in light mode.
        LiveDataBus.get().with("onFragmentVisble", Boolean.class).setValue(false);
        StatusBarUtils.setColor(getActivity(), getResources().getColor(R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for REQUEST_CODE reloads the home page, whatever the resultCode, but only for
        // a logged-in user.
        if (requestCode == REQUEST_CODE) {
            isRefresh = true;
            if (Auth.isLogined(getActivity()))
                mPresenter.onRequestCollegeData(getActivity(), "collegeHomePage");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView(View view) {
        // An exception during setup is only printed, so the remaining steps are skipped and the
        // fields they would set stay null.
        try {
            // Registration lets onLoginMessage receive login events; onDestroyView unregisters.
            EventBus.getDefault().register(this);
            marqueTv = view.findViewById(R.id.announce_marque_tv);
            ImageButton backBtn = view.findViewById(R.id.back_btn);
            backBtn.setVisibility(View.GONE);
            TextView titleTv = view.findViewById(R.id.title_textview);
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(R.string.college_study);
            ImageView barRightIv = view.findViewById(R.id.bar_right_iv);
            barRightIv.setVisibility(View.GONE);
            refreshLayout = view.findViewById(R.id.fn_refresh_layout);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);

            RecyclerView studyRv = view.findViewById(R.id.study_rv);
            studyRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            gListAdapter = new GrowListAdapter(getContext());
            // Tapping an article cover opens its detail screen, with the id passed as a string.
            gListAdapter.setOnGrowCoverIvClickListener(id -> {
                ArticleDetailActivity.start(Objects.requireNonNull(getActivity()), String.valueOf(id));
            });
            studyRv.setAdapter(gListAdapter);

            //图片区域----------------------------
            imgBanner = view.findViewById(R.id.image_branner);
            //----------------------------图片区域
            //分类区域----------------------------
            RecyclerView iconRv = view.findViewById(R.id.icon_recycler);
            iconAdapter = new IconAdapter(getContext());
            // Tapping a category icon opens that category's article list, given its id as a string
            // and its name.
            iconAdapter.setOnIconItemClickListener((cateId, cateName) -> {
                ArticleListActivity.start(Objects.requireNonNull(getActivity()), String.valueOf(cateId), cateName);
            });
            iconRv.setAdapter(iconAdapter);
            // Category icons are laid out in a three-column grid.
            iconRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            int spaceDp = 10;
            int spaceDp2 = 11;
            iconRv.addItemDecoration(new SpacesItemDecoration(spaceDp2, spaceDp));
            //----------------------------分类区域
            adTextView = view.findViewById(R.id.ad_text_view);
            TextView moreTv = view.findViewById(R.id.more_tv);
            moreTv.setOnClickListener(clickListener);

            tabLayout = view.findViewById(R.id.tab_layout);
            // Selecting a tab sets cate_id and swaps the list to that category's held items;
            // unselect and reselect do nothing.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs are matched to the held categories by title text, so two categories
                    // with the same name always resolve to the first. Categories not yet held are
                    // skipped.
                    if (firstPostBean != null && !TextUtils.isEmpty(tab.getText()) && tab.getText().toString().equals(firstPostBean.getCate_name())) {
                        cate_id = firstPostBean.getCate_id();
                        gListAdapter.onAddOneCateData(firstPostBean.getList());
                    } else if (secondPostBean != null && !TextUtils.isEmpty(tab.getText()) && tab.getText().toString().equals(secondPostBean.getCate_name())) {
                        cate_id = secondPostBean.getCate_id();
                        gListAdapter.onAddOneCateData(secondPostBean.getList());
                    } else if (thirdPostBean != null && !TextUtils.isEmpty(tab.getText()) && tab.getText().toString().equals(thirdPostBean.getCate_name())) {
                        cate_id = thirdPostBean.getCate_id();
                        gListAdapter.onAddOneCateData(thirdPostBean.getList());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        try {
            // The presenter exists only from this point on; the refresh, load-more, result and
            // login handlers all call it.
            mPresenter = new CollegePresenter();
            mPresenter.onAttach(this);
            // The first load is not a refresh, so the reply does not finish a refresh animation.
            isRefresh = false;
            if (Auth.isLogined(getActivity()))
                mPresenter.onRequestCollegeData(getActivity(), "collegeHomePage");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCollegeDataSucc(CollegeBean.ColDataBean colDataBean) {
        // Ends the pull-to-refresh animation only when this request came from a refresh or from
        // the teachers screen.
        if (isRefresh)
            refreshLayout.finishRefresh();
        //添加数据给imgBanner
        addDataToImgBanner(colDataBean.getSlide());
        //添加数据给分类
        ArrayList<CollegeBean.ColDataBean.CategoryBean> categoryList = colDataBean.getCategory();
        iconAdapter.onAddCategoryData(categoryList);
        //添加公告给TextView
        ArrayList<CollegeBean.ColDataBean.AnnouncementBean> announcementList = colDataBean.getAnnouncement();
        if (announceList.size() > 0) {
            announceList.clear();
        }
        // Announcement contents are copied into the reused announceList, replacing the entries of
        // the last reply.
        for (CollegeBean.ColDataBean.AnnouncementBean announcementBean : announcementList) {
            announceList.add(announcementBean.getContent());
        }
        addDataToAdTextView(announceList);
        //添加列表数据
        if (tabTitleList.size() > 0) {
            tabTitleList.clear();
        }
        if (postsBeanList.size() > 0) {
            postsBeanList.clear();
        }
        postsBeanList = colDataBean.getPosts();
        // The held categories and the list change only when the reply has at least three
        // categories; with fewer, the previously held categories stay and only the tabs are
        // rebuilt.
        if (postsBeanList.size() >= 3) {
            firstPostBean = postsBeanList.get(0);
            // Page counters restart at 1, so the next load-more asks for page 2.
            firstPostBean.setPageIndex(1);
            secondPostBean = postsBeanList.get(1);
            secondPostBean.setPageIndex(1);
            thirdPostBean = postsBeanList.get(2);
            thirdPostBean.setPageIndex(1);
            // A nonzero cate_id keeps the category shown before the reload when it is still one of
            // the three; e.g. cate_id 7 equal to secondPostBean's id shows that category's list,
            // and if none match the list is left as it was. With cate_id 0, the first category is
            // chosen.
            if (cate_id != 0) {
                if (cate_id == firstPostBean.getCate_id()) {
                    gListAdapter.onAddOneCateData(firstPostBean.getList());
                }
                if (cate_id == secondPostBean.getCate_id()) {
                    gListAdapter.onAddOneCateData(secondPostBean.getList());
                }
                if (cate_id == thirdPostBean.getCate_id()) {
                    gListAdapter.onAddOneCateData(thirdPostBean.getList());
                }
            } else {
                cate_id = firstPostBean.getCate_id();
                gListAdapter.onAddOneCateData(firstPostBean.getList());
            }
        }
        // Tab titles come from every category in the reply, including any beyond the third.
        for (CollegeBean.ColDataBean.PostsBean bean : postsBeanList) {
            tabTitleList.add(bean.getCate_name());
        }
        //tab布局
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        for (String tb : tabTitleList) {
            tabLayout.addTab(tabLayout.newTab().setText(tb));
        }
    }

    //文本公告动画效果调整
    private void addDataToAdTextView(ArrayList<String> announceList) {
        // With no announcements both views keep their previous state; two or more go to the
        // scrolling TextBannerView and exactly one goes to the marquee text, and the view not used
        // is hidden.
        if (announceList.size() == 0) {
            return;
        }
        if (announceList.size() >= 2) {
            adTextView.setVisibility(View.VISIBLE);
            try {
                // direction and the animation ids are private fields of TextBannerView, so they
                // are set through reflection: direction 0 with bottom-in and top-out animations.
                // If a field is missing, only the stack trace is printed and setDatas still runs.
                Field direction = TextBannerView.class.getDeclaredField("direction");
                direction.setAccessible(true);
                Field inResId = TextBannerView.class.getDeclaredField("inAnimResId");
                Field outResId = TextBannerView.class.getDeclaredField("outAnimResId");
                inResId.setAccessible(true);
                outResId.setAccessible(true);
                if (announceList.size() >= 2) {
                    direction.setInt(adTextView, 0);
                    inResId.setInt(adTextView, R.anim.anim_bottom_in);
                    outResId.setInt(adTextView, R.anim.anim_top_out);
                } else {
                    direction.setInt(adTextView, 2);
                    inResId.setInt(adTextView, R.anim.anim_right_in);
                    outResId.setInt(adTextView, R.anim.anim_left_out);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            adTextView.setDatas(announceList);
            marqueTv.setVisibility(View.GONE);
        } else {
            marqueTv.setVisibility(View.VISIBLE);
            marqueTv.setText(announceList.get(0));
            adTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Reused buffer of banner image URLs, cleared before each refill.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();

    /**
     * Collects each slide's image into imgPathList and restarts the banner with Glide loading; a
     * tap routes to the tapped slide's url through Router, using the list of this reply that the
     * lambda captures.
     */
    private void addDataToImgBanner(CollegeBean.ColDataBean.SlideBean slideBean) {
        if (imgPathList.size() > 0) {
            imgPathList.clear();
        }
        ArrayList<CollegeBean.ColDataBean.SlideBean.ListBean> listBeanList = slideBean.getList();
        for (CollegeBean.ColDataBean.SlideBean.ListBean listBean : listBeanList) {
            imgPathList.add(listBean.getImage());
        }
        imgBanner.setImageLoader(new GlideImageLoader()).setImages(imgPathList)
                .setOnBannerListener(position -> {
                    Router.route(getActivity(), listBeanList.get(position).getUrl());
                }).start();
    }

    @Override
    public void onGetCollegeDataEmpty() {
        // An empty reply also ends a pending refresh and shows a "no data" toast.
        if (isRefresh)
            refreshLayout.finishRefresh();
        onToast("暂无数据", 0);
    }

    @Override
    public void onGetCollegeDataFail(String msg) {
        if (isRefresh)
            refreshLayout.finishRefresh();
        // A null or empty message ends the refresh without showing a toast.
        if (!TextUtils.isEmpty(msg))
            onToast(msg, 0);
    }


    @Override
    public void onFocusMentorSucc(int is_follow) {
        // Stores the returned follow state on the held teacher bean.
        teachersBean.setIs_follow(is_follow);
    }

    @Override
    public void onFocusMentorFail(String msg) {
        if (!TextUtils.isEmpty(msg))
            onToast(msg, 0);
    }

    @Override
    public void onGetGrowListDataSucc(ArrayList<ListBean> list) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
        // Appends the new page to the held category's own list, so that category grows with each
        // page, and hands the whole list to the adapter; e.g. 10 held items plus 10 new ones shows
        // 20.
        ArrayList<ListBean> postList = postBean.getList();
        postList.addAll(list);
        gListAdapter.onAddOneCateData(postList);
    }

    @Override
    public void onGetGrowListDataEmpty() {
        // Reached only for an empty first page; the presenter reports an empty later page through
        // onGetGrowListDataFail with a "no more" message instead.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
        onToast("暂无数据", 0);
    }

    @Override
    public void onGetGrowListDataFail(String msg) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
        if (!TextUtils.isEmpty(msg))
            onToast(msg, 0);
    }


    @Override
    public void onShowLoadingDialog(String msg) {

    }

    @Override
    public void onHideLoadingDialog() {

    }

    @Override
    public void onToast(String msg, int duration) {
        // The duration argument is ignored; every toast is short.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching makes the presenter drop replies that arrive after this fragment is destroyed.
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Marks the request as a refresh so that the reply handlers finish the animation; nothing
        // is requested when logged out.
        isRefresh = true;
        if (Auth.isLogined(getActivity()))
            mPresenter.onRequestCollegeData(getActivity(), "collegeHomePage");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page counter of the held category that matches cate_id and remembers it in
        // postBean; e.g. a category at page 1 now requests page 2.
        isLoadMore = true;
        //第1个分类加载下一页
        if (firstPostBean != null && firstPostBean.getCate_id() == cate_id) {
            int pageIndex1 = firstPostBean.getPageIndex() + 1;
            firstPostBean.setPageIndex(pageIndex1);
            postBean = firstPostBean;
        }
        //第2个分类加载下一页
        if (secondPostBean != null && secondPostBean.getCate_id() == cate_id) {
            int pageIndex1 = secondPostBean.getPageIndex() + 1;
            secondPostBean.setPageIndex(pageIndex1);
            postBean = secondPostBean;
        }
        //第3个分类加载下一页
        if (thirdPostBean != null && thirdPostBean.getCate_id() == cate_id) {
            int pageIndex1 = thirdPostBean.getPageIndex() + 1;
            thirdPostBean.setPageIndex(pageIndex1);
            postBean = thirdPostBean;
        }
        // When postBean is still null, the load-more animation is stopped without sending a
        // request.
        if (postBean == null) {
            refreshLayout.finishLoadMore();
            isLoadMore = false;
            return;
        }
        // Type is sent as 1 and the page size as 10, with the remembered category's new page
        // number.
        if (Auth.isLogined(getActivity()))
            mPresenter.onRequestGrowList(getActivity(), "getMentorStudy", 1, cate_id, postBean.getPageIndex(), 10);
    }

    /**
     * Runs on the main thread after a login event and reloads the home page without a login check
     * and without changing isRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(LoginMessage msg) {
        //登录成功回调
        mPresenter.onRequestCollegeData(getActivity(), "collegeHomePage");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Resetting cate_id makes the next home-page reply after the view is rebuilt start on the
        // first category.
        cate_id = 0;
    }
}
