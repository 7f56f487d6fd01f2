/*
 * Implements ButterKnife's binder for the order header holder. It fills the order number, copy and
 * referrer text views from the header layout by id, and unbind clears them again, throwing if it
 * is called a second time.
 */
package com.evtazo.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;

public class OrderListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.GroupViewHolder target;

  public OrderListAdapter$GroupViewHolder_ViewBinding(OrderListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the header layout lacks that id.
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", AppCompatTextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", AppCompatTextView.class);
    target.tuike = Utils.findRequiredViewAsType(source, R.id.tuike, "field 'tuike'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_number = null;
    target.copy = null;
    target.tuike = null;
  }
}
