/*
 * Fills the activity's header and refresh widget fields by id and nulls them again on unbind.
 */
package com.evtazo.commcollege;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.HeaderView;
import com.evtazo.common.view.RefreshWidget;

public class MoreTeacherActivity_ViewBinding implements Unbinder {
  private MoreTeacherActivity target;

  public MoreTeacherActivity_ViewBinding(MoreTeacherActivity target) {
    // The window's decor view holds the whole content set by setContentView, so lookups by id find
    // the layout's views.
    this(target, target.getWindow().getDecorView());
  }

  public MoreTeacherActivity_ViewBinding(MoreTeacherActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.refreshWidget = Utils.findRequiredViewAsType(source, R.id.refresh_widget, "field 'refreshWidget'", RefreshWidget.class);
  }

  @Override
  public void unbind() {
    MoreTeacherActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.refreshWidget = null;
  }
}
