/*
 * Binds MainActivity.navigation to the CommonTabLayout with id navigation, searching the window's
 * decor view unless a source view is given, and clears that field again on unbind.
 */
package com.evtazo.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.utils.view.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
  }
}
