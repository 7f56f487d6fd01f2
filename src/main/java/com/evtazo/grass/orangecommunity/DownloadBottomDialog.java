/*
 * Bottom sheet fragment with an open button that forwards its click to a listener the host sets.
 * The poster URL passed to newInstance only decides whether the poster text row is shown.
 */
package com.evtazo.grass.orangecommunity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evtazo.R;
import com.evtazo.before.core.custom.CusMenuDialog;

public class DownloadBottomDialog extends BottomSheetDialogFragment
        implements View.OnClickListener {

    private OnOpenWechatClickListener onOpenWechatClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses CusMenuDialog with this fragment's theme in place of the default bottom sheet
        // dialog.
        return new CusMenuDialog(getActivity(), getTheme());
    }

    /**
     * Passing the URL through fragment arguments lets it survive when the system recreates the
     * fragment.
     */
    public static DownloadBottomDialog newInstance(String posterImgUrl) {
        Bundle args = new Bundle();
        args.putString("posterImgUrl", posterImgUrl);
        DownloadBottomDialog fragment = new DownloadBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_download, container, false);
        TextView posterTv = view.findViewById(R.id.goods_poster_tv);

        // getArguments() is non-null only when the fragment was built through newInstance;
        // otherwise this line throws.
        String posterImgUrl = getArguments().getString("posterImgUrl");
        // An empty or null URL hides the poster row entirely (GONE), so it takes up no space.
        if (!TextUtils.isEmpty(posterImgUrl)) {
            posterTv.setVisibility(View.VISIBLE);
        } else {
            posterTv.setVisibility(View.GONE);
        }

        TextView openWechatTv = view.findViewById(R.id.open_wechat_tv);
        openWechatTv.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setOnOpenWechatClickListener has been called with a listener.
        if (onOpenWechatClickListener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.open_wechat_tv: {
                //打开微信
                onOpenWechatClickListener.onOpenWechatClick();
                break;
            }
            default:
                break;
        }
    }

    public void setOnOpenWechatClickListener(OnOpenWechatClickListener onOpenWechatClickListener) {
        this.onOpenWechatClickListener = onOpenWechatClickListener;
    }

    public interface OnOpenWechatClickListener {
        void onOpenWechatClick();
    }
}
