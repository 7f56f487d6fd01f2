/*
 * Binds XCHelperSettingActivity's header, open_tv and message_tv, and routes taps on the last two
 * to onViewClicked with the tapped view, which the activity switches on by id. The one-argument
 * constructor uses the window's decor view as the lookup root. unbind nulls the fields, detaches
 * both listeners and throws if called twice.
 */
package com.evtazo.xchelper;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.HeaderView;

public class XCHelperSettingActivity_ViewBinding implements Unbinder {
  private XCHelperSettingActivity target;

  private View view7f0903b0;

  private View view7f090339;

  /**
   * Binding an activity searches its whole window, so the ids must already be in the content view,
   * which is why onCreate calls setContentView before binding.
   */
  @UiThread
  public XCHelperSettingActivity_ViewBinding(XCHelperSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XCHelperSettingActivity_ViewBinding(final XCHelperSettingActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.open_tv, "field 'openTv' and method 'onViewClicked'");
    target.openTv = Utils.castView(view, R.id.open_tv, "field 'openTv'", TextView.class);
    // The views are kept so that unbind can clear their click listeners.
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_tv, "field 'messageTv' and method 'onViewClicked'");
    target.messageTv = Utils.castView(view, R.id.message_tv, "field 'messageTv'", RelativeLayout.class);
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XCHelperSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.openTv = null;
    target.messageTv = null;

    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
  }
}
