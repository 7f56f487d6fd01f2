/*
 * Connects VipHosSetFragment2 to its inflated layout: the constructor finds vx, slogan, shangji
 * and vx_code_img in source, stores them in the fragment's fields, and routes send_img clicks to
 * its OnClick. unbind undoes this once, nulling those fields and removing the click listener.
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

public class VipHosSetFragment2_ViewBinding implements Unbinder {
    private VipHosSetFragment2 target;
    private View sendImgView;

    public VipHosSetFragment2_ViewBinding(final VipHosSetFragment2 target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, so a layout
        // without one of these fails at bind time.
        target.vx = Utils.findRequiredViewAsType(source, R.id.vx, "field 'vx'", AppCompatEditText.class);
        target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", AppCompatEditText.class);
        target.shangji = Utils.findRequiredViewAsType(source, R.id.shangji, "field 'shangji'", AppCompatTextView.class);
        target.vx_code_img = Utils.findRequiredViewAsType(source, R.id.vx_code_img, "field 'vx_code_img'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.send_img, "method 'OnClick'");
        sendImgView = view;
        // The debouncing listener drops a click that follows right after another, so a double tap
        // runs OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VipHosSetFragment2 target = this.target;
        // target is cleared before the fields, so a second unbind throws here instead of running
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vx = null;
        target.slogan = null;
        target.shangji = null;
        target.vx_code_img = null;

        sendImgView.setOnClickListener(null);
        sendImgView = null;
    }
}
