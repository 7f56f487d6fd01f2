/*
 * Connects the update dialog's layout to UpdateDialogFragment. The constructor looks up the two
 * text fields and the three buttons in the given root view and assigns or wires them. unbind later
 * clears each field and listener set here.
 */
package com.evtazo.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class UpdateDialogFragment_ViewBinding implements Unbinder {
  private UpdateDialogFragment target;

  private View updateView;
  private View noUpdateView;
  private View nextDataView;

  public UpdateDialogFragment_ViewBinding(final UpdateDialogFragment target, View source) {
    this.target = target;

    // These lookups throw if a view is absent or has the wrong type, and the message names the
    // field or method that needed it.
    target.counts = Utils.findRequiredViewAsType(source, R.id.count, "field 'counts'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    View view;
    updateView = view = Utils.findRequiredView(source, R.id.update, "method 'OnClick'");
    // All three buttons forward to the same OnClick, which tells them apart by view id; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    noUpdateView = view = Utils.findRequiredView(source, R.id.no_update, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    nextDataView = view = Utils.findRequiredView(source, R.id.next_data, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  public void unbind() {
    UpdateDialogFragment target = this.target;
    // Allowed once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.counts = null;
    target.title = null;

    updateView.setOnClickListener(null);
    updateView = null;
    noUpdateView.setOnClickListener(null);
    noUpdateView = null;
    nextDataView.setOnClickListener(null);
    nextDataView = null;
  }
}
