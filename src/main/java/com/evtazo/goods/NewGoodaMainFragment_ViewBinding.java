/*
 * Connects a NewGoodaMainFragment to its inflated view tree: the constructor finds each required
 * view by id, stores it in the fragment's fields, and puts debounced click listeners on four views
 * that all call the fragment's OnClick. unbind undoes both steps and may run only once per
 * binding; a second call throws. The constructor therefore needs the fragment's root view after
 * inflation, and unbind belongs before that view is discarded.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the fragment's views by id and routes their clicks to the click handler.
 */
public class NewGoodaMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NewGoodaMainFragment target;

  /**
   * The four click views are kept here so unbind can remove their listeners; three of them have no
   * fragment field and are reachable only through these.
   */
  private View addView;
  private View shareGoodView;
  private View homepageView;
  private View buyGoodsView;

  public NewGoodaMainFragment_ViewBinding(final NewGoodaMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has a different class; the quoted description goes into that message.
    target.top_relative_layout = Utils.findRequiredViewAsType(source, R.id.top_relative_layout, "field 'top_relative_layout'", RelativeLayout.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.no_tuisong = Utils.findRequiredViewAsType(source, R.id.no_tuisong, "field 'no_tuisong'", AppCompatTextView.class);
    target.share_good_price = Utils.findRequiredViewAsType(source, R.id.share_good_price, "field 'share_good_price'", AppCompatTextView.class);
    target.buy_goods_price = Utils.findRequiredViewAsType(source, R.id.buy_goods_price, "field 'buy_goods_price'", AppCompatTextView.class);
    target.type_txt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'type_txt'", AppCompatTextView.class);
    target.share_status_textview = Utils.findRequiredViewAsType(source, R.id.share_status_textview, "field 'share_status_textview'", AppCompatTextView.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.type_img = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'type_img'", ImageView.class);
    target.good_name = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'good_name'", AppCompatTextView.class);
    target.good_price = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'good_price'", AppCompatTextView.class);
    target.market_price = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'market_price'", AppCompatTextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", AppCompatTextView.class);
    target.recommendation_recyvle = Utils.findRequiredViewAsType(source, R.id.recommendation_recyvle, "field 'recommendation_recyvle'", RecyclerView.class);
    target.praise = Utils.findRequiredViewAsType(source, R.id.praise, "field 'praise'", AppCompatTextView.class);
    target.earn = Utils.findRequiredViewAsType(source, R.id.earn, "field 'earn'", AppCompatTextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.recommendation_img = Utils.findRequiredViewAsType(source, R.id.recommendation_img, "field 'recommendation_img'", ImageView.class);
    target.volume_layout = Utils.findRequiredViewAsType(source, R.id.volume_layout, "field 'volume_layout'", RelativeLayout.class);
    // The add view is both a field and a click target, so it is looked up once untyped, then cast,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'OnClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", AppCompatTextView.class);
    addView = view;
    // Debouncing ignores a click that arrives before the previous one has been re-enabled on the
    // main thread, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so one handler can serve all four buttons.
        target.OnClick(clicked);
      }
    });
    // No field is bound for share_good; only its listener is set, and homepage and buy_goods below
    // work the same way.
    view = Utils.findRequiredView(source, R.id.share_good, "method 'OnClick'");
    shareGoodView = view;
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
    view = Utils.findRequiredView(source, R.id.buy_goods, "method 'OnClick'");
    buyGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewGoodaMainFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the fragment no longer holds views after its tree is released; code
    // that reads them after unbind sees null.
    target.top_relative_layout = null;
    target.smart_refresh_layout = null;
    target.no_tuisong = null;
    target.share_good_price = null;
    target.buy_goods_price = null;
    target.type_txt = null;
    target.share_status_textview = null;
    target.banner_view = null;
    target.type_img = null;
    target.good_name = null;
    target.good_price = null;
    target.market_price = null;
    target.shop_name = null;
    target.recommendation_recyvle = null;
    target.praise = null;
    target.earn = null;
    target.bottom_layout = null;
    target.recommendation_img = null;
    target.volume_layout = null;
    target.add = null;

    // Listeners are removed because each one captures target and would otherwise keep the fragment
    // reachable from these views.
    addView.setOnClickListener(null);
    addView = null;
    shareGoodView.setOnClickListener(null);
    shareGoodView = null;
    homepageView.setOnClickListener(null);
    homepageView = null;
    buyGoodsView.setOnClickListener(null);
    buyGoodsView = null;
  }
}
