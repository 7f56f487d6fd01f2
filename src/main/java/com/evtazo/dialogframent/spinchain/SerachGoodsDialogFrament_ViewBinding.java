/*
 * Binds a SerachGoodsDialogFrament. It fills the serach_txt field from the layout and sends clicks
 * on cancel and ok to the fragment's OnClick through debouncing listeners. unbind reverses all of
 * this: it nulls the text field, the stored views and their listeners, and throws if called a
 * second time.
 */
package com.evtazo.dialogframent.spinchain;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class SerachGoodsDialogFrament_ViewBinding implements Unbinder {
  private SerachGoodsDialogFrament target;

  private View view7f0900da;

  private View view7f0903a6;

  @UiThread
  public SerachGoodsDialogFrament_ViewBinding(final SerachGoodsDialogFrament target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an AppCompatTextView.
    target.serach_txt = Utils.findRequiredViewAsType(source, R.id.serach_txt, "field 'serach_txt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
    view7f0900da = view;
    // Drops clicks that arrive before the listener re-enables itself on the main thread, so a
    // quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first while the fragment's serach_txt can still be
    // reached below.
    SerachGoodsDialogFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view field so it no longer references the destroyed layout.
    target.serach_txt = null;

    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
  }
}
