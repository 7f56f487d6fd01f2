/*
 * Connects the order-list fragment to its layout: the constructor finds six views by id in source,
 * casts each to its field's type and stores it on the target, and fails with a message naming the
 * field if a view is missing. The date and status views also get click listeners that forward to
 * target.OnClick. unbind clears the fields and listeners and may run only once.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.utils.CustomerExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMyJDOrderListFrament_ViewBinding implements Unbinder {
  private NewMyJDOrderListFrament target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0904e2;

  private View view7f0903d3;

  public NewMyJDOrderListFrament_ViewBinding(final NewMyJDOrderListFrament target, View source) {
    this.target = target;

    View view;
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.recyler_view = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyler_view'", CustomerExpandableListView.class);
    target.recyler_view1 = Utils.findRequiredViewAsType(source, R.id.recyler_view1, "field 'recyler_view1'", RecyclerView.class);
    target.null_goods = Utils.findRequiredViewAsType(source, R.id.null_goods, "field 'null_goods'", LinearLayout.class);
    // Found and cast in two steps because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.select_time, "field 'select_time' and method 'OnClick'");
    target.select_time = Utils.castView(view, R.id.select_time, "field 'select_time'", AppCompatTextView.class);
    view7f0904e2 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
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
  public void unbind() {
    NewMyJDOrderListFrament target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recyler_view = null;
    target.recyler_view1 = null;
    target.null_goods = null;
    target.select_time = null;
    target.order_type_view = null;

    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
  }
}
