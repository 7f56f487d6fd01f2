/*
 * Builds a non-cancelable dialog from dialog_link_share with a title, a message and two text
 * buttons. Builder inflates the layout and constructs the dialog up front. setTitle, setMessage
 * and setButtonClick may be chained in any order, but setButtonClick must come before a button is
 * tapped, since both click handlers call the stored Button4Listener and then dismiss the dialog.
 */
package com.evtazo.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.evtazo.R;

public class LinkShareDialog extends AppCompatDialog {


    /**
     * Private, so instances come only from Builder. The transparent window background lets the
     * layout's own background show.
     */
    private LinkShareDialog(Context context, int index) {
        super(context, index);
        //取消dialog的window背景
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static class Builder {
        private View mLayout;
        private TextView mMessage;
        private TextView mTitle;
        private TextView mCancle;
        private TextView mSearch;
        private Button4Listener mButtonClickListener;
        private LinkShareDialog mDialog;

        public Builder(Context context) {
            mDialog = new LinkShareDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent so that the LayoutParams given to addContentView apply.
            mLayout = inflater.inflate(R.layout.dialog_link_share, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTitle = (TextView) mLayout.findViewById(R.id.dialog_text);
            mMessage = (TextView) mLayout.findViewById(R.id.dialog_message);
            mCancle = (TextView) mLayout.findViewById(R.id.dialog_cancle);
            mSearch = (TextView) mLayout.findViewById(R.id.dialog_search);

        }

        /**
         * 设置标题
         */
        public Builder setTitle(String message){
            mTitle.setText(message);
            return this;
        }
        public Builder setMessage(String message){
            mMessage.setText(message);
            return this;
        }

        public Builder setButtonClick(Button4Listener listener){
            this.mButtonClickListener = listener;
            return this;
        }
        public LinkShareDialog create(){
            mCancle.setOnClickListener(v -> {
                mButtonClickListener.leftButton();
                mDialog.dismiss();
            });
            mSearch.setOnClickListener(v -> {
                mButtonClickListener.rightButton();
                mDialog.dismiss();
            });
            // setContentView replaces the content added in the Builder constructor with the same
            // layout. Back press and outside taps are disabled, so the dialog closes only through
            // the two buttons.
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

    }

}
