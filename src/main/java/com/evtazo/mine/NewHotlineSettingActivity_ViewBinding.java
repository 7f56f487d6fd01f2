/*
 * Wires a NewHotlineSettingActivity to its layout. Required views under the root are stored in the
 * activity's @BindView fields, and left_back, relayout1 and relayout2 get debouncing listeners
 * that all call the activity's single OnClick. unbind may run only once: it nulls those fields and
 * removes the three listeners held here.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class NewHotlineSettingActivity_ViewBinding implements Unbinder {
  private NewHotlineSettingActivity target;

  /**
   * Holds left_back, for which the activity has no field, so unbind can clear its listener; the
   * next two fields do the same for relayout1 and relayout2.
   */
  private View view7f090313;

  private View view7f0903f3;

  private View view7f0903f4;

  /**
   * Searches the decor view, so the activity's content view must already be set.
   */
  public NewHotlineSettingActivity_ViewBinding(NewHotlineSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewHotlineSettingActivity_ViewBinding(final NewHotlineSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view class throws IllegalStateException here, naming the field.
    target.host_set = Utils.findRequiredViewAsType(source, R.id.host_set, "field 'host_set'", TextView.class);
    target.service_one = Utils.findRequiredViewAsType(source, R.id.service_one, "field 'service_one'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.top_liner = Utils.findRequiredViewAsType(source, R.id.top_liner, "field 'top_liner'", LinearLayout.class);
    target.host_set_bottom = Utils.findRequiredView(source, R.id.host_set_bottom, "field 'host_set_bottom'");
    target.service_one_bottom = Utils.findRequiredView(source, R.id.service_one_bottom, "field 'service_one_bottom'");
    view = Utils.findRequiredView(source, R.id.left_back, "method 'OnClick'");
    view7f090313 = view;
    // The debouncing listener drops rapid repeat taps, so OnClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayout1, "method 'OnClick'");
    view7f0903f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayout2, "method 'OnClick'");
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHotlineSettingActivity target = this.target;
    // this.target serves as the bound flag: null means unbind already ran, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.host_set = null;
    target.service_one = null;
    target.viewpager = null;
    target.top_liner = null;
    target.host_set_bottom = null;
    target.service_one_bottom = null;

    view7f090313.setOnClickListener(null);
    view7f090313 = null;
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
  }
}
