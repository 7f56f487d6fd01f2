/*
 * Connects the authorization dialog's views to its fields and clicks: the constructor looks up
 * each required view in the inflated layout, stores it in the target's field and attaches a
 * debouncing listener that forwards to target.OnClick, and unbind reverses this. The view fields
 * keep the clicked views so unbind can still remove their listeners after the target's fields are
 * cleared.
 */
package com.evtazo.dialogframent;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

/**
 * Binds the icon and texts of the authorization dialog and routes cancel, send, web_authorization
 * and send_new to OnClick.
 */
public class AuthorizationDialogFrament_ViewBinding implements Unbinder {
  private AuthorizationDialogFrament target;

  private View viewCancel;

  private View viewSend;

  private View viewWebAuthorization;

  private View viewSendNew;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, naming the
   * quoted field in the message, so a layout change fails at binding rather than later.
   */
  @UiThread
  public AuthorizationDialogFrament_ViewBinding(final AuthorizationDialogFrament target,
      View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", AppCompatTextView.class);
    target.details_txt = Utils.findRequiredViewAsType(source, R.id.details_txt, "field 'details_txt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'OnClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", AppCompatTextView.class);
    viewSend = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one quick double tap cannot run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_authorization, "field 'web_authorization' and method 'OnClick'");
    target.web_authorization = Utils.castView(view, R.id.web_authorization, "field 'web_authorization'", AppCompatTextView.class);
    viewWebAuthorization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_new, "field 'send_new' and method 'OnClick'");
    target.send_new = Utils.castView(view, R.id.send_new, "field 'send_new'", AppCompatTextView.class);
    viewSendNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // cancel has no field in the target, only a click handler, so the view is kept solely in
    // viewCancel for unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizationDialogFrament target = this.target;
    // target is cleared on the first call, so a second unbind throws; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.txt_count = null;
    target.details_txt = null;
    target.send = null;
    target.web_authorization = null;
    target.send_new = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
    viewWebAuthorization.setOnClickListener(null);
    viewWebAuthorization = null;
    viewSendNew.setOnClickListener(null);
    viewSendNew = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
