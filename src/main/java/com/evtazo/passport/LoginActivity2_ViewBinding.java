/*
 * Binds LoginActivity2's view fields to views found by id and routes clicks on seven views to its
 * single onClick, then undoes both in unbind. The two-argument constructor does all the lookups
 * against a given root view. Each lookup is required, so a missing view or one of the wrong type
 * fails with the quoted field or method description. The binder keeps its own references to the
 * clicked views, so unbind can detach their listeners after it has cleared the activity's fields.
 */
package com.evtazo.passport;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared, so a second unbind throws.
   */
  private LoginActivity2 target;

  /**
   * Each click-bound view is held here rather than read back from the activity. For login, close
   * and both protocol views, these fields are the only references, because no activity field is
   * bound to them.
   */
  private View tvGetVerifyCodeView;

  private View imgCodeView;

  private View imgCheckView;

  private View tvLoginView;

  private View closeBtnView;

  private View tvProtocol1View;

  private View tvProtocol2View;

  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    // Uses the window's decor view as the root. The content view must already be set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etImgVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_img_verify_code, "field 'etImgVerifyCode'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // The description names both the field and the click method, so an error message covers both
    // bindings of this view.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before its posted reset has
    // run, so a quick double tap reaches onClick once. All seven listeners call the same onClick,
    // so that method has to tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_verify_code, "field 'imgCode' and method 'onClick'");
    target.imgCode = Utils.castView(view, R.id.img_verify_code, "field 'imgCode'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onClick'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    imgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNewUserContainer = Utils.findRequiredViewAsType(source, R.id.ll_old_user, "field 'llNewUserContainer'", LinearLayout.class);
    target.llInviteCodeContainer = Utils.findRequiredViewAsType(source, R.id.ll_invite_code_container, "field 'llInviteCodeContainer'", LinearLayout.class);
    target.llProtocolContainer = Utils.findRequiredViewAsType(source, R.id.ll_protocol_container, "field 'llProtocolContainer'", LinearLayout.class);
    // Bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onClick'");
    tvProtocol1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "method 'onClick'");
    tvProtocol2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity2 target = this.target;
    // After the first unbind, target is null, so a repeated call fails here before it touches any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views. Code that reads them after
    // unbind sees null.
    target.etPhone = null;
    target.etVerifyCode = null;
    target.etImgVerifyCode = null;
    target.etInviteCode = null;
    target.tvGetVerifyCode = null;
    target.imgCode = null;
    target.imgCheck = null;
    target.llNewUserContainer = null;
    target.llInviteCodeContainer = null;
    target.llProtocolContainer = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which captures
    // target. The stored view reference is then dropped as well.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    tvProtocol1View.setOnClickListener(null);
    tvProtocol1View = null;
    tvProtocol2View.setOnClickListener(null);
    tvProtocol2View = null;
  }
}
