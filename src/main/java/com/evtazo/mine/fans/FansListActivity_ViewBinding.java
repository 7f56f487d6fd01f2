/*
 * Binds the sort header of the fan list screen into a FansListActivity. It fills the four text and
 * icon pairs and the activation switch, and it routes clicks on the four tab layouts to
 * onViewClicked. The clickable layouts are also kept here so unbind can detach their listeners
 * after nulling every field. A binding can be unbound only once.
 */
package com.evtazo.mine.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.SwitchButton;

public class FansListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private FansListActivity target;

  /**
   * Kept so their listeners can be removed in unbind, independent of the activity's own fields.
   */
  private View orderLl1View;

  private View orderLl2View;

  private View orderLl3View;

  private View orderLl4View;

  public FansListActivity_ViewBinding(FansListActivity target) {
    // Looks views up under the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FansListActivity_ViewBinding(final FansListActivity target, View source) {
    this.target = target;

    View view;
    target.orderTv1 = Utils.findRequiredViewAsType(source, R.id.order_tv_1, "field 'orderTv1'", TextView.class);
    target.orderIv1 = Utils.findRequiredViewAsType(source, R.id.order_iv_1, "field 'orderIv1'", ImageView.class);
    target.orderTv2 = Utils.findRequiredViewAsType(source, R.id.order_tv_2, "field 'orderTv2'", TextView.class);
    target.orderIv2 = Utils.findRequiredViewAsType(source, R.id.order_iv_2, "field 'orderIv2'", ImageView.class);
    target.orderTv3 = Utils.findRequiredViewAsType(source, R.id.order_tv_3, "field 'orderTv3'", TextView.class);
    target.orderIv3 = Utils.findRequiredViewAsType(source, R.id.order_iv_3, "field 'orderIv3'", ImageView.class);
    target.orderTv4 = Utils.findRequiredViewAsType(source, R.id.order_tv_4, "field 'orderTv4'", TextView.class);
    target.orderIv4 = Utils.findRequiredViewAsType(source, R.id.order_iv_4, "field 'orderIv4'", ImageView.class);
    // Missing ids throw, and the message names both field and handler; each of the four tabs gets
    // a debouncing listener that calls the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.order_ll_1, "field 'orderLl1' and method 'onViewClicked'");
    target.orderLl1 = Utils.castView(view, R.id.order_ll_1, "field 'orderLl1'", LinearLayout.class);
    orderLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ll_2, "field 'orderLl2' and method 'onViewClicked'");
    target.orderLl2 = Utils.castView(view, R.id.order_ll_2, "field 'orderLl2'", LinearLayout.class);
    orderLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ll_3, "field 'orderLl3' and method 'onViewClicked'");
    target.orderLl3 = Utils.castView(view, R.id.order_ll_3, "field 'orderLl3'", LinearLayout.class);
    orderLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ll_4, "field 'orderLl4' and method 'onViewClicked'");
    target.orderLl4 = Utils.castView(view, R.id.order_ll_4, "field 'orderLl4'", LinearLayout.class);
    orderLl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch gets no click binding here; the activity attaches its own checked-change
    // listener.
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    FansListActivity target = this.target;
    // A repeated unbind throws instead of quietly clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTv1 = null;
    target.orderIv1 = null;
    target.orderTv2 = null;
    target.orderIv2 = null;
    target.orderTv3 = null;
    target.orderIv3 = null;
    target.orderTv4 = null;
    target.orderIv4 = null;
    target.orderLl1 = null;
    target.orderLl2 = null;
    target.orderLl3 = null;
    target.orderLl4 = null;
    target.switch_button = null;

    // Clearing the listeners stops the views from holding anonymous listeners that refer to the
    // activity.
    orderLl1View.setOnClickListener(null);
    orderLl1View = null;
    orderLl2View.setOnClickListener(null);
    orderLl2View = null;
    orderLl3View.setOnClickListener(null);
    orderLl3View = null;
    orderLl4View.setOnClickListener(null);
    orderLl4View = null;
  }
}
