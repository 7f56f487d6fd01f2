/*
 * Connects HosSetFragment to its layout. The constructor looks up the four views in the fragment's
 * root view, assigns them to the fragment's fields and routes clicks on the QR image and the save
 * button to the fragment's OnClick through debouncing listeners. unbind reverses this.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.R;

public class HosSetFragment_ViewBinding implements Unbinder {

    private HosSetFragment target;

    private View vxCodeImgView;
    private View sendImgView;

    public HosSetFragment_ViewBinding(HosSetFragment target, View view) {
        this.target = target;

        target.vx = Utils.findRequiredViewAsType(view, R.id.vx, "field 'vx'", AppCompatEditText.class);
        target.slogan = Utils.findRequiredViewAsType(view, R.id.slogan, "field 'slogan'", AppCompatEditText.class);
        // The clickable view is kept in a field so unbind can detach its listener later.
        View view1 = Utils.findRequiredView(view, R.id.vx_code_img, "field 'vx_code_img' and method 'OnClick'");
        target.vx_code_img = Utils.castView(view1, R.id.vx_code_img, "field 'vx_code_img'", ImageView.class);
        vxCodeImgView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.send_img, "field 'send_img' and method 'OnClick'");
        target.send_img = Utils.castView(view2, R.id.send_img, "field 'send_img'", ImageView.class);
        sendImgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HosSetFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vx = null;
        target.slogan = null;
        target.vx_code_img = null;
        target.send_img = null;

        // Removing the listeners drops their references to the fragment.
        vxCodeImgView.setOnClickListener(null);
        vxCodeImgView = null;
        sendImgView.setOnClickListener(null);
        sendImgView = null;
    }
}
