/*
 * Binds the fragment's four views by ID, routes clicks on the code image and the send button to
 * target.OnClick, and undoes all of it in unbind.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class VipMyVxFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which lets a second unbind be detected.
   */
  private VipMyVxFragment target;

  /**
   * Kept only so unbind can clear the click listener later.
   */
  private View view2131297147;

  private View view2131297518;

  public VipMyVxFragment_ViewBinding(final VipMyVxFragment target, View source) {
    this.target = target;

    View view;
    target.vx = Utils.findRequiredViewAsType(source, R.id.vx, "field 'vx'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.my_vx_code_img, "field 'my_vx_code_img' and method 'OnClick'");
    target.my_vx_code_img = Utils.castView(view, R.id.my_vx_code_img, "field 'my_vx_code_img'", ImageView.class);
    view2131297147 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.myslogan = Utils.findRequiredViewAsType(source, R.id.myslogan, "field 'myslogan'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.send_img, "field 'send_img' and method 'OnClick'");
    target.send_img = Utils.castView(view, R.id.send_img, "field 'send_img'", ImageView.class);
    view2131297518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipMyVxFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vx = null;
    target.my_vx_code_img = null;
    target.myslogan = null;
    target.send_img = null;

    // Clearing the listeners stops the views from keeping the fragment reachable after unbind.
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297518.setOnClickListener(null);
    view2131297518 = null;
  }
}
