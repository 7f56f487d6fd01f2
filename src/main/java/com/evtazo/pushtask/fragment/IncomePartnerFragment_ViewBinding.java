/*
 * Binds and releases the refreshWidget field of IncomePartnerFragment. The constructor finds the
 * view by id in the inflated layout, and unbind sets the field to null and succeeds only once.
 */
package com.evtazo.pushtask.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.RefreshWidget;

public class IncomePartnerFragment_ViewBinding implements Unbinder {
  private IncomePartnerFragment target;

  public IncomePartnerFragment_ViewBinding(IncomePartnerFragment target, View source) {
    this.target = target;

    target.refreshWidget = Utils.findRequiredViewAsType(source, R.id.refresh_widget, "field 'refreshWidget'", RefreshWidget.class);
  }

  @Override
  public void unbind() {
    IncomePartnerFragment target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshWidget = null;
  }
}
