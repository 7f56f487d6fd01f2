/*
 * Looks up PushTaskFragment's list, refresh layout, empty-state wrapper and image by id and stores
 * them in its fields; unbind() clears those fields again and can run only once.
 */
package com.evtazo.pushtask.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's views by id.
 */
public class PushTaskFragment_ViewBinding implements Unbinder {
  private PushTaskFragment target;

  /**
   * Each lookup fails straight away if the id is missing from the inflated view or has the wrong
   * type, so layout and field types must stay in step.
   */
  public PushTaskFragment_ViewBinding(PushTaskFragment target, View source) {
    this.target = target;

    target.recylerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recylerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyWrapper = Utils.findRequiredViewAsType(source, R.id.empty_wrapper, "field 'emptyWrapper'", LinearLayout.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushTaskFragment target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerView = null;
    target.refreshLayout = null;
    target.emptyWrapper = null;
    target.imageView3 = null;
  }
}
