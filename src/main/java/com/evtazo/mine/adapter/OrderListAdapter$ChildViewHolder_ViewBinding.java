/*
 * Implements ButterKnife's binder for an item row holder. The constructor looks up each view by
 * resource id inside the row's root view and stores it in the holder's fields, and unbind releases
 * those fields again. ChildViewHolder's constructor reaches this class through ButterKnife.bind.
 * The holder reference is kept only until unbind, which may run at most once.
 */
package com.evtazo.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;

public class OrderListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose view fields are filled here; unbind sets this to null so that a second call can
   * be detected.
   */
  private OrderListAdapter.ChildViewHolder target;

  public OrderListAdapter$ChildViewHolder_ViewBinding(OrderListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field when the id is absent from
    // source, so the inflated item layout must contain every id below.
    target.goods_img = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goods_img'", ImageView.class);
    target.good_details = Utils.findRequiredViewAsType(source, R.id.good_details, "field 'good_details'", AppCompatTextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", AppCompatTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
    target.goods_number = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goods_number'", AppCompatTextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", AppCompatTextView.class);
    target.estimated_earnings = Utils.findRequiredViewAsType(source, R.id.estimated_earnings, "field 'estimated_earnings'", AppCompatTextView.class);
    target.estimated_earnings_butie = Utils.findRequiredViewAsType(source, R.id.estimated_earnings_butie, "field 'estimated_earnings_butie'", AppCompatTextView.class);
    target.all_view = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'all_view'", ConstraintLayout.class);
    // view_bottom is declared as a plain View, so no cast to a narrower type is requested.
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.ChildViewHolder target = this.target;
    // A second unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views.
    target.goods_img = null;
    target.good_details = null;
    target.order_time = null;
    target.price = null;
    target.goods_number = null;
    target.order_status = null;
    target.estimated_earnings = null;
    target.estimated_earnings_butie = null;
    target.all_view = null;
    target.view_bottom = null;
    target.state = null;
  }
}
