/*
 * Wires the views of PullNewMaterialFragment. The constructor looks up the pager, the tab strip
 * and the search button in source and connects the button's click to OnClick, and unbind undoes
 * all of it. If an id is missing, the required-view lookup throws with the quoted description.
 */
package com.evtazo.grass;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evtazo.R;

public class PullNewMaterialFragment_ViewBinding implements Unbinder {
  private PullNewMaterialFragment target;

  private View serachView;

  public PullNewMaterialFragment_ViewBinding(final PullNewMaterialFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.segmenttablayout = Utils.findRequiredViewAsType(source, R.id.segmenttablayout, "field 'segmenttablayout'", SlidingTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.serach, "method 'OnClick'");
    serachView = view;
    // The debouncing listener drops rapid repeat clicks, so the search screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PullNewMaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.viewpager = null;
    target.segmenttablayout = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    serachView.setOnClickListener(null);
    serachView = null;
  }
}
