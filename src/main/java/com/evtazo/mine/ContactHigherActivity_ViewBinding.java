/*
 * Binds ContactHigherActivity's annotated fields to views found under a root view and routes
 * clicks on the copy and save views to its onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. unbind reverses the binding: it clears the fields, removes both
 * click listeners and drops the target, so a second unbind throws. The two click views are kept in
 * fields only so that unbind can remove their listeners.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.evtazo.common.view.HeaderView;

public class ContactHigherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ContactHigherActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View copyTvView;

  private View saveTvView;

  @UiThread
  public ContactHigherActivity_ViewBinding(ContactHigherActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactHigherActivity_ViewBinding(final ContactHigherActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type, with the
    // quoted description in the message.
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
    target.wechatCodeTv = Utils.findRequiredViewAsType(source, R.id.wechat_code_tv, "field 'wechatCodeTv'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts a single copy or
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactHigherActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeIv = null;
    target.wechatCodeTv = null;
    target.copyTv = null;
    target.saveTv = null;
    target.headerView = null;

    // Removing the listeners leaves the views holding no callback into the activity.
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
