/*
 * Binds XCHelperFragment's view fields to the views under a given root, failing if an id is absent
 * or has the wrong type. Taps on copy_tv go to onViewClicked through a debouncing listener. unbind
 * reverses this by nulling the fields and removing the click listener, and it may run only once.
 */
package com.evtazo.xchelper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XCHelperFragment_ViewBinding implements Unbinder {
  private XCHelperFragment target;

  /**
   * Kept so that unbind can remove the click listener attached to it.
   */
  private View view7f090144;

  @UiThread
  public XCHelperFragment_ViewBinding(final XCHelperFragment target, View source) {
    this.target = target;

    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
    target.wechatCodeTv = Utils.findRequiredViewAsType(source, R.id.wechat_code_tv, "field 'wechatCodeTv'", TextView.class);
    view7f090144 = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view7f090144, R.id.copy_tv, "field 'copyTv'", TextView.class);
    view7f090144.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    XCHelperFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTv = null;
    target.wechatCodeTv = null;
    target.copyTv = null;
    target.recycler = null;
    target.refresh = null;

    view7f090144.setOnClickListener(null);
    view7f090144 = null;
  }
}
