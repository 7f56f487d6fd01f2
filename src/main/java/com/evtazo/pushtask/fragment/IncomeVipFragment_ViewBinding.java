/*
 * Sets IncomeVipFragment's refreshWidget from the inflated view by id when constructed, and sets
 * it to null on unbind, which can succeed only once.
 */
package com.evtazo.pushtask.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.RefreshWidget;

public class IncomeVipFragment_ViewBinding implements Unbinder {
  private IncomeVipFragment target;

  public IncomeVipFragment_ViewBinding(IncomeVipFragment target, View source) {
    this.target = target;

    target.refreshWidget = Utils.findRequiredViewAsType(source, R.id.refresh_widget, "field 'refreshWidget'", RefreshWidget.class);
  }

  @Override
  public void unbind() {
    IncomeVipFragment target = this.target;
    // The first unbind sets target to null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshWidget = null;
  }
}
