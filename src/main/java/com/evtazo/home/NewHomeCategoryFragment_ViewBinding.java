/*
 * Connects a NewHomeCategoryFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's field and wires five clickable views to the
 * fragment's single OnClick handler. unbind() undoes both steps and may run only once; after it,
 * the fragment's fields are null and must not be used.
 */
package com.evtazo.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Binds the views of NewHomeCategoryFragment's layout into its fields and routes clicks to its OnClick handler;
 * unbind() clears them again.
 */
public class NewHomeCategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind(), which marks the bindings as already released.
   */
  private NewHomeCategoryFragment target;

  /**
   * Kept only to detach listeners in unbind(). Four of these views have no fragment field, and the
   * fragment's cire_img field is nulled before its listener is removed.
   */
  private View view_filter_tab_default;
  private View view_filter_tab_sale;
  private View view_price_layout;
  private View view_filter_tab_afterCounponPrice;
  private View view_cire_img;

  /**
   * source must be the root of the inflated layout. Every lookup is required, so a missing id or a
   * view of another type throws and stops binding midway, leaving the earlier fields set.
   */
  public NewHomeCategoryFragment_ViewBinding(final NewHomeCategoryFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field only for the error message of a failed lookup.
    target.mKLoader = Utils.findRequiredViewAsType(source, R.id.mKLoader, "field 'mKLoader'", MKLoader.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.top_coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.top_coordinatorLayout, "field 'top_coordinatorLayout'", CoordinatorLayout.class);
    target.icon_recycle = Utils.findRequiredViewAsType(source, R.id.icon_recycle, "field 'icon_recycle'", RecyclerView.class);
    target.goods_recyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'goods_recyclerView'", RecyclerView.class);
    // cire_img is both a field and a click source, so the raw view is found once, cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.cire_img, "field 'cire_img' and method 'OnClick'");
    target.cire_img = Utils.castView(view, R.id.cire_img, "field 'cire_img'", ImageView.class);
    view_cire_img = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click it
    // ignores further clicks until a re-enable posted to the view runs, so a quick double tap on
    // any of these views calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.filter_tab_default_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_default_textview, "field 'filter_tab_default_textview'", TextView.class);
    target.filter_tab_sale_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_sale_textview, "field 'filter_tab_sale_textview'", TextView.class);
    target.filter_tab_afterCounponPrice_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_afterCounponPrice_textview, "field 'filter_tab_afterCounponPrice_textview'", TextView.class);
    target.price_txt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'price_txt'", TextView.class);
    target.price_imageview = Utils.findRequiredViewAsType(source, R.id.price_imageview, "field 'price_imageview'", ImageView.class);
    target.filter_tab_sale_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_sale_imageview, "field 'filter_tab_sale_imageview'", ImageView.class);
    target.filter_tab_afterCounponPrice_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_afterCounponPrice_imageview, "field 'filter_tab_afterCounponPrice_imageview'", ImageView.class);
    // These four views are bound for clicks only. OnClick receives the tapped view and has to tell
    // the sources apart by it.
    view = Utils.findRequiredView(source, R.id.filter_tab_default, "method 'OnClick'");
    view_filter_tab_default = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab_sale, "method 'OnClick'");
    view_filter_tab_sale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_layout, "method 'OnClick'");
    view_price_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab_afterCounponPrice, "method 'OnClick'");
    view_filter_tab_afterCounponPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeCategoryFragment target = this.target;
    // A second call finds target null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the old view tree.
    target.mKLoader = null;
    target.smart_refresh_layout = null;
    target.top_coordinatorLayout = null;
    target.icon_recycle = null;
    target.goods_recyclerView = null;
    target.cire_img = null;
    target.filter_tab_default_textview = null;
    target.filter_tab_sale_textview = null;
    target.filter_tab_afterCounponPrice_textview = null;
    target.price_txt = null;
    target.price_imageview = null;
    target.filter_tab_sale_imageview = null;
    target.filter_tab_afterCounponPrice_imageview = null;

    // Listeners are removed as well, so these views no longer reference the fragment through the
    // anonymous click classes.
    view_filter_tab_default.setOnClickListener(null);
    view_filter_tab_default = null;
    view_filter_tab_sale.setOnClickListener(null);
    view_filter_tab_sale = null;
    view_price_layout.setOnClickListener(null);
    view_price_layout = null;
    view_filter_tab_afterCounponPrice.setOnClickListener(null);
    view_filter_tab_afterCounponPrice = null;
    view_cire_img.setOnClickListener(null);
    view_cire_img = null;
  }
}
