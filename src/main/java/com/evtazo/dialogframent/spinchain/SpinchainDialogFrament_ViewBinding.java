/*
 * ButterKnife binding for the dialog. The constructor fills the text and loader fields and gives
 * four buttons debounced click listeners, all forwarding to target.OnClick. unbind reverses this
 * and may run only once.
 */
package com.evtazo.dialogframent.spinchain;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class SpinchainDialogFrament_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as cleared.
   */
  private SpinchainDialogFrament target;

  /**
   * The four buttons are kept so unbind can remove their listeners.
   */
  private View view7f090323;

  private View view7f090634;

  private View view7f090482;

  private View view7f0900e7;

  @UiThread
  public SpinchainDialogFrament_ViewBinding(final SpinchainDialogFrament target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.spinchain_txt = Utils.findRequiredViewAsType(source, R.id.spinchain_txt, "field 'spinchain_txt'", AppCompatTextView.class);
    target.iv_loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'iv_loader'", MKLoader.class);
    view = Utils.findRequiredView(source, R.id.jd, "method 'OnClick'");
    view7f090323 = view;
    // Debouncing drops a second tap that arrives before the first click has been handled, so a
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb, "method 'OnClick'");
    view7f090634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdd, "method 'OnClick'");
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinchainDialogFrament target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from reaching views after unbind; iv_loader null
    // checks in getLink rely on this.
    target.spinchain_txt = null;
    target.iv_loader = null;

    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f090634.setOnClickListener(null);
    view7f090634 = null;
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
  }
}
