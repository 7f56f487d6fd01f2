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
 * Points the user of the mine page to the exclusive customer service; the button opens it
 * (app://myservice).
 */
public class ExclusiveCustomerServiceDialogFrament extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to come before the dialog's content is set, which is why it
        // runs here before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("专属客服");
        ((TextView) view.findViewById(R.id.tv_content)).setText("您有专属客服为您服务，使用中遇到问题可随时联系。");
        ((TextView) view.findViewById(R.id.tv_ok)).setText("去看看");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // getActivity() is null once the fragment is detached; Router.route then does nothing
            // and the dialog still closes.
            Router.route(getActivity(), "app://myservice");
            dismissAllowingStateLoss();
        });
        return view;
    }
}
