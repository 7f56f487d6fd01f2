/*
 * Looks up refresh_widget in the fragment's inflated layout and assigns it to refreshWidget,
 * failing if the view is absent. unbind clears the field and throws if it is called a second time.
 */
package com.evtazo.mine.follow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.RefreshWidget;

public class FollowActFragment_ViewBinding implements Unbinder {
  private FollowActFragment target;

  public FollowActFragment_ViewBinding(FollowActFragment target, View source) {
    this.target = target;

    target.refreshWidget = Utils.findRequiredViewAsType(source, R.id.refresh_widget, "field 'refreshWidget'", RefreshWidget.class);
  }

  @Override
  public void unbind() {
    FollowActFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshWidget = null;
  }
}
