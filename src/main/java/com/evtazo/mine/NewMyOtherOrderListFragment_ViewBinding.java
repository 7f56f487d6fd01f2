/*
 * Connects NewMyOtherOrderListFragment's annotated fields to the views of its layout and routes
 * taps on the date and order-type labels to its OnClick method. The constructor looks up each view
 * by id and casts it. It also keeps the two clickable views, so that unbind can later remove their
 * listeners and null every bound field.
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

public class NewMyOtherOrderListFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears target, so a second unbind call finds it null and throws IllegalStateException.
   */
  private NewMyOtherOrderListFragment target;

  private View view7f0904e2;

  private View view7f0903d3;

  /**
   * Each lookup uses a required-view call, so a layout missing one of these ids fails here, with
   * the field name in the message, instead of leaving a null field.
   */
  @UiThread
  public NewMyOtherOrderListFragment_ViewBinding(final NewMyOtherOrderListFragment target,
      View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.recyler_view = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyler_view'", RecyclerView.class);
    target.null_goods = Utils.findRequiredViewAsType(source, R.id.null_goods, "field 'null_goods'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_time, "field 'select_time' and method 'OnClick'");
    target.select_time = Utils.castView(view, R.id.select_time, "field 'select_time'", AppCompatTextView.class);
    view7f0904e2 = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one, so fast repeated taps on a label reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_type, "field 'order_type_view' and method 'OnClick'");
    target.order_type_view = Utils.castView(view, R.id.order_type, "field 'order_type_view'", AppCompatTextView.class);
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyOtherOrderListFragment target = this.target;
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
