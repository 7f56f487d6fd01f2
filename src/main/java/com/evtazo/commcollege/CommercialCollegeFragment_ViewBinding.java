/*
 * Fills the fragment's four view fields by id from the given root view. findRequiredViewAsType
 * fails if a view is absent or of another type. unbind nulls the same fields and clears its own
 * target.
 */
package com.evtazo.commcollege;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.HeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommercialCollegeFragment_ViewBinding implements Unbinder {
  private CommercialCollegeFragment target;

  public CommercialCollegeFragment_ViewBinding(CommercialCollegeFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recycler'", RecyclerView.class);
    target.emptyWrapper = Utils.findRequiredViewAsType(source, R.id.empty_wrapper, "field 'emptyWrapper'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    CommercialCollegeFragment target = this.target;
    // unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.emptyWrapper = null;
    target.refreshLayout = null;
    target.headerView = null;
  }
}
