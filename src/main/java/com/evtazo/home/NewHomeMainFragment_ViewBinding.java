/*
 * Connects a NewHomeMainFragment to its inflated home layout. The constructor stores twenty-eight
 * views in the fragment's fields and sends clicks from ten of them to the fragment's single
 * OnClick handler. Every lookup is required, so the layout must contain each id with a matching
 * type. unbind() reverses both steps in one pass, and the fragment's fields are null from then on.
 */
package com.evtazo.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtazo.R;
import com.evtazo.common.view.DownTimeActivityView;
import com.evtazo.utils.view.ArcHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;

/**
 * Binds the views of NewHomeMainFragment's layout into its fields and routes clicks to its OnClick handler;
 * unbind() clears them again.
 */
public class NewHomeMainFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind() sets it to null, and later calls use that to detect a repeated
   * unbind.
   */
  private NewHomeMainFragment target;

  /**
   * One field per click source, held only so unbind() can remove each listener after the
   * fragment's own fields are already null.
   */
  private View view_cire_img;
  private View view_img_money_show;
  private View view_img_new_user;
  private View view_img1;
  private View view_img2;
  private View view_tv_recycle_hot;
  private View view_tv_recycle_tb;
  private View view_tv_recycle_jd;
  private View view_tv_recycle_pdd;
  private View view_img_hint_recommend;

  /**
   * Runs once per inflated view. A missing id or a view of the wrong class throws from the lookup,
   * leaving the fields assigned before it set and the rest untouched.
   */
  public NewHomeMainFragment_ViewBinding(final NewHomeMainFragment target, View source) {
    this.target = target;

    View view;
    // Views needed only as fields use findRequiredViewAsType, which looks up and casts in one
    // call. The quoted field name appears only in its error message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.tbv_home_main = Utils.findRequiredViewAsType(source, R.id.tbv_home_main, "field 'tbv_home_main'", TextBannerView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.icon_recycle = Utils.findRequiredViewAsType(source, R.id.icon_recycle, "field 'icon_recycle'", RecyclerView.class);
    target.selected_recycle = Utils.findRequiredViewAsType(source, R.id.selected_recycle, "field 'selected_recycle'", RecyclerView.class);
    target.recommendation_recyvle = Utils.findRequiredViewAsType(source, R.id.recommendation_recyvle, "field 'recommendation_recyvle'", RecyclerView.class);
    // Click sources that are also fields are found as plain views first and then cast for the
    // field, so the same view object serves both.
    view = Utils.findRequiredView(source, R.id.tv_recycle_hot, "field 'tvHot' and method 'OnClick'");
    // The four tv_recycle_* views land in fields whose names differ from their ids.
    target.tvHot = Utils.castView(view, R.id.tv_recycle_hot, "field 'tvHot'", TextView.class);
    view_tv_recycle_hot = view;
    // Each listener forwards the tapped view to OnClick. The debouncing flag is shared across all
    // listeners, so a second tap on any bound view is dropped until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recycle_tb, "field 'tvTaoBao' and method 'OnClick'");
    target.tvTaoBao = Utils.castView(view, R.id.tv_recycle_tb, "field 'tvTaoBao'", TextView.class);
    view_tv_recycle_tb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recycle_jd, "field 'tvJingDong' and method 'OnClick'");
    target.tvJingDong = Utils.castView(view, R.id.tv_recycle_jd, "field 'tvJingDong'", TextView.class);
    view_tv_recycle_jd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recycle_pdd, "field 'tvPDD' and method 'OnClick'");
    target.tvPDD = Utils.castView(view, R.id.tv_recycle_pdd, "field 'tvPDD'", TextView.class);
    view_tv_recycle_pdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These three are display-only views. view_top is bound as the custom ArcHeaderView type, so
    // the layout must use that class for the cast to pass.
    target.new_person_img = Utils.findRequiredViewAsType(source, R.id.new_person_img, "field 'new_person_img'", ImageView.class);
    target.new_comment_for_you = Utils.findRequiredViewAsType(source, R.id.new_comment_for_you, "field 'new_comment_for_you'", ImageView.class);
    target.view_top = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'view_top'", ArcHeaderView.class);
    view = Utils.findRequiredView(source, R.id.cire_img, "field 'cire_img' and method 'OnClick'");
    target.cire_img = Utils.castView(view, R.id.cire_img, "field 'cire_img'", ImageView.class);
    view_cire_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'OnClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    view_img1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'OnClick'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    view_img2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The id named view is bound with View.class, so any view type passes. jd and tb take their
    // views from the jd_activity and tb_activity ids.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.jd = Utils.findRequiredViewAsType(source, R.id.jd_activity, "field 'jd'", DownTimeActivityView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb_activity, "field 'tb'", DownTimeActivityView.class);
    // imgShowMoney and imgNewUser are click sources too, so OnClick has to distinguish all ten
    // sources by the view it receives.
    view = Utils.findRequiredView(source, R.id.img_money_show, "field 'imgShowMoney' and method 'OnClick'");
    target.imgShowMoney = Utils.castView(view, R.id.img_money_show, "field 'imgShowMoney'", ImageView.class);
    view_img_money_show = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_new_user, "field 'imgNewUser' and method 'OnClick'");
    target.imgNewUser = Utils.castView(view, R.id.img_new_user, "field 'imgNewUser'", ImageView.class);
    view_img_new_user = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The activity container and the two sections are bound with the exact classes LinearLayout,
    // RelativeLayout and FrameLayout. Changing a container's type in the layout breaks the cast
    // here.
    target.llActivityContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_container, "field 'llActivityContainer'", LinearLayout.class);
    target.rlNewUserSelect = Utils.findRequiredViewAsType(source, R.id.rl_new_user_select, "field 'rlNewUserSelect'", RelativeLayout.class);
    target.rlRecommendForU = Utils.findRequiredViewAsType(source, R.id.rl_recommend_for_u, "field 'rlRecommendForU'", FrameLayout.class);
    // imgHintRecommend is the last click source bound; the two top containers after it are fields
    // only.
    view = Utils.findRequiredView(source, R.id.img_hint_recommend, "field 'imgHintRecommend' and method 'OnClick'");
    target.imgHintRecommend = Utils.castView(view, R.id.img_hint_recommend, "field 'imgHintRecommend'", ImageView.class);
    view_img_hint_recommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.top_relative_layout = Utils.findRequiredViewAsType(source, R.id.top_relative_layout, "field 'top_relative_layout'", LinearLayout.class);
    target.top_frameLayout = Utils.findRequiredViewAsType(source, R.id.top_frameLayout, "field 'top_frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewHomeMainFragment target = this.target;
    // Throws on a second call because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight fields set in the constructor are nulled, so the fragment no longer holds
    // views of the destroyed layout.
    target.appBarLayout = null;
    target.banner_view = null;
    target.tbv_home_main = null;
    target.smart_refresh_layout = null;
    target.icon_recycle = null;
    target.selected_recycle = null;
    target.recommendation_recyvle = null;
    target.tvHot = null;
    target.tvTaoBao = null;
    target.tvJingDong = null;
    target.tvPDD = null;
    target.new_person_img = null;
    target.new_comment_for_you = null;
    target.view_top = null;
    target.cire_img = null;
    target.img1 = null;
    target.img2 = null;
    target.view = null;
    target.jd = null;
    target.tb = null;
    target.imgShowMoney = null;
    target.imgNewUser = null;
    target.llActivityContainer = null;
    target.rlNewUserSelect = null;
    target.rlRecommendForU = null;
    target.imgHintRecommend = null;
    target.top_relative_layout = null;
    target.top_frameLayout = null;

    // The ten listeners are cleared through the saved views, since the fragment's fields were
    // nulled above. The order differs from binding, but each source is covered.
    view_cire_img.setOnClickListener(null);
    view_cire_img = null;
    view_img_money_show.setOnClickListener(null);
    view_img_money_show = null;
    view_img_new_user.setOnClickListener(null);
    view_img_new_user = null;
    view_img1.setOnClickListener(null);
    view_img1 = null;
    view_img2.setOnClickListener(null);
    view_img2 = null;
    view_tv_recycle_hot.setOnClickListener(null);
    view_tv_recycle_hot = null;
    view_tv_recycle_tb.setOnClickListener(null);
    view_tv_recycle_tb = null;
    view_tv_recycle_jd.setOnClickListener(null);
    view_tv_recycle_jd = null;
    view_tv_recycle_pdd.setOnClickListener(null);
    view_tv_recycle_pdd = null;
    view_img_hint_recommend.setOnClickListener(null);
    view_img_hint_recommend = null;
  }
}
