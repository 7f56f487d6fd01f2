/*
 * Builds the college home screen from a list of CollegeEntity rows of six view types: banner,
 * category item, featured teachers, post tabs, video and notice. convert dispatches on the row's
 * view type to one binder per type. Two pieces of state outlive a single bind: tabChose keeps the
 * selected tab so a rebound tab row shows the same highlight, and teacherAdapter keeps the nested
 * teacher list so notifyTeacherAdapterRefresh can redraw one teacher card after a follow change.
 * Tab taps and teacher follow taps go out through the OnTabChose and
 * OnExcellentTeacherFocusClickListener callbacks, which may be left unset.
 */
package com.evtazo.commcollege.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.commcollege.ArticleListActivity;
import com.evtazo.commcollege.CollegeEntity;
import com.evtazo.commcollege.MoreTeacherActivity;
import com.evtazo.commcollege.entity.CollegeBean;
import com.evtazo.common.loader.GlideImageLoader;
import com.evtazo.common.route.Router;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CollegeAdapter extends BaseMultiItemQuickAdapter<CollegeEntity, BaseViewHolder> {

    /**
     * Receives the index 0 to 2 of a tapped tab; may be null, in which case taps only change the
     * highlight.
     */
    OnTabChose onTabChose;
    /**
     * Index of the highlighted tab, starting at the first; written by the tab click handlers and
     * read on every tab-row bind.
     */
    int tabChose = 0;

    public interface OnTabChose {
       void onTabChose(int item);
    }

    public interface OnExcellentTeacherFocusClickListener{
        void onExceTeacherFocusClick(List<CollegeBean.TeachersBean> teachersBean,int position);
    }
    private OnExcellentTeacherFocusClickListener focusClickListener;

    public void setFocusClickListener(OnExcellentTeacherFocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    /**
     * Does nothing until a featured-teacher row has been bound, since teacherAdapter stays null
     * until then; position is an index in that row's teacher list.
     */
    public void notifyTeacherAdapterRefresh(int position){
        if(teacherAdapter!=null){
            teacherAdapter.notifyItemChanged(position);
        }
    }


    public OnTabChose getOnTabChose() {
        return onTabChose;
    }

    public void setOnTabChose(OnTabChose onTabChose) {
        this.onTabChose = onTabChose;
    }

    /**
     * The numbers registered here are the same ones convert switches on, so a new row type needs
     * both a layout here and a case there.
     */
    public CollegeAdapter(List<CollegeEntity> data) {
        super(data);
        addItemType(1, R.layout.item_college_banner);
        addItemType(2, R.layout.item_college_item);
        addItemType(3, R.layout.item_good_teacher);
        addItemType(4, R.layout.item_college_tab);
        addItemType(5, R.layout.item_college_video);
        addItemType(6, R.layout.item_college_notice);
    }


    @Override
    protected void convert(BaseViewHolder helper, CollegeEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                convertBanner(helper, item);
                break;
            case 2:
                convertItem(helper, item);
                break;
            case 3:
                convertGoodTeacher(helper, item);
                break;
            case 4:
                convertTab(helper, item);
                break;
            case 5:
                convertVideo(helper, item);
                break;
            case 6:
                convertNotice(helper, item);
            default:
                break;

        }
    }

    private void convertNotice(BaseViewHolder helper, CollegeEntity item) {
        TextBannerView textBannerView = helper.getView(R.id.tbv);
        // announBeanList must not be null; each notice becomes one line with the notice label in
        // front.
        List<CollegeBean.AnnouncementBean> announBeanList = item.announBeanList;
        List<String> list = new ArrayList<>();
        for (CollegeBean.AnnouncementBean announcementBean : announBeanList) {
            list.add("公告: "+announcementBean.getContent());
        }

        // The banner's private direction and animation fields are written by reflection before
        // setDatas: with two or more notices the lines roll upward, with one or none the line
        // slides leftward, in from the right.
        try {
            Field direction = TextBannerView.class.getDeclaredField("direction");
            Field raid = TextBannerView.class.getDeclaredField("inAnimResId");
            Field roid = TextBannerView.class.getDeclaredField("outAnimResId");
            direction.setAccessible(true);
            raid.setAccessible(true);
            roid.setAccessible(true);
            if(list.size()>1){
                direction.setInt(textBannerView,0);//往上翻滚
                raid.setInt(textBannerView,R.anim.anim_bottom_in);
                roid.setInt(textBannerView,R.anim.anim_top_out);
            }else{
                direction.setInt(textBannerView,3);//往左翻滚
                raid.setInt(textBannerView,R.anim.anim_right_in);
                roid.setInt(textBannerView,R.anim.anim_left_out);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        textBannerView.setDatas(list);
    }

    private void convertVideo(BaseViewHolder helper, CollegeEntity item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_name, item.teacherName)
                .setText(R.id.tv_time, item.time)
                .setText(R.id.tv_learned, item.learned + "人已学");
    }

    private void convertTab(BaseViewHolder helper, CollegeEntity item) {
        List<CollegeBean.PostsBean> postBeanList = item.postBeanList;
        // Labels are taken from the first three posts only when at least three exist; with fewer,
        // all three tabs keep their layout text.
        if(postBeanList.size()>=3){
            helper.setText(R.id.tv_low, postBeanList.get(0).getCate_name());
            helper.setText(R.id.tv_high,postBeanList.get(1).getCate_name());
            helper.setText(R.id.tv_useful, postBeanList.get(2).getCate_name());
        }

        // Restores the saved selection on rebind, so a recycled tab row shows the tab chosen last
        // rather than the first.
        setTabChoose(helper, tabChose);
        // Each handler highlights its tab, stores the index in tabChose and then tells the
        // listener, so the listener sees the new selection already drawn.
        helper.getView(R.id.tv_low).setOnClickListener(view -> {
            setTabChoose(helper, 0);
            tabChose = 0;
            if(onTabChose != null) {
                onTabChose.onTabChose(0);
            }
        });
        helper.getView(R.id.tv_high).setOnClickListener(view -> {
            setTabChoose(helper, 1);
            tabChose = 1;
            if(onTabChose != null) {
                onTabChose.onTabChose(1);
            }
        });
        helper.getView(R.id.tv_useful).setOnClickListener(view -> {
            setTabChoose(helper, 2);
            tabChose = 2;
            if(onTabChose != null) {
                onTabChose.onTabChose(2);
            }
        });
    }

    /**
     * Clears all three tabs first, then colours the chosen label and shows its indicator view; an
     * index other than 0, 1 or 2 leaves every tab cleared.
     */
    private void setTabChoose(BaseViewHolder helper, int i) {
        resetTabStatus(helper);
        TextView tv1 = helper.getView(R.id.tv_low);
        TextView tv2 = helper.getView(R.id.tv_high);
        TextView tv3 = helper.getView(R.id.tv_useful);
        switch (i) {
            case 0:
                tv1.setTextColor(mContext.getResources().getColor(R.color.endOrange));
                helper.getView(R.id.v_low).setVisibility(View.VISIBLE);
                break;
            case 1:
                tv2.setTextColor(mContext.getResources().getColor(R.color.endOrange));
                helper.getView(R.id.v_high).setVisibility(View.VISIBLE);
                break;
            case 2:
                tv3.setTextColor(mContext.getResources().getColor(R.color.endOrange));
                helper.getView(R.id.v_useful).setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetTabStatus(BaseViewHolder helper) {
        TextView tv1 = helper.getView(R.id.tv_low);
        TextView tv2 = helper.getView(R.id.tv_high);
        TextView tv3 = helper.getView(R.id.tv_useful);
        tv1.setTextColor(mContext.getResources().getColor(R.color.xc_helper_text));
        tv2.setTextColor(mContext.getResources().getColor(R.color.xc_helper_text));
        tv3.setTextColor(mContext.getResources().getColor(R.color.xc_helper_text));
        helper.getView(R.id.v_low).setVisibility(View.GONE);
        helper.getView(R.id.v_high).setVisibility(View.GONE);
        helper.getView(R.id.v_useful).setVisibility(View.GONE);
    }

    /**
     * Points at the adapter made by the most recent featured-teacher bind; each bind replaces it.
     */
    private GoodTeacherAdapter teacherAdapter;

    private void convertGoodTeacher(BaseViewHolder helper, CollegeEntity item) {
        RecyclerView rv = helper.getView(R.id.recycler);
        // The override keeps the manager from reporting vertical scrolling; with HORIZONTAL
        // orientation the strip scrolls sideways only.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        // A new adapter is made on every bind over the entity's own teacher list, so the list
        // passed to the focus listener is the one this adapter shows, and a change to it followed
        // by notifyTeacherAdapterRefresh redraws that card.
        teacherAdapter = new GoodTeacherAdapter(R.layout.item_good_teacher_item, item.teacherBeanList);
        teacherAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(focusClickListener != null){
                    focusClickListener.onExceTeacherFocusClick(item.teacherBeanList,position);
                }
            }
        });
        rv.setAdapter(teacherAdapter);
        helper.getView(R.id.tv_more).setOnClickListener(v->{
            mContext.startActivity(new Intent(mContext, MoreTeacherActivity.class));
        });
    }

    private void convertItem(BaseViewHolder helper, CollegeEntity item) {
        // The tap passes the category id as text along with its name to the article list screen.
        helper.setText(R.id.tv_title, item.getCateBean().getName());
        Glide.with(mContext).load(item.getCateBean().getImage()).into((ImageView) helper.getView(R.id.iv_bg));
        helper.getView(R.id.fl_item).setOnClickListener(view -> {
            ArticleListActivity.start(mContext, item.getCateBean().getId() + "", item.getCateBean().getName());
        });
    }

    private void convertBanner(BaseViewHolder helper, CollegeEntity item) {
        Banner banner = helper.getView(R.id.banner);
        ArrayList<String> list = new ArrayList<>();
        // Image URLs are collected in banner order, so the position given to the click listener
        // indexes the same entry in getBannerList for its link.
        for (CollegeBean.SlideBean.ListBean listBean : item.getBannerList()) {
            list.add(listBean.getImage());
        }
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader())
                //设置图片集合
                .setImages(list)
                .setOnBannerListener((position) -> {
                    Router.route(mContext, item.getBannerList().get(position).getUrl());
                })
                .start();
    }


}
