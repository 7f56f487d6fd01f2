/*
 * Binds the refresh icon and the timer text of GoodsShareActivity to its fields by view id, and
 * routes refresh clicks to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener; calling it a second time throws.
 */
package com.evtazo.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class GoodsShareActivity_ViewBinding implements Unbinder {
  private GoodsShareActivity target;

  private View ivGoodsShareRefreshView;

  @UiThread
  public GoodsShareActivity_ViewBinding(GoodsShareActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsShareActivity_ViewBinding(final GoodsShareActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is not in the layout; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_goodsShare_refresh, "field 'ivGoodsShareRefresh' and method 'onViewClicked'");
    target.ivGoodsShareRefresh = Utils.castView(view, R.id.iv_goodsShare_refresh, "field 'ivGoodsShareRefresh'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    ivGoodsShareRefreshView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvGoodsShareTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_share_time, "field 'tvGoodsShareTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsShareRefresh = null;
    target.tvGoodsShareTime = null;

    ivGoodsShareRefreshView.setOnClickListener(null);
    ivGoodsShareRefreshView = null;
  }
}
