/*
 * Full-screen popup showing up to nine share images in a three-column grid, where each image can
 * be toggled or previewed. The constructor copies non-empty URLs into datas and wires the buttons
 * and grid. showShare then dims the host activity and shows the popup. A share button posts a
 * ShareMsg on the EventBus, saves the selected images through the adapter, may open a notice
 * popup, and dismisses.
 */
package com.evtazo.common.view.onestepshare;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.passport.Auth;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.PicPreviewUtil;
import com.evtazo.utils.ShareStatisticUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 一键分享窗
 */
public class OneStepShareWindow extends PopupWindow {

    /**
     * Created near the end of the constructor; the button listeners read it only when clicked, by
     * which time it is set.
     */
    private OneStepShareAdapter adapter;
    private List<String> datas = new ArrayList<>();
    /**
     * Latest image preview popup; each tap on an image replaces it.
     */
    private PopupWindow ppw;
    /**
     * When true, the share buttons skip the notice popup.
     */
    private boolean inOneStepShareAct = false;
    /**
     * Sent as "type" with the statistics event from the ll_friend button.
     */
    private String type = "2";
    private Activity activity;
    private String goodsId;

    public void setType(String type) {
        this.type = type;
    }

    void setInOneStepShareAct() {
        inOneStepShareAct = true;
    }

    /**
     * Refills datas in place, so an adapter holding that same list picks up the change. Empty
     * strings are skipped and every selection flag is reset to selected.
     */
    public void setDatas(List<String> list) {
        datas.clear();
        for (String s : list) {
            if (!TextUtils.isEmpty(s))
                datas.add(s);
        }
        adapter.resetSelect();
        adapter.notifyDataSetChanged();
    }

    /**
     * @param type1 0-微信和朋友圈 1-朋友圈 2-微信
     */
    public OneStepShareWindow(final Activity context, List<String> data, String good_sku_id, int type1) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_one_step_share, null);
        goodsId = good_sku_id;
        // Empty or null URLs are dropped, so grid positions index datas without gaps; a null list
        // throws here.
        for (String s : data) {
            if (!TextUtils.isEmpty(s))
                datas.add(s);
        }
        activity = context;
        setContentView(contentView);
        // Focusable with outside touch enabled lets back presses and taps outside the content
        // dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.recycler);
        ImageView share_iv = (ImageView) contentView.findViewById(R.id.share_iv);
        LinearLayout llWechat = (LinearLayout) contentView.findViewById(R.id.ll_wechat);
        // The notice popup is shown before dismiss(). The dismiss listener then sees it showing
        // and leaves the dimming for the notice to undo.
        llWechat.setOnClickListener(v -> {
            EventBus.getDefault().post(new ShareMsg());
            adapter.saveImages();
            if (!inOneStepShareAct) {
                //去复制并去分享
                showNoticePPW();
            }
            dismiss();
        });
        LinearLayout llFriend = (LinearLayout) contentView.findViewById(R.id.ll_friend);
        llFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShareMsg());
                adapter.saveImages();
                if (!inOneStepShareAct) {
                    //去复制并去分享
                    showNoticePPW();
                }
                dismiss();
                // Unlike ll_wechat, this button also records a statistics event with the current
                // type, and only for a logged-in user.
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", type);
                if (Auth.isLogined(context)) {
                    DimensionStatisticsUtil.statistics(context, "home_oneclickicon", map);
                }
            }
        });
        // Any type1 other than 0, 1 or 2 leaves both buttons at their layout visibility.
        switch (type1) {
            case 1:
                llWechat.setVisibility(View.GONE);
                llFriend.setVisibility(View.VISIBLE);
                break;
            case 2:
                llWechat.setVisibility(View.VISIBLE);
                llFriend.setVisibility(View.GONE);
                break;
            case 0:
                llWechat.setVisibility(View.VISIBLE);
                llFriend.setVisibility(View.VISIBLE);
                break;
        }
        View close_ll = contentView.findViewById(R.id.close_ll);
        close_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The grid shows at most 9 images. Below 10 it shares the datas list itself, so later
        // setDatas calls change what it shows; above 9 it is a copy of the first 9 of datas.
        adapter = new OneStepShareAdapter(R.layout.item_one_step_share, datas.size() > 9 ? new ArrayList<>(datas.subList(0, 9)) : datas);
        // Grid positions match datas for its first nine entries, so the preview gets the whole
        // datas list and the tapped index.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv:
                    ppw = new PicPreviewUtil().openPicPreview(activity, datas, position);
                    ppw.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;
                case R.id.select_iv:
                    this.adapter.selectChange(position);
                    break;
            }
        });
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setAdapter(adapter);

        update();
        // The popup's own background is fully transparent; the dimming comes from lowering the
        // activity window's alpha instead.
        setBackgroundDrawable(new ColorDrawable(0x0000));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // If a share button has just opened the notice popup, alpha is left at the
                // notice's 0.5 here, and the notice's dismiss listener restores it.
                if (ppw_notice == null || !ppw_notice.isShowing())
                    setBackgroundAlpha(activity, 1f);
            }
        });
        setAnimationStyle(R.style.pop_one_step_share_anim);
    }

    public static class ShareMsg {
    }

    /**
     * Does nothing if the popup is already showing. It records a share click only for a non-empty
     * goods id, dims the activity to 0.4, and shows the popup centred on the given view unless the
     * activity is finishing.
     */
    public void showShare(View view) {
        try {
            if (!this.isShowing()) {
                if (goodsId != null && !goodsId.equals("")) {
                    // 点击了统计
                    ShareStatisticUtil.shareClicked(activity, goodsId);
                }
                setBackgroundAlpha(activity, 0.4f);
                if (!activity.isFinishing()) {
                    showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly 1 clears FLAG_DIM_BEHIND and any other value adds it. Exceptions are caught and
     * printed, so a failing window call does not stop the popup.
     */
    private void setBackgroundAlpha(Activity context, float bgAlpha) {
        try {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            if (bgAlpha == 1) {
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            context.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Kept in a field so the main popup's dismiss listener can check whether it is showing.
     */
    private PopupWindow ppw_notice;

    /**
     * Width is two thirds and height two fifths of the screen, multiplied before the integer
     * division; on 1080 by 1920 that gives 720 by 768. The share button dismisses the notice only
     * when openWXApp returns true, and any dismissal restores alpha to 1.
     */
    void showNoticePPW() {
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.ppw_share_notice, null);
            ppw_notice = new PopupWindow();
            ppw_notice.setContentView(view);
            view.findViewById(R.id.iv_shareNotice_close).setOnClickListener(v -> ppw_notice.dismiss());
            ppw_notice.setTouchable(true);
            ppw_notice.setFocusable(true);
            ppw_notice.setOutsideTouchable(true);
            // A background drawable is set so that outside touches can dismiss the notice.
            ppw_notice.setBackgroundDrawable(new BitmapDrawable());
            ppw_notice.setWidth(Utils.getScreanWidth(activity) * 2 / 3);
            ppw_notice.setHeight(Utils.getScreanHeight(activity) * 2 / 5);
            view.findViewById(R.id.btn_shareNotice_share).setOnClickListener(v -> {
                if (XiangChengApplication.iwxapi.openWXApp()) ppw_notice.dismiss();
            });
            ppw_notice.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            Utils.setBackgroundAlpha(0.5f, activity);
            ppw_notice.setOnDismissListener(() -> Utils.setBackgroundAlpha(1f, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
