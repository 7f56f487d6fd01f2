/*
 * Connects each annotated view field of FansListFragment to the matching view under a root view,
 * and clears those fields again on unbind. The constructor looks up every id in turn and casts the
 * view to the field's type; unbind drops the fragment reference and nulls the same fields. A
 * binding can be cleared only once.
 */
package com.evtazo.mine.fans;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evtazo.R;
import com.evtazo.common.view.RefreshWidget;

public class FansListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind, which marks the binding as cleared.
   */
  private FansListFragment target;

  /**
   * Must run on the UI thread. Each lookup fails with an exception naming the field when its id is
   * absent from source or the view has another type, so a layout missing any of these views stops
   * binding at that field.
   */
  @UiThread
  public FansListFragment_ViewBinding(FansListFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.tvFansMainAllFans = Utils.findRequiredViewAsType(source, R.id.tv_fansMain_allFans, "field 'tvFansMainAllFans'", TextView.class);
    target.tvFansMainTodayNew = Utils.findRequiredViewAsType(source, R.id.tv_fansMain_todayNew, "field 'tvFansMainTodayNew'", TextView.class);
    target.tvFansMainMonthNew = Utils.findRequiredViewAsType(source, R.id.tv_fansMain_monthNew, "field 'tvFansMainMonthNew'", TextView.class);
    target.tvFansMainDirectFans = Utils.findRequiredViewAsType(source, R.id.tv_fansMain_directFans, "field 'tvFansMainDirectFans'", TextView.class);
    target.tvFansMainIndirectFans = Utils.findRequiredViewAsType(source, R.id.tv_fansMain_indirectFans, "field 'tvFansMainIndirectFans'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.refreshWidget = Utils.findRequiredViewAsType(source, R.id.refresh_widget, "field 'refreshWidget'", RefreshWidget.class);
    target.llFansAll = Utils.findRequiredViewAsType(source, R.id.ll_fans_all, "field 'llFansAll'", LinearLayout.class);
    target.llFansToday = Utils.findRequiredViewAsType(source, R.id.ll_fans_today, "field 'llFansToday'", LinearLayout.class);
    target.llFansMonth = Utils.findRequiredViewAsType(source, R.id.ll_fans_month, "field 'llFansMonth'", LinearLayout.class);
    target.llFansDirect = Utils.findRequiredViewAsType(source, R.id.ll_fans_direct, "field 'llFansDirect'", LinearLayout.class);
    target.llFansIndirect = Utils.findRequiredViewAsType(source, R.id.ll_fans_indirect, "field 'llFansIndirect'", LinearLayout.class);
    target.tvFansPartner = Utils.findRequiredViewAsType(source, R.id.tv_fans_partner, "field 'tvFansPartner'", TextView.class);
    target.llFansPartner = Utils.findRequiredViewAsType(source, R.id.ll_fans_partner, "field 'llFansPartner'", LinearLayout.class);
    target.uer_definition = Utils.findRequiredViewAsType(source, R.id.uer_definition, "field 'uer_definition'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super so the fields here are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FansListFragment target = this.target;
    // A second unbind finds target null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call hits the
    // check above.
    this.target = null;

    // Nulling each field releases the views so the fragment does not keep the destroyed view tree
    // alive.
    target.backBtn = null;
    target.titleTextview = null;
    target.tvFansMainAllFans = null;
    target.tvFansMainTodayNew = null;
    target.tvFansMainMonthNew = null;
    target.tvFansMainDirectFans = null;
    target.tvFansMainIndirectFans = null;
    target.chart = null;
    target.refreshWidget = null;
    target.llFansAll = null;
    target.llFansToday = null;
    target.llFansMonth = null;
    target.llFansDirect = null;
    target.llFansIndirect = null;
    target.tvFansPartner = null;
    target.llFansPartner = null;
    target.uer_definition = null;
  }
}
