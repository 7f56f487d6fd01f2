/*
 * Shows one custom centred toast at a time, inflated from lay_cus_toast, and keeps the current
 * Toast so that the next show or an explicit cancel() can remove it.
 */
package com.evtazo.before.core.custom.pics.core.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtazo.R;

public class CusToast {

    private Toast mToast;

    /**
     * 显示不带图片的居中提示
     */
    public void showCenterToast(Context context, String msg) {
        showCenterToast(context, msg, 0);
    }

    /**
     * @param imgRes may be 0
     */
    public void showCenterToast(Context context, String msg, int imgRes) {
        //cancel前一个,暂不支持同显
        cancel();
        // A null context shows nothing, but any earlier toast has already been cancelled.
        if (context != null) {
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflate.inflate(R.layout.lay_cus_toast, null);
            ImageView iv = (ImageView) v.findViewById(R.id.cus_toast_img);
            TextView tv = (TextView) v.findViewById(R.id.cus_toast_text);
            // An imgRes of 0 hides the icon view; any other value becomes its background.
            if (imgRes == 0) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setBackgroundResource(imgRes);
            }
            tv.setText(msg);

            mToast = new Toast(context);
            // 设置toast显示的view
            mToast.setView(v);
            //设置显示位置在中间,x,y偏移为0
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
            // Clearing the reference turns repeat cancel() calls into no-ops until another toast
            // is shown.
            mToast = null;
        }
    }

}
