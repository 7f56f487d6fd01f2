/*
 * Looks up the four annotated views of PullChildeFragment in the given source view and stores them
 * in its fields, then clears those fields on unbind.
 */
package com.evtazo.grass;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PullChildeFragment_ViewBinding implements Unbinder {
  private PullChildeFragment target;

  public PullChildeFragment_ViewBinding(PullChildeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so binding fails
    // early.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    PullChildeFragment target = this.target;
    // The target is nulled first, so unbind works only once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh_layout = null;
    target.view = null;
    target.img = null;
  }
}
