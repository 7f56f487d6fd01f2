/*
 * Shows a short centered toast with a custom layout holding an optional icon and a message. Each
 * instance keeps at most one live toast: showCenterToast cancels the previous one before building
 * a new one, and cancel clears the reference.
 */
package com.evtazo.before.core.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtazo.R;

/**
 * 功能：自定义toast
 */

public class CusToast {
    private Toast mToast;

    public void showCenterToast(Context context, String message) {
        showCenterToast(context, message, 0);
    }

    public void showCenterToast(Context context, String message, int icon) {
        //关闭已有Toast
        cancel();
        // The old toast is already cancelled before this check, so a null context still clears it.
        if (null == context) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastRoot = inflater.inflate(R.layout.lay_cus_toast, null);
        ImageView img = (ImageView) toastRoot.findViewById(R.id.cus_toast_img);
        TextView text = (TextView) toastRoot.findViewById(R.id.cus_toast_text);
        // An icon of 0 means no icon and hides the image view; any other value is used as a
        // drawable resource id for its background.
        if (icon == 0) {
            img.setVisibility(View.GONE);
        }else {
            img.setBackgroundResource(icon);
        }

        text.setText(message);
        mToast = new Toast(context);
        mToast.setView(toastRoot);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }


    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
