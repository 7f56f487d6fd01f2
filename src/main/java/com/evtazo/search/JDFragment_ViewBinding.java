/*
 * Looks up JDFragment's list, refresh, switch, filter-tab and header views by id and stores them
 * in its fields. Six of those views also get a listener that forwards the clicked view to the
 * fragment's OnClick, and each is kept in a private field here. unbind() must follow construction
 * exactly once: it nulls every bound field on the fragment, then detaches the six listeners
 * through the kept references.
 */
package com.evtazo.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtazo.R;
import com.evtazo.common.view.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of JDFragment's layout into its fields and routes clicks to its OnClick handler;
 * unbind() clears them again.
 */
public class JDFragment_ViewBinding implements Unbinder {
  private JDFragment target;

  /**
   * The clickable views are kept here as well as on the fragment, so unbind() can still reach them
   * after the fragment's fields are nulled.
   */
  private View view_cire_img;
  private View view_filter_tab_selector;
  private View view_filter_tab_default;
  private View view_filter_tab_afterCounponPrice;
  private View view_commission_layout;
  private View view_filter_tab_sale;

  /**
   * target is final because each anonymous listener below calls back into it.
   */
  public JDFragment_ViewBinding(final JDFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view's type differs from the field's,
    // so the layout and these types must change together.
    target.empty_wrapper = Utils.findRequiredViewAsType(source, R.id.empty_wrapper, "field 'empty_wrapper'", LinearLayout.class);
    target.recyler_view = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyler_view'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    // One lookup serves both the field and the click listener; castView applies the same type
    // check as findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.filter_tab_default, "field 'filter_tab_default' and method 'OnClick'");
    target.filter_tab_default = Utils.castView(view, R.id.filter_tab_default, "field 'filter_tab_default'", LinearLayout.class);
    view_filter_tab_default = view;
    // All six listeners call the same OnClick with the tapped view, so that method must tell them
    // apart by view id. The debouncing listener ignores a repeat tap fired in the same main-thread
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.filter_tab_default_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_default_textview, "field 'filter_tab_default_textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_tab_afterCounponPrice, "field 'filter_tab_afterCounponPrice' and method 'OnClick'");
    target.filter_tab_afterCounponPrice = Utils.castView(view, R.id.filter_tab_afterCounponPrice, "field 'filter_tab_afterCounponPrice'", LinearLayout.class);
    view_filter_tab_afterCounponPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.filter_tab_afterCounponPrice_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_afterCounponPrice_textview, "field 'filter_tab_afterCounponPrice_textview'", TextView.class);
    target.filter_tab_afterCounponPrice_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_afterCounponPrice_imageview, "field 'filter_tab_afterCounponPrice_imageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.commission_layout, "field 'commission_layout' and method 'OnClick'");
    target.commission_layout = Utils.castView(view, R.id.commission_layout, "field 'commission_layout'", LinearLayout.class);
    view_commission_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.commission_imageview = Utils.findRequiredViewAsType(source, R.id.commission_imageview, "field 'commission_imageview'", ImageView.class);
    target.commission_textview = Utils.findRequiredViewAsType(source, R.id.commission_textview, "field 'commission_textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_tab_sale, "field 'filter_tab_sale' and method 'OnClick'");
    target.filter_tab_sale = Utils.castView(view, R.id.filter_tab_sale, "field 'filter_tab_sale'", LinearLayout.class);
    view_filter_tab_sale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.filter_tab_sale_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_sale_textview, "field 'filter_tab_sale_textview'", TextView.class);
    target.filter_tab_sale_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_sale_imageview, "field 'filter_tab_sale_imageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_tab_selector, "field 'filter_tab_selector' and method 'OnClick'");
    target.filter_tab_selector = Utils.castView(view, R.id.filter_tab_selector, "field 'filter_tab_selector'", LinearLayout.class);
    view_filter_tab_selector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // top_layout and all_layout are bound without listeners; only the six kept views react to taps
    // here.
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cire_img, "field 'cire_img' and method 'OnClick'");
    target.cire_img = Utils.castView(view, R.id.cire_img, "field 'cire_img'", ImageView.class);
    view_cire_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.all_layout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'all_layout'", RelativeLayout.class);
    target.filter_tab_selector_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_selector_imageview, "field 'filter_tab_selector_imageview'", ImageView.class);
    target.filter_tab_selector_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_selector_textview, "field 'filter_tab_selector_textview'", TextView.class);
  }

  @Override
  public void unbind() {
    JDFragment target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views; the listeners are removed
    // afterwards through this class's own copies.
    target.empty_wrapper = null;
    target.recyler_view = null;
    target.refresh_layout = null;
    target.switch_button = null;
    target.filter_tab_default = null;
    target.filter_tab_default_textview = null;
    target.filter_tab_afterCounponPrice = null;
    target.filter_tab_afterCounponPrice_textview = null;
    target.filter_tab_afterCounponPrice_imageview = null;
    target.commission_layout = null;
    target.commission_imageview = null;
    target.commission_textview = null;
    target.filter_tab_sale = null;
    target.filter_tab_sale_textview = null;
    target.filter_tab_sale_imageview = null;
    target.filter_tab_selector = null;
    target.top_layout = null;
    target.cire_img = null;
    target.all_layout = null;
    target.filter_tab_selector_imageview = null;
    target.filter_tab_selector_textview = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // listener holds, then the kept reference is dropped too.
    view_cire_img.setOnClickListener(null);
    view_cire_img = null;
    view_filter_tab_selector.setOnClickListener(null);
    view_filter_tab_selector = null;
    view_filter_tab_default.setOnClickListener(null);
    view_filter_tab_default = null;
    view_filter_tab_afterCounponPrice.setOnClickListener(null);
    view_filter_tab_afterCounponPrice = null;
    view_commission_layout.setOnClickListener(null);
    view_commission_layout = null;
    view_filter_tab_sale.setOnClickListener(null);
    view_filter_tab_sale = null;
  }
}
