/*
 * Fills the shared dialog_notice layout with the not-activated title, text and button label, and
 * wires its two buttons: cancel only dismisses, the other routes to the activation URL and then
 * dismisses. The URL is read from the arguments once, while the view is built, and is null when no
 * arguments were set.
 */
package com.evtazo.dialogframent;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evtazo.R;
import com.evtazo.common.route.Router;

/**
 * Tells a logged-in user whose account is not activated yet; the button opens the
 * "activation_url" argument.
 */
public class UserPopUpNotActivatedDialogFrament extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Done here because the title feature has to be requested before the dialog gets its
        // content, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the layout's own background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
        String activationUrl = getArguments() != null ? getArguments().getString("activation_url") : null;
        ((TextView) view.findViewById(R.id.tv_title)).setText("账号未激活");
        ((TextView) view.findViewById(R.id.tv_content)).setText("您的账号尚未激活，激活后即可通过下单和分享获得收益。");
        ((TextView) view.findViewById(R.id.tv_ok)).setText("去激活");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Routing runs first, while getActivity() still returns the host; the dismiss comes
            // after.
            Router.route(getActivity(), activationUrl);
            dismissAllowingStateLoss();
        });
        return view;
    }
}
