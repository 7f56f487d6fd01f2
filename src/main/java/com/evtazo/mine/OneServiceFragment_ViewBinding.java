/*
 * Wires a OneServiceFragment to its layout. The constructor looks up the two required views and
 * stores them in the fragment's fields. It then routes taps on both copy buttons to the fragment's
 * single OnClick, which has to tell them apart by the clicked view's id. unbind reverses all of
 * this and may run only once per binding; afterwards the fragment's view fields are null.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

/**
 * Binds OneServiceFragment's two views and the copy and copy_vx_start clicks.
 */
public class OneServiceFragment_ViewBinding implements Unbinder {
    private OneServiceFragment target;
    /**
     * Kept so unbind can detach the listener, since the fragment holds no field for either copy
     * button.
     */
    private View copyView;
    private View copyVxStartView;

    public OneServiceFragment_ViewBinding(final OneServiceFragment target, View source) {
        this.target = target;
        target.vx_number = Utils.findRequiredViewAsType(source, R.id.vx_number, "field 'vx_number'", AppCompatTextView.class);
        target.icon_hh = Utils.findRequiredViewAsType(source, R.id.icon_hh, "field 'icon_hh'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.copy, "method 'OnClick'");
        copyView = view;
        // DebouncingOnClickListener swallows rapid repeat taps, so a quick double tap reaches
        // OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_vx_start, "method 'OnClick'");
        copyVxStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OneServiceFragment target = this.target;
        // A second unbind finds target null and throws instead of passing silently, so each
        // binding must be unbound exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vx_number = null;
        target.icon_hh = null;

        copyView.setOnClickListener(null);
        copyView = null;
        copyVxStartView.setOnClickListener(null);
        copyVxStartView = null;
    }
}
