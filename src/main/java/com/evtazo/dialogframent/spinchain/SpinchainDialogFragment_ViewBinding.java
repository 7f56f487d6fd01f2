/*
 * Wires a dialog fragment's views for ButterKnife. The constructor looks up two fields and four
 * clickable views in the given source view. Every click goes to the fragment's single
 * OnClick(View), so that method must tell the views apart by the view it receives. The four
 * clickable views are kept in fields so unbind can detach their listeners. unbind may run once; a
 * second call throws because target has already been cleared.
 */
package com.evtazo.dialogframent.spinchain;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class SpinchainDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * released.
   */
  private SpinchainDialogFragment target;

  private View view2131296935;

  private View view2131296938;

  private View view2131296806;

  private View view2131296344;

  public SpinchainDialogFragment_ViewBinding(final SpinchainDialogFragment target, View source) {
    this.target = target;

    View view;
    target.spinchain_txt = Utils.findRequiredViewAsType(source, R.id.spinchain_txt, "field 'spinchain_txt'", AppCompatTextView.class);
    target.iv_loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'iv_loader'", MKLoader.class);
    // findRequiredView throws, naming the method in its message, if the id is absent from source;
    // the debouncing listener collapses rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.jd, "method 'OnClick'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb, "method 'OnClick'");
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdd, "method 'OnClick'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
    view2131296344 = view;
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
    // Copying target to a local before nulling the field lets the statements below still clear the
    // fragment's fields after the guard has marked the binding released.
    SpinchainDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinchain_txt = null;
    target.iv_loader = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
