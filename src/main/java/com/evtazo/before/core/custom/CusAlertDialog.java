/*
 * Builds a non-cancellable alert from a custom layout with a title, a body and one button. The
 * setters store values and return this for chaining. make inflates the view, fills it and creates
 * the AlertDialog that show and dismiss then act on, so make must run before either of them.
 */
package com.evtazo.before.core.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtazo.R;

public class CusAlertDialog {
    private String updateTitle;
    private String updateContent;
    private OnceClickListener clickListener;
    private AlertDialog alert;

    public CusAlertDialog setTitle(String title) {
        updateTitle = title;
        return this;
    }

    public CusAlertDialog setContent(String content) {
        updateContent = content;
        return this;
    }

    public CusAlertDialog setUpdateButton(OnceClickListener listener) {
        clickListener = listener;
        return this;
    }

    public AlertDialog make(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_alert_cus, null);
        TextView updateTitleTv = (TextView) inflate.findViewById(R.id.update_title_tv);
        TextView updateContentTv = (TextView) inflate.findViewById(R.id.update_content_tv);
        TextView nowUpdateTv = (TextView) inflate.findViewById(R.id.now_update_tv);
        updateTitleTv.setText(updateTitle);
        updateContentTv.setText(updateContent);
        // Closing the dialog is left to this listener, since setCancelable(false) stops back press
        // and outside touches from closing it.
        nowUpdateTv.setOnClickListener(clickListener);
        alert = new AlertDialog.Builder(context).setView(inflate).setCancelable(false).create();
        return alert;
    }

    public void show() {
        alert.show();
    }

    public void dismiss() {
        alert.dismiss();
    }
}
