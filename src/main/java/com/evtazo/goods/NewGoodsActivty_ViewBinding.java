/*
 * Connects a NewGoodsActivty to its views: the constructor finds each required view by id, stores
 * it in the activity's fields, and puts debounced click listeners on nine views that all call the
 * activity's OnClick. unbind clears the fields and listeners and throws if run a second time. The
 * one-argument constructor reads the window's decor view, so setContentView has to have run first;
 * before that the required-view lookups throw.
 */
package com.evtazo.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.utils.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;

/**
 * Binds the activity's views by id and routes their clicks to the click handler.
 */
public class NewGoodsActivty_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as cleared.
   */
  private NewGoodsActivty target;

  /**
   * Each click view is kept so unbind can detach its listener; buy_goods, homepage and share_good
   * have no activity field and exist only here.
   */
  private View volumeLayoutView;
  private View imgBackView;
  private View leftBackView;
  private View addGroupHelpView;
  private View goodsView;
  private View goodsDeatilsView;
  private View buyGoodsView;
  private View homepageView;
  private View shareGoodView;

  public NewGoodsActivty_ViewBinding(NewGoodsActivty target) {
    // Uses the window's decor view as the search root, which covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This form lets a caller pass any root that contains all the ids below.
   */
  public NewGoodsActivty_ViewBinding(final NewGoodsActivty target, View source) {
    this.target = target;

    View view;
    // The field name banner_viewi differs from the id banner_view, and noPush below is bound to
    // no_tuisong; a rename on either side has to be mirrored here and in unbind.
    target.banner_viewi = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_viewi'", Banner.class);
    target.good_price = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'good_price'", AppCompatTextView.class);
    target.market_price = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'market_price'", AppCompatTextView.class);
    target.buy_goods_price = Utils.findRequiredViewAsType(source, R.id.buy_goods_price, "field 'buy_goods_price'", AppCompatTextView.class);
    target.share_good_price = Utils.findRequiredViewAsType(source, R.id.share_good_price, "field 'share_good_price'", AppCompatTextView.class);
    target.volume_price = Utils.findRequiredViewAsType(source, R.id.volume_price, "field 'volume_price'", AppCompatTextView.class);
    target.type_img = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'type_img'", ImageView.class);
    target.good_name = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'good_name'", AppCompatTextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", AppCompatTextView.class);
    target.good_details = Utils.findRequiredViewAsType(source, R.id.good_details, "field 'good_details'", AppCompatTextView.class);
    target.noPush = Utils.findRequiredViewAsType(source, R.id.no_tuisong, "field 'noPush'", AppCompatTextView.class);
    target.praise = Utils.findRequiredViewAsType(source, R.id.praise, "field 'praise'", AppCompatTextView.class);
    target.txt_shop_details = Utils.findRequiredViewAsType(source, R.id.txt_shop_details, "field 'txt_shop_details'", AppCompatTextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.earn = Utils.findRequiredViewAsType(source, R.id.earn, "field 'earn'", AppCompatTextView.class);
    target.time_effective = Utils.findRequiredViewAsType(source, R.id.time_effective, "field 'time_effective'", AppCompatTextView.class);
    target.purse_layout = Utils.findRequiredViewAsType(source, R.id.purse_layout, "field 'purse_layout'", LinearLayout.class);
    // volume_layout is both a field and a click target, so it is found once untyped, cast to
    // RelativeLayout, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.volume_layout, "field 'volume_layout' and method 'OnClick'");
    target.volume_layout = Utils.castView(view, R.id.volume_layout, "field 'volume_layout'", RelativeLayout.class);
    volumeLayoutView = view;
    // Debouncing drops a second click that arrives before the first has been re-enabled on the
    // main thread, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the clicked view to the same OnClick, so one handler can tell the
        // nine sources apart by the view.
        target.OnClick(clicked);
      }
    });
    // The layout must use ObservableScrollView for this id; any other class makes the cast fail
    // with IllegalStateException.
    target.nest_scroll_view = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nest_scroll_view'", ObservableScrollView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.img_details = Utils.findRequiredViewAsType(source, R.id.img_details, "field 'img_details'", RecyclerView.class);
    target.recommendation_recyvle = Utils.findRequiredViewAsType(source, R.id.recommendation_recyvle, "field 'recommendation_recyvle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The view under classicsHeader must be the SmartRefreshLayout library's ClassicsHeader class
    // for this cast to succeed.
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.classicsHeader, "field 'classicsHeader'", ClassicsHeader.class);
    target.headview = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headview'", RelativeLayout.class);
    target.top_relative_layout = Utils.findRequiredViewAsType(source, R.id.top_relative_layout, "field 'top_relative_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'OnClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The id add_group_help is bound to the field addGroupHelp, so id and field name are spelled
    // differently.
    view = Utils.findRequiredView(source, R.id.add_group_help, "field 'addGroupHelp' and method 'OnClick'");
    target.addGroupHelp = Utils.castView(view, R.id.add_group_help, "field 'addGroupHelp'", AppCompatTextView.class);
    addGroupHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.rlGroupHelp = Utils.findRequiredViewAsType(source, R.id.rl_group_help, "field 'rlGroupHelp'", RelativeLayout.class);
    // goods and goods_deatils are both fields and click targets, handled like volume_layout above.
    view = Utils.findRequiredView(source, R.id.goods, "field 'goods' and method 'OnClick'");
    target.goods = Utils.castView(view, R.id.goods, "field 'goods'", AppCompatTextView.class);
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_deatils, "field 'goods_deatils' and method 'OnClick'");
    target.goods_deatils = Utils.castView(view, R.id.goods_deatils, "field 'goods_deatils'", AppCompatTextView.class);
    goodsDeatilsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // findRequiredView is used without a cast, so any view class in the layout is accepted for
    // view_goods and view_deatils.
    target.view_goods = Utils.findRequiredView(source, R.id.view_goods, "field 'view_goods'");
    target.view_deatils = Utils.findRequiredView(source, R.id.view_deatils, "field 'view_deatils'");
    target.recommendation_img = Utils.findRequiredViewAsType(source, R.id.recommendation_img, "field 'recommendation_img'", ImageView.class);
    target.type_txt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'type_txt'", AppCompatTextView.class);
    // buy_goods, homepage and share_good only get listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.buy_goods, "method 'OnClick'");
    buyGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage, "method 'OnClick'");
    homepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_good, "method 'OnClick'");
    shareGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewGoodsActivty target = this.target;
    // Repeat calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind; reading them afterwards gives
    // null.
    target.banner_viewi = null;
    target.good_price = null;
    target.market_price = null;
    target.buy_goods_price = null;
    target.share_good_price = null;
    target.volume_price = null;
    target.type_img = null;
    target.good_name = null;
    target.shop_name = null;
    target.good_details = null;
    target.noPush = null;
    target.praise = null;
    target.txt_shop_details = null;
    target.bottom_layout = null;
    target.earn = null;
    target.time_effective = null;
    target.purse_layout = null;
    target.volume_layout = null;
    target.nest_scroll_view = null;
    target.smart_refresh_layout = null;
    target.img_details = null;
    target.recommendation_recyvle = null;
    target.img_back = null;
    target.classicsHeader = null;
    target.headview = null;
    target.top_relative_layout = null;
    target.left_back = null;
    target.addGroupHelp = null;
    target.rlGroupHelp = null;
    target.goods = null;
    target.goods_deatils = null;
    target.view_goods = null;
    target.view_deatils = null;
    target.recommendation_img = null;
    target.type_txt = null;

    // Each anonymous listener holds target, so removing them breaks the link from the views back
    // to the activity.
    volumeLayoutView.setOnClickListener(null);
    volumeLayoutView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    addGroupHelpView.setOnClickListener(null);
    addGroupHelpView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
    goodsDeatilsView.setOnClickListener(null);
    goodsDeatilsView = null;
    buyGoodsView.setOnClickListener(null);
    buyGoodsView = null;
    homepageView.setOnClickListener(null);
    homepageView = null;
    shareGoodView.setOnClickListener(null);
    shareGoodView = null;
  }
}
