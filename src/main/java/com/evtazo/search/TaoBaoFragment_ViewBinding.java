/*
 * Binds the views of a TaoBaoFragment layout to the fragment's fields and sends clicks on six of
 * them to the fragment's OnClick method. The constructor does every lookup at once against the
 * given root view. It stores each result straight into the target's fields and keeps its own
 * references to the clickable views. unbind reverses that work by clearing the target's fields and
 * detaching the click listeners. It may run only once per binding, because the target reference it
 * checks is dropped on the first call.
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
 * Implements Unbinder so the fragment can hold this object and call unbind when its views go away;
 * one instance serves one target and one view tree.
 */
public class TaoBaoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, and that is what makes a second unbind call fail.
   */
  private TaoBaoFragment target;

  /**
   * This field and the five like it keep each view that got a click listener, because unbind needs
   * those exact instances to remove the listeners after the target's own fields have been nulled.
   */
  private View filter_tab_selectorClickView;

  private View cire_imgClickView;

  private View filter_tab_defaultClickView;

  private View commission_layoutClickView;

  private View filter_tab_afterCounponPriceClickView;

  private View filter_tab_saleClickView;

  /**
   * source is the root view to search. Every lookup below uses the required variants, so a missing
   * id or a view of the wrong type throws an exception naming the field, and any fields assigned
   * before that point stay set on the fragment.
   */
  public TaoBaoFragment_ViewBinding(TaoBaoFragment target, View source) {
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
    // Clickable views take two steps: findRequiredView returns a plain View that can carry the
    // listener, then castView checks its type for the fragment's LinearLayout field. The message
    // names both the field and the OnClick method, so a failure shows which binding needed the id.
    view = Utils.findRequiredView(source, R.id.filter_tab_selector, "field 'filter_tab_selector' and method 'OnClick'");
    target.filter_tab_selector = Utils.castView(view, R.id.filter_tab_selector, "field 'filter_tab_selector'", LinearLayout.class);
    filter_tab_selectorClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap reaches OnClick once; the clicked view is passed on so the
    // fragment can tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // cire_img is the only clickable view bound as an ImageView, yet it goes to the same OnClick
    // handler as the five filter layouts.
    view = Utils.findRequiredView(source, R.id.cire_img, "field 'cire_img' and method 'OnClick'");
    target.cire_img = Utils.castView(view, R.id.cire_img, "field 'cire_img'", ImageView.class);
    cire_imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The list view sits between the clickable bindings; each lookup is independent of the others,
    // so the order only decides which missing view is reported first.
    target.recyler_view = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_tab_default, "field 'filter_tab_default' and method 'OnClick'");
    target.filter_tab_default = Utils.castView(view, R.id.filter_tab_default, "field 'filter_tab_default'", LinearLayout.class);
    filter_tab_defaultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commission_layout, "field 'commission_layout' and method 'OnClick'");
    target.commission_layout = Utils.castView(view, R.id.commission_layout, "field 'commission_layout'", LinearLayout.class);
    commission_layoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab_afterCounponPrice, "field 'filter_tab_afterCounponPrice' and method 'OnClick'");
    target.filter_tab_afterCounponPrice = Utils.castView(view, R.id.filter_tab_afterCounponPrice, "field 'filter_tab_afterCounponPrice'", LinearLayout.class);
    filter_tab_afterCounponPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab_sale, "field 'filter_tab_sale' and method 'OnClick'");
    target.filter_tab_sale = Utils.castView(view, R.id.filter_tab_sale, "field 'filter_tab_sale'", LinearLayout.class);
    filter_tab_saleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set up. A local copy of target is taken first because the
   * field itself is nulled before the views are cleared.
   */
  @Override
  public void unbind() {
    TaoBaoFragment target = this.target;
    // A second call finds target already null and throws instead of returning quietly, so a double
    // unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, including the six clickable views, so the
    // fragment keeps no reference to the old view tree.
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

    // Listeners are removed through the saved views rather than the target's fields, which were
    // just nulled; removing them also drops each anonymous listener's reference to the fragment.
    filter_tab_selectorClickView.setOnClickListener(null);
    filter_tab_selectorClickView = null;
    cire_imgClickView.setOnClickListener(null);
    cire_imgClickView = null;
    filter_tab_defaultClickView.setOnClickListener(null);
    filter_tab_defaultClickView = null;
    commission_layoutClickView.setOnClickListener(null);
    commission_layoutClickView = null;
    filter_tab_afterCounponPriceClickView.setOnClickListener(null);
    filter_tab_afterCounponPriceClickView = null;
    filter_tab_saleClickView.setOnClickListener(null);
    filter_tab_saleClickView = null;
  }
}
