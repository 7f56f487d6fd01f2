/*
 * Connects NewMyOrderListFrament's five view fields to the views with matching ids in source, and
 * sends clicks on select_time and order_type to the fragment's OnClick. The constructor fills the
 * fields. unbind, reached through the Unbinder the fragment keeps from ButterKnife.bind, clears
 * them again and removes both click listeners.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMyOrderListFrament_ViewBinding implements Unbinder {
  private NewMyOrderListFrament target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0904e2;

  private View view7f0903d3;

  @UiThread
  public NewMyOrderListFrament_ViewBinding(final NewMyOrderListFrament target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted field description goes into the message.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.recyler_view = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyler_view'", RecyclerView.class);
    target.null_goods = Utils.findRequiredViewAsType(source, R.id.null_goods, "field 'null_goods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_time, "field 'select_time' and method 'OnClick'");
    target.select_time = Utils.castView(view, R.id.select_time, "field 'select_time'", AppCompatTextView.class);
    view7f0904e2 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one quick
    // double tap does not open the picker or the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_type, "field 'order_type_view' and method 'OnClick'");
    target.order_type_view = Utils.castView(view, R.id.order_type, "field 'order_type_view'", AppCompatTextView.class);
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyOrderListFrament target = this.target;
    // A second call throws. target is cleared first so the fragment is no longer referenced from
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recyler_view = null;
    target.null_goods = null;
    target.select_time = null;
    target.order_type_view = null;

    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
  }
}
