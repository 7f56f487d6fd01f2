/*
 * Connects VipHosSetFragment to its inflated layout: the constructor finds vx, slogan, vx_code_img
 * and shangji in source, stores them in the fragment's fields, and routes send_img clicks to its
 * OnClick. unbind undoes this once, nulling those fields and removing the click listener.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class VipHosSetFragment_ViewBinding implements Unbinder {
    private VipHosSetFragment target;
    private View sendImgView;

    public VipHosSetFragment_ViewBinding(final VipHosSetFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is of another type, so a layout
        // lacking one of these fails when binding.
        target.vx = Utils.findRequiredViewAsType(source, R.id.vx, "field 'vx'", AppCompatEditText.class);
        target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", AppCompatEditText.class);
        target.vx_code_img = Utils.findRequiredViewAsType(source, R.id.vx_code_img, "field 'vx_code_img'", ImageView.class);
        target.shangji = Utils.findRequiredViewAsType(source, R.id.shangji, "field 'shangji'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.send_img, "method 'OnClick'");
        sendImgView = view;
        // The debouncing listener ignores a click arriving just after another, so a double tap
        // calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VipHosSetFragment target = this.target;
        // Clearing target first makes any later unbind throw rather than repeat the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vx = null;
        target.slogan = null;
        target.vx_code_img = null;
        target.shangji = null;

        sendImgView.setOnClickListener(null);
        sendImgView = null;
    }
}
