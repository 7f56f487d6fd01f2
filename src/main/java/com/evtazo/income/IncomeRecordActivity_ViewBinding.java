/*
 * Finds each of IncomeRecordActivity's annotated views by id and assigns it to the matching field;
 * unbind clears those fields again.
 */
package com.evtazo.income;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;

public class IncomeRecordActivity_ViewBinding implements Unbinder {
  private IncomeRecordActivity target;

  /**
   * Uses the window's decor view as the root for lookups, so the views are found only if the
   * content view is already set.
   */
  public IncomeRecordActivity_ViewBinding(IncomeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeRecordActivity_ViewBinding(IncomeRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, if the id is absent or the
    // view has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'tv_title'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeRecordActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.viewpager = null;
    target.text2 = null;
    target.view1 = null;
    target.view2 = null;
    target.text1 = null;
  }
}
