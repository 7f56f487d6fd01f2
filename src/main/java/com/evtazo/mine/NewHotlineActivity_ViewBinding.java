/*
 * Wires a NewHotlineActivity to its layout. The constructors look up each required view under a
 * root view, store it in the activity's fields, and route clicks on the four relative views and on
 * left_back to the activity's single OnClick through debouncing listeners. The clickable views are
 * also kept in this object's own fields. That lets unbind, which may run only once, detach their
 * listeners before it nulls the activity's view fields.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class NewHotlineActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that null to detect a second call.
   */
  private NewHotlineActivity target;

  private View view7f0a00b9;

  private View view7f0a00ba;

  private View view7f0a00bb;

  private View view7f0a00bc;

  private View view7f090313;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * every lookup below fails.
   */
  public NewHotlineActivity_ViewBinding(NewHotlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewHotlineActivity_ViewBinding(final NewHotlineActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // under source. The AsType variants also throw when the view has a different class, so a
    // layout change fails here rather than at first use.
    target.superior_set = Utils.findRequiredViewAsType(source, R.id.superior_set, "field 'superior_set'", TextView.class);
    target.my_vx = Utils.findRequiredViewAsType(source, R.id.my_vx, "field 'my_vx'", TextView.class);
    target.host_set = Utils.findRequiredViewAsType(source, R.id.host_set, "field 'host_set'", TextView.class);
    target.service_one = Utils.findRequiredViewAsType(source, R.id.service_one, "field 'service_one'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.top_liner = Utils.findRequiredViewAsType(source, R.id.top_liner, "field 'top_liner'", LinearLayout.class);
    target.host_set_bottom = Utils.findRequiredView(source, R.id.host_set_bottom, "field 'host_set_bottom'");
    target.service_one_bottom = Utils.findRequiredView(source, R.id.service_one_bottom, "field 'service_one_bottom'");
    target.my_vx_bottom = Utils.findRequiredView(source, R.id.my_vx_bottom, "field 'my_vx_bottom'");
    target.superior_set_bottom = Utils.findRequiredView(source, R.id.superior_set_bottom, "field 'superior_set_bottom'");
    // One lookup serves both the field and the click listener, and the view is also held in
    // view7f0a00b9 so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.relative, "field 'relative' and method 'OnClick'");
    target.relative = Utils.castView(view, R.id.relative, "field 'relative'", RelativeLayout.class);
    view7f0a00b9 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative1, "field 'relative1' and method 'OnClick'");
    target.relative1 = Utils.castView(view, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    view7f0a00ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative2, "field 'relative2' and method 'OnClick'");
    target.relative2 = Utils.castView(view, R.id.relative2, "field 'relative2'", RelativeLayout.class);
    view7f0a00bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative3, "field 'relative3' and method 'OnClick'");
    target.relative3 = Utils.castView(view, R.id.relative3, "field 'relative3'", RelativeLayout.class);
    view7f0a00bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The activity has no field for left_back; only this object holds it, and only so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'OnClick'");
    view7f090313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHotlineActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superior_set = null;
    target.my_vx = null;
    target.host_set = null;
    target.service_one = null;
    target.viewpager = null;
    target.top_liner = null;
    target.host_set_bottom = null;
    target.service_one_bottom = null;
    target.my_vx_bottom = null;
    target.superior_set_bottom = null;
    target.relative = null;
    target.relative1 = null;
    target.relative2 = null;
    target.relative3 = null;

    // Removing the listeners drops the anonymous listeners' references to target, so the views no
    // longer reach the activity.
    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
    view7f0a00bb.setOnClickListener(null);
    view7f0a00bb = null;
    view7f0a00bc.setOnClickListener(null);
    view7f0a00bc = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
  }
}
