/*
 * Shows one home-screen category page: a five-column grid of sub-category icons above a paged
 * goods list, with pull-to-refresh, load-more and four sort tabs. initView binds the views, reads
 * the category id and page position from the arguments, builds both adapters and wires every
 * listener. The first load waits until either onFragmentFirst runs or the LiveDataBus channel
 * "HomFramentpsiontin" posts this fragment's position, and loadedornot lets only one of them start
 * it. Requests go to NewHomeCategoryPresenter with the shared page, order, sort and price fields.
 * In the view callbacks, getData replaces both lists, getContestSelectiontData replaces the goods
 * list and getLoadAll appends to it.
 */
package com.evtazo.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ali.auth.third.core.context.KernelContext;
import com.billy.android.preloader.PreLoader;
import com.bumptech.glide.Glide;
import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.categoryGoods.NewCategoryGoodsActivity;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.home.Loader.NewCategoryGoodsActivityLoader;
import com.evtazo.home.Loader.NewGoodaMainFragmentLoader;
import com.evtazo.home.bean.ListBean;
import com.evtazo.home.bean.NewHomCategoryBean;
import com.evtazo.home.bean.NewHomeCategoryPresenter;
import com.evtazo.home.bean.NewHomeCategoryView;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.Objects;

/**
 * Acts as the view of its own NewHomeCategoryPresenter, which is attached in initView and detached
 * in onDestroy. The layout fields are bound by ButterKnife between initView and onDestroyView.
 */
public class NewHomeCategoryFragment extends BaseLazyLoadFragment implements NewHomeCategoryView {

    @BindView(R.id.mKLoader)
    MKLoader mKLoader;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.top_coordinatorLayout)
    CoordinatorLayout top_coordinatorLayout;
    @BindView(R.id.icon_recycle)
    RecyclerView icon_recycle;
    @BindView(R.id.goods_recyclerView)
    RecyclerView goods_recyclerView;
    /**
     * Back-to-top button: shown when the goods list comes to rest with item 21 or later visible,
     * and a click on it scrolls the list to position 0.
     */
    @BindView(R.id.cire_img)
    ImageView cire_img;
    //闪送达
   @BindView(R.id.filter_tab_default_textview)
   TextView filter_tab_default_textview;
    // 销量
    @BindView(R.id.filter_tab_sale_textview)
    TextView filter_tab_sale_textview;
    //亦能返
    @BindView(R.id.filter_tab_afterCounponPrice_textview)
    TextView filter_tab_afterCounponPrice_textview;
    @BindView(R.id.price_txt)
    TextView price_txt;
    @BindView(R.id.price_imageview)
    ImageView price_imageview;
    @BindView(R.id.filter_tab_sale_imageview)
    ImageView filter_tab_sale_imageview;
    @BindView(R.id.filter_tab_afterCounponPrice_imageview)
    ImageView filter_tab_afterCounponPrice_imageview;

    /**
     * Created per fragment instance in initView; refresh, loadMore and onDestroy check it for null
     * before use.
     */
    private NewHomeCategoryPresenter newHomeCategoryPresenter;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, after which the bound view
     * fields are null, which is why the callbacks check them.
     */
    private Unbinder unbinder;
    /**
     * Parent category id read from the "cat_id" argument; it is sent as a string with every
     * request and reported as both grade and parent_id in the child-category analytics event.
     */
    private int catId;
    //页码
    private  int page=1;
    //精选排序方式
    private String  order="desc";
    //类型
    private String sort="0";
    // 价格搜索区间右边
    private String maxprice="0";
    // 价格搜索区间左边
    private String minprice="0";
    // 闪送达
    private boolean isselectcomprehensive=true;
    //还控制每个fragment的位置
    private int psiontion;
    /**
     * Per-tab toggles for the price, sales and after-coupon tabs: true means the last tap on that
     * tab asked for descending order, so the next tap asks for ascending. Each flag keeps its
     * value when another tab is chosen, because setColor resets only colors and icons.
     */
    private boolean  isselectprice;
    private boolean  isselectsalce;
    private boolean  isselectafterCounponPrice;
    //最开始没有 ，单击开始触发联网请求
    private boolean  loadedornot;

    @Override
    public int getLayoutId() {
        return R.layout.frament1_newhomeategory;
    }

    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
    }



    /**
     * Runs the first load unless the LiveDataBus observer already did. Setting loadedornot right
     * after init keeps the two entry points from both requesting page 1.
     */
    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        if (!loadedornot){
            init();
            loadedornot=true;
        }

    }

    /**
     * Wraps refresh so that an exception thrown while starting the first load is printed instead
     * of escaping the lifecycle callback or the LiveDataBus observer.
     */
    private void  init(){
        try {
            refresh();
        }catch (Exception e){
             e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        // Binding must come first: every @BindView field used below and in the listeners is null
        // until this call.
        unbinder = ButterKnife.bind(this, view);
//        获取分类ID 和位置
        catId=  getArguments().getInt("cat_id");
        // Position defaults to 0 when the argument is absent; it is compared with the values
        // posted on the HomFramentpsiontin channel. getArguments() must not be null here, or the
        // cat_id read above throws.
        psiontion=getArguments().getInt("psiontion",0);
        newHomeCategoryPresenter=new NewHomeCategoryPresenter();
        // Attaches this fragment as the presenter's view before refresh or loadMore can start any
        // request.
        newHomeCategoryPresenter.onAttach(this);
        goods_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireNonNull makes a detached fragment fail here at once with a NullPointerException
        // instead of later inside the decoration.
        goods_recyclerView.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()), 1));
        icon_recycle.setLayoutManager(new GridLayoutManager(getContext(), 5));
        NewHomIconCategroyAdapter  newHomIconCategroyAdapter=new NewHomIconCategroyAdapter(R.layout.cell_cate2,getContext());
        RecommendationAdapter  recommendationAdapter=new RecommendationAdapter(R.layout.adaptet_newsearchresyult,getContext());
        icon_recycle.setAdapter(newHomIconCategroyAdapter);
        goods_recyclerView.setAdapter(recommendationAdapter);
        // The adapters are passed in as locals, but the callbacks below fetch them again by
        // casting getAdapter(), so the adapter classes installed here must stay the same.
        intOnclic(newHomIconCategroyAdapter,recommendationAdapter);
    }

    private void  intOnclic(NewHomIconCategroyAdapter  newHomIconCategroyAdapter,RecommendationAdapter  recommendationAdapter){

        // Pauses Glide image loads while the list is dragged or settling and resumes them when it
        // comes to rest. The destroyed-activity check avoids calling Glide.with on a destroyed
        // activity, which Glide rejects.
        goods_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 当界面停止滚动时将Glide请求恢复
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            Glide.with(getActivity()).resumeRequests();
                        }
                        // 得到当前界面的布局管理器
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        // 判断是否是线性布局（因为网格布局是LinearLayoutManager的子类，所以这里做一下判断）
                        if (manager instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                            // 获取最后一个可见的ItemPosition
                            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                            // Example: coming to rest with positions 15 to 22 visible gives
                            // lastVisibleItem 22, so the button appears, while resting at 0 to 8
                            // hides it. The button is updated only in the idle state.
                            if (lastVisibleItem > 20) {
                                cire_img.setVisibility(View.VISIBLE);
                            } else {
                                cire_img.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 滚动时暂停Glide的请求
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            Glide.with(getActivity()).pauseRequests();
                        }
                        break;
                }
            }
        });
//        下拉刷新
        smart_refresh_layout.setOnRefreshListener(RefreshLayout -> {
            // Pull-down restarts from page 1 with the current order and sort, so the list keeps
            // the selected tab's order.
            refresh();
        });
//        上拉加载
        smart_refresh_layout.setOnLoadMoreListener(RefreshLayout -> {
            // Load-more asks for the next page with the same order, sort and price fields as the
            // previous request.
            loadMore();
        });

        //点击分类item 对应item position
        newHomIconCategroyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A sub-category tap starts a preload for that category and puts the returned
            // preLoaderId in the intent for NewCategoryGoodsActivity. A null entry at the position
            // is ignored.
            if (newHomIconCategroyAdapter != null && newHomIconCategroyAdapter.getData() != null) {
                NewHomCategoryBean.CategorylistBean bean = newHomIconCategroyAdapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                //预加载
                int id= PreLoader.preLoad(new NewCategoryGoodsActivityLoader(String.valueOf(bean.getId())));
                Intent intent = new Intent(getContext(), NewCategoryGoodsActivity.class);
                intent.putExtra("preLoaderId", id);
                intent.putExtra("cat_id",bean.getId());
                intent.putExtra("cat_name",String.valueOf(bean.getName()));
                Objects.requireNonNull(getContext()).startActivity(intent);

                // Reports the child-category tap: grade and parent_id both carry this fragment's
                // catId, and id and name describe the tapped child.
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("grade", String.valueOf(catId));//父类分类
                map.put("id", String.valueOf(bean.getId()));
                map.put("name", bean.getName());
                map.put("parent_id", String.valueOf(catId));
                DimensionStatisticsUtil.statistics(getActivity(), "home_channel_children", map);
            }
        });
        //点击商品item 对应item position
        recommendationAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (recommendationAdapter != null && recommendationAdapter.getData() != null) {
                ListBean bean = recommendationAdapter.getData().get(position);
                if (bean == null) {
                    return;
                }

                // 加载商品详情
                int id= PreLoader.preLoad(new NewGoodaMainFragmentLoader(String.valueOf(bean.getId())));
                Intent intent = new Intent(getContext(), GoodsActivity.class);
                intent.putExtra("preLoaderId", id);
                intent.putExtra("goods_id", String.valueOf(bean.getId()));
                startActivity(intent);

                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("sku_id", String.valueOf(bean.getId()));
                map.put("sku_name", bean.getSku_name());
                DimensionStatisticsUtil.statistics(getActivity(), "goodslist_click", map);
            }
        });

        // 内部点击  分享赚钱
        recommendationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the price_share child view is handled; other child clicks fall through the
            // switch and do nothing.
            switch (view.getId()) {
                case R.id.price_share:
                    // Sharing requires a login. A logged-out user is sent to PassportActivity
                    // instead, and no share screen or analytics event follows.
                    if (Auth.isLogined(KernelContext.getApplicationContext())) {

                        if (recommendationAdapter != null && recommendationAdapter.getData() != null) {
                            ListBean bean = recommendationAdapter.getData().get(position);
                            if (bean == null) {
                                return;
                            }
                            Intent intent = new Intent(getContext(), NewGoodsShareActivity.class);
                            intent.putExtra("goods_id", String.valueOf(bean.getId()));
                            intent.putExtra("typri", 1);
                            startActivity(intent);
                            ArrayMap<String, String> map = new ArrayMap<>();
                            map.put("sku_id", String.valueOf(bean.getId()));
                            map.put("sku_name", bean.getSku_name());
                            // Logs the share tap under the same goodslist_click event and keys as
                            // a plain item click.
                            DimensionStatisticsUtil.statistics(getActivity(), "goodslist_click", map);
                        }
                    } else {
                        startActivity(new Intent(getContext(), PassportActivity.class));
                    }
                    break;
            }
        });
        // Observed with this fragment as lifecycle owner, so updates stop once it is destroyed.
        // Example: with psiontion 2, a post of 2 starts the first load once, while posts of other
        // values, or of 2 after loading, do nothing.
        LiveDataBus.get().with("HomFramentpsiontin", int.class).observe(this, integer -> {
            if (integer==psiontion ){
                if (!loadedornot){
                    loadedornot=true;
                    init();
                }
            }
        });

    }

    /**
     * Increments page before the request, so the first load-more after a refresh asks for page 2;
     * getLoadAll appends the result.
     */
    private void loadMore() {
        if (newHomeCategoryPresenter!=null){
            page++;
            newHomeCategoryPresenter.getLoadAll(getContext(),String.valueOf(catId),page,order,sort,minprice,maxprice);
        }

    }

    /**
     * Resets page to 1 even when the presenter is missing, so a later loadMore still counts on
     * from 1.
     */
    private void  refresh(){
        page=1;
        if (newHomeCategoryPresenter!=null){
            newHomeCategoryPresenter.getData(getContext(),String.valueOf(catId),page,order,sort,minprice,maxprice);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached only when the fragment itself is destroyed, not when its view
        // is.
        if (newHomeCategoryPresenter!=null){
            newHomeCategoryPresenter.onDetach();
        }
    }

    @Override
    public void getData(NewHomCategoryBean newHomCategoryBean) {
        // The try block catches failures such as a null bean, so a bad response leaves the screen
        // unchanged apart from the steps already done.
        try {
        if (smart_refresh_layout!=null){
            // Stops the pull-to-refresh animation before the lists are touched, so it ends even if
            // a later step throws.
            smart_refresh_layout.finishRefresh();
        }
        if (top_coordinatorLayout!=null){
            top_coordinatorLayout.setVisibility(View.VISIBLE);
        }
        if (newHomCategoryBean.getCategorylist()!=null){
           if (icon_recycle!=null&&icon_recycle.getAdapter()!=null){
               // The loading indicator is hidden only when a category list arrives; a response
               // without one leaves it showing.
               if (mKLoader.getVisibility() == View.VISIBLE) {
                   mKLoader.setVisibility(View.GONE);
               }
               NewHomIconCategroyAdapter newHomIconCategroyAdapter = (NewHomIconCategroyAdapter) icon_recycle.getAdapter();
               // Clears the old icons before the new list is installed, so the grid shows only
               // this response.
               newHomIconCategroyAdapter.getData().clear();
               newHomIconCategroyAdapter.setNewData(newHomCategoryBean.getCategorylist());
           }
        }
        if (newHomCategoryBean.getList() !=null){
            if (goods_recyclerView!=null&&goods_recyclerView.getAdapter()!=null){
                RecommendationAdapter  recommendationAdapter = (RecommendationAdapter) goods_recyclerView.getAdapter();
                // Replaces the goods with this response; appending happens only in getLoadAll.
                recommendationAdapter.getData().clear();
                recommendationAdapter.setNewData(newHomCategoryBean.getList());

            }
        }
      }catch (Exception e){
         e.printStackTrace();
        }

    }

    @Override
    public void getContestSelectiontData(NewHomCategoryBean newHomCategoryBean) {
        // A response without a goods list is ignored, which leaves the goods list empty after a
        // tab click in OnClick has cleared it.
        if (newHomCategoryBean.getList() ==null){
            return;
        }
        if (goods_recyclerView!=null&&goods_recyclerView.getAdapter()!=null){
            RecommendationAdapter  recommendationAdapter = (RecommendationAdapter) goods_recyclerView.getAdapter();
            recommendationAdapter.setNewData(newHomCategoryBean.getList());

        }
    }

    @Override
    public void getLoadAll(NewHomCategoryBean newHomCategoryBean) {
      try {
          smart_refresh_layout.finishLoadMore();
          if (newHomCategoryBean.getList() !=null){
              if (goods_recyclerView!=null&&goods_recyclerView.getAdapter()!=null){
                  RecommendationAdapter  recommendationAdapter = (RecommendationAdapter) goods_recyclerView.getAdapter();
                  // Example: with 20 items shown and 10 arriving, oldLen is 20 and the call is
                  // notifyItemRangeInserted(20, 10), so only the new rows are bound.
                  int oldLen = recommendationAdapter.getData().size();
                  recommendationAdapter.getData().addAll(newHomCategoryBean.getList());
                  recommendationAdapter.notifyItemRangeInserted(oldLen, recommendationAdapter.getData().size() - oldLen);
              }
          }
      }catch (Exception e){
          e.printStackTrace();
      }

    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String tag) {
        showProgressDialog();
    }
    /**
     * Handles the back-to-top button and the four sort tabs. Each tab click calls setColor to
     * reset all tabs, empties the goods list, highlights its own tab and then requests page 1 with
     * its sort code.
     */
    @OnClick({R.id.filter_tab_default,R.id.filter_tab_sale,R.id.price_layout,R.id.filter_tab_afterCounponPrice,R.id.cire_img})
    public void  OnClick(View view){
       try {
           switch (view.getId()){
               case   R.id.cire_img:
                     // Jumps without animation. The button is hidden again only when a later
                     // scroll comes to rest near the top.
                     goods_recyclerView.scrollToPosition(0);
                     break;
               //闪送 达
               case  R.id.filter_tab_default:
                   setColor();
                   if (goods_recyclerView!=null&&goods_recyclerView.getAdapter()!=null){
                       RecommendationAdapter  recommendationAdapter = (RecommendationAdapter) goods_recyclerView.getAdapter();
                       recommendationAdapter.getData().clear();
                       recommendationAdapter.notifyDataSetChanged();
                   }
                   // The default tab always reloads after the clear above, even when it is
                   // already selected.
                   isselectcomprehensive=true;
                   filter_tab_default_textview.setTextColor(getResources().getColor(R.color.endOrange));
                   // The default tab always sets order to desc and sort to 0, the values the
                   // fields start with, so it matches what the first refresh requests.
                   if (newHomeCategoryPresenter!=null){
                       page=1;
                       order="desc";
                       sort="0";
                       newHomeCategoryPresenter.getContestSelectionData(getContext(),String.valueOf(catId),page,order,sort,minprice,maxprice);
                   }
                   break;
                   //销量 排序
               case  R.id.filter_tab_sale:
                   setColor();
                   if (goods_recyclerView!=null&&goods_recyclerView.getAdapter()!=null){
                       RecommendationAdapter  recommendationAdapter = (RecommendationAdapter) goods_recyclerView.getAdapter();
                       recommendationAdapter.getData().clear();
                       recommendationAdapter.notifyDataSetChanged();
                   }
                   isselectcomprehensive=false;
                   filter_tab_sale_textview.setTextColor(getResources().getColor(R.color.endOrange));
                   // Toggle example: the first sales tap finds isselectsalce false, sets it true,
                   // shows filter_down and requests sort 3 in desc order. The next tap flips to
                   // asc with filter_up.
                   if (isselectsalce==true){
                       isselectsalce=false;
                       filter_tab_sale_imageview.setImageResource(R.drawable.filter_up);
                       page=1;
                       order="asc";
                       sort="3";
                       newHomeCategoryPresenter.getContestSelectionData(getContext(),String.valueOf(catId),page,order,sort,minprice,maxprice);
                   }else {
                       isselectsalce=true;
                       filter_tab_sale_imageview.setImageResource(R.drawable.filter_down);
                       page=1;
                       order="desc";
                       sort="3";
                       newHomeCategoryPresenter.getContestSelectionData(getContext(),String.valueOf(catId),page,order,sort,minprice,maxprice);
                   }
                   break;

               // The price tab uses sort code 1 with the same toggle as sales. The image set here
               // replaces the neutral icon that setColor just applied.
               case  R.id.price_layout:
                   setColor();
                   if (goods_recyclerView!=null&&goods_recyclerView.getAdapter()!=null){
                       RecommendationAdapter  recommendationAdapter = (RecommendationAdapter) goods_recyclerView.getAdapter();
                       recommendationAdapter.getData().clear();
                       recommendationAdapter.notifyDataSetChanged();
                   }
                   isselectcomprehensive=false;
                   price_txt.setTextColor(getResources().getColor(R.color.endOrange));
                   if (isselectprice==true){
                       isselectprice=false;
                       price_imageview.setImageResource(R.drawable.filter_up);
                       page=1;
                       order="asc";
                       sort="1";
                       newHomeCategoryPresenter.getContestSelectionData(getContext(),String.valueOf(catId),page,order,sort,minprice,maxprice);
                   }else {
                       isselectprice=true;
                       price_imageview.setImageResource(R.drawable.filter_down);
                       page=1;
                       order="desc";
                       sort="1";
                       newHomeCategoryPresenter.getContestSelectionData(getContext(),String.valueOf(catId),page,order,sort,minprice,maxprice);
                   }

                   break;
               // The after-coupon tab uses sort code 2 with the same toggle pattern, keyed on
               // isselectafterCounponPrice.
               case   R.id.filter_tab_afterCounponPrice:
                   setColor();
                   if (goods_recyclerView!=null&&goods_recyclerView.getAdapter()!=null){
                       RecommendationAdapter  recommendationAdapter = (RecommendationAdapter) goods_recyclerView.getAdapter();
                       recommendationAdapter.getData().clear();
                       recommendationAdapter.notifyDataSetChanged();
                   }
                   isselectcomprehensive=false;
                   filter_tab_afterCounponPrice_textview.setTextColor(getResources().getColor(R.color.endOrange));

                   if (isselectafterCounponPrice){
                       isselectafterCounponPrice=false;
                       filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter_up);
                       page=1;
                       order="asc";
                       sort="2";
                       newHomeCategoryPresenter.getContestSelectionData(getContext(),String.valueOf(catId),page,order,sort,minprice,maxprice);
                   }else {
                       isselectafterCounponPrice=true;
                       filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter_down);
                       page=1;
                       order="desc";
                       sort="2";
                       newHomeCategoryPresenter.getContestSelectionData(getContext(),String.valueOf(catId),page,order,sort,minprice,maxprice);
                   }

                   break;

           }
       }catch (Exception  e){
           e.printStackTrace();
       }
    }
    //    设置字体颜色
    private  void  setColor(){
        // Resets all four tab labels to the normal color and the three sortable icons to the
        // neutral filter image. Callers highlight the chosen tab afterwards, so this must run
        // first or the highlight would be undone.
        filter_tab_default_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
        filter_tab_afterCounponPrice_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
        price_txt.setTextColor(getResources().getColor(R.color.add_title_text_color));
        filter_tab_sale_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter);
        price_imageview .setImageResource(R.drawable.filter);
        filter_tab_sale_imageview.setImageResource(R.drawable.filter);

    }

    @Override
    public void onToast(String s, int message) {
        // Ends both the refresh and the load-more animation, since the message may answer either
        // kind of request.
        if (smart_refresh_layout!=null){
            smart_refresh_layout.finishRefresh();
            smart_refresh_layout.finishLoadMore();
        }
        ToastUtils.showToast(getContext(),s);
    }

}
