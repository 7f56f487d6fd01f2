/*
 * Connects VideoAccountHistoryLinkActivity's two view fields to the views in a layout, by default
 * the window's decor view. findRequiredViewAsType fails when a view is missing or has the wrong
 * type.
 */
package com.evtazo.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoAccountHistoryLinkActivity_ViewBinding implements Unbinder {
  private VideoAccountHistoryLinkActivity target;

  public VideoAccountHistoryLinkActivity_ViewBinding(VideoAccountHistoryLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoAccountHistoryLinkActivity_ViewBinding(VideoAccountHistoryLinkActivity target,
      View source) {
    this.target = target;

    target.goods_recyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'goods_recyclerView'", RecyclerView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoAccountHistoryLinkActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_recyclerView = null;
    target.smart_refresh_layout = null;
  }
}
