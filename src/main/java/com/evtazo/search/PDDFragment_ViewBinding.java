/*
 * Connects the views of a layout to fields of a PDDFragment and later disconnects them, following
 * the ButterKnife Unbinder contract. The constructor looks up each view by id under the given
 * source view and stores it in the matching target field. For six container views it also keeps
 * the view here and installs a click listener that forwards to target.OnClick. unbind reverses all
 * of this by clearing every target field and removing those six listeners. It must run after the
 * constructor and only once, because the first call clears the target reference that later calls
 * check.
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

public class PDDFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and cleared. It is null after unbind, which is how a second
   * unbind call is detected.
   */
  private PDDFragment target;

  /**
   * This field and the next five each hold one clickable view found in the constructor, kept only
   * so unbind can detach its listener without another lookup.
   */
  private View view2131296433;

  private View view2131296484;

  private View view2131296645;

  private View view2131296647;

  private View view2131296651;

  private View view2131296653;

  /**
   * Every lookup is required. If source has no view with the id, or the view is not of the
   * requested class, the Utils call throws and the quoted description names the field in the
   * message. Layout ids and field types must therefore match the fragment. Assignments run in
   * order, so a failure partway through leaves the earlier fields set.
   */
  public PDDFragment_ViewBinding(final PDDFragment target, View source) {
    this.target = target;

    View view;
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    target.empty_wrapper = Utils.findRequiredViewAsType(source, R.id.empty_wrapper, "field 'empty_wrapper'", LinearLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.all_layout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'all_layout'", RelativeLayout.class);
    target.filter_tab_default_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_default_textview, "field 'filter_tab_default_textview'", TextView.class);
    target.filter_tab_afterCounponPrice_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_afterCounponPrice_textview, "field 'filter_tab_afterCounponPrice_textview'", TextView.class);
    target.filter_tab_afterCounponPrice_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_afterCounponPrice_imageview, "field 'filter_tab_afterCounponPrice_imageview'", ImageView.class);
    target.commission_textview = Utils.findRequiredViewAsType(source, R.id.commission_textview, "field 'commission_textview'", TextView.class);
    target.commission_imageview = Utils.findRequiredViewAsType(source, R.id.commission_imageview, "field 'commission_imageview'", ImageView.class);
    target.filter_tab_sale_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_sale_textview, "field 'filter_tab_sale_textview'", TextView.class);
    target.filter_tab_sale_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_sale_imageview, "field 'filter_tab_sale_imageview'", ImageView.class);
    target.filter_tab_selector_textview = Utils.findRequiredViewAsType(source, R.id.filter_tab_selector_textview, "field 'filter_tab_selector_textview'", TextView.class);
    target.filter_tab_selector_imageview = Utils.findRequiredViewAsType(source, R.id.filter_tab_selector_imageview, "field 'filter_tab_selector_imageview'", ImageView.class);
    // A clickable view is first found as a plain View so the same reference can be cast into the
    // typed field and also kept for listener removal. castView performs the same type check as
    // findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.filter_tab_selector, "field 'filter_tab_selector' and method 'OnClick'");
    target.filter_tab_selector = Utils.castView(view, R.id.filter_tab_selector, "field 'filter_tab_selector'", LinearLayout.class);
    view2131296645 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap does not run OnClick twice. All six listeners call the same target.OnClick and
    // pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cire_img, "field 'cire_img' and method 'OnClick'");
    target.cire_img = Utils.castView(view, R.id.cire_img, "field 'cire_img'", ImageView.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyler_view = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_tab_default, "field 'filter_tab_default' and method 'OnClick'");
    target.filter_tab_default = Utils.castView(view, R.id.filter_tab_default, "field 'filter_tab_default'", LinearLayout.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commission_layout, "field 'commission_layout' and method 'OnClick'");
    target.commission_layout = Utils.castView(view, R.id.commission_layout, "field 'commission_layout'", LinearLayout.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab_afterCounponPrice, "field 'filter_tab_afterCounponPrice' and method 'OnClick'");
    target.filter_tab_afterCounponPrice = Utils.castView(view, R.id.filter_tab_afterCounponPrice, "field 'filter_tab_afterCounponPrice'", LinearLayout.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab_sale, "field 'filter_tab_sale' and method 'OnClick'");
    target.filter_tab_sale = Utils.castView(view, R.id.filter_tab_sale, "field 'filter_tab_sale'", LinearLayout.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PDDFragment target = this.target;
    // Fires on a second unbind, because the first call sets this.target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields releases the views while the fragment object itself may live on. Any
    // later use of these fields in the fragment sees null.
    target.refresh_layout = null;
    target.switch_button = null;
    target.empty_wrapper = null;
    target.top_layout = null;
    target.all_layout = null;
    target.filter_tab_default_textview = null;
    target.filter_tab_afterCounponPrice_textview = null;
    target.filter_tab_afterCounponPrice_imageview = null;
    target.commission_textview = null;
    target.commission_imageview = null;
    target.filter_tab_sale_textview = null;
    target.filter_tab_sale_imageview = null;
    target.filter_tab_selector_textview = null;
    target.filter_tab_selector_imageview = null;
    target.filter_tab_selector = null;
    target.cire_img = null;
    target.recyler_view = null;
    target.filter_tab_default = null;
    target.commission_layout = null;
    target.filter_tab_afterCounponPrice = null;
    target.filter_tab_sale = null;

    // Each anonymous listener captures target, so detaching it removes the view's reference back
    // to the fragment. The kept view field is then dropped as well.
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
  }
}
