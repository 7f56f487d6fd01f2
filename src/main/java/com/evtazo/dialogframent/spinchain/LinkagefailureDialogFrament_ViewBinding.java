/*
 * Connects the sure and cancel views of a LinkagefailureDialogFrament layout to its OnClick
 * handler, and removes that connection on unbind. The constructor looks up each required view,
 * keeps it and attaches a debouncing listener that forwards the clicked view. unbind clears the
 * target and both listeners.
 */
package com.evtazo.dialogframent.spinchain;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class LinkagefailureDialogFrament_ViewBinding implements Unbinder {
  private LinkagefailureDialogFrament target;

  private View view7f090569;

  private View view7f0900da;

  @UiThread
  public LinkagefailureDialogFrament_ViewBinding(LinkagefailureDialogFrament target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The string names the handler in
    // that error's message.
    view = Utils.findRequiredView(source, R.id.sure, "method 'OnClick'");
    view7f090569 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090569.setOnClickListener(null);
    view7f090569 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
