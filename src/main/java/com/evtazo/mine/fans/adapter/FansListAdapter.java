/*
 * Turns a list of fan records, each a raw Map from the server, into item_fans rows, and lets the
 * user send an activation notice to fans who are not yet activated. onBindViewHolder reads keys
 * from the map, maps user_level to a label, colour and badge, and wires two handlers. A row click
 * reports user_id and the position to an outside OnClickListener. The notification button opens a
 * dialog, posts uid to send_activation_msg, and on success writes is_push=1 back into the same map
 * before rebinding the row. The isshow flag and my_vx are shared by all rows and decide whether a
 * one-time prompt to set a WeChat id comes first.
 */
package com.evtazo.mine.fans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.bean.CommonBean;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.Router;
import com.evtazo.common.view.CircleTextView;
import com.evtazo.common.view.IosAlertDialog;
import com.evtazo.mine.fans.FansListActivity;
import com.evtazo.passport.Auth;
import com.evtazo.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.VH> {

    /**
     * Held by reference, not copied, and the send callbacks write is_push into these maps, so the
     * caller's list sees those changes.
     */
    private List<Map> datas;
    private Context context;
    private OnClickListener onClickListener;
    /**
     * Starts false and becomes true once the user picks either button of the WeChat prompt, so
     * that prompt appears at most once per adapter instance.
     */
    private boolean isshow;
    private String my_vx;//我的设置微信号

    /**
     * A null or empty value makes level-3-and-above users see the WeChat prompt before their first
     * send.
     */
    public void setVX(String vxhao) {
        this.my_vx = vxhao;
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The context is later cast to FansListActivity for the progress dialog, so it must be that
     * activity.
     */
    public FansListAdapter(List<Map> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // using the parent's layout params.
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_fans,
                parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Map data = datas.get(position);
        // Shows a 1-based rank, so position 0 reads "NO.1".
        holder.number.setText(String.format("NO.%s", (position + 1)));
        // Overwritten below by the truncated nickname; this first value never stays on screen.
        holder.nicknameTv.setText("" + data.get("nickname"));


        // 未激活的粉丝显示激活通知按钮
        if (data.get("activation") != null) {
            // The value must be an Integer instance or this cast throws ClassCastException; 0
            // means not yet activated.
            if ((Integer) data.get("activation") == 0) {
                holder.name.setVisibility(View.VISIBLE);
                holder.activation_notification.setVisibility(View.VISIBLE);
                // If is_push is missing, the button's text and enabled state are left as this
                // recycled holder last had them.
                if (data.get("is_push") != null) {
                    // is_push 1 means a notice was already sent, so the button shows "已发送" and is
                    // disabled.
                    if ((Integer) data.get("is_push") == 1) {
                        holder.activation_notification.setText("已发送");
                        holder.activation_notification.setVisibility(View.VISIBLE);
                        holder.activation_notification.setEnabled(false);
                    } else {
                        holder.activation_notification.setEnabled(true);
                        holder.activation_notification.setText("激活通知");
                        holder.activation_notification.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.name.setVisibility(View.GONE);
                holder.activation_notification.setVisibility(View.GONE);
            }
        } else {
            // With no activation key, only name is hidden; activation_notification keeps its
            // previous visibility.
            holder.name.setVisibility(View.GONE);
        }


        // String concatenation lets Integer 2 and String "2" both match the cases; a missing key
        // becomes "null" and falls to default.
        String userlevel = "" + data.get("user_level");
        // Defaults are the level-1 colour and badge, which the default case keeps with an empty
        // label. For "3" the row gets 合伙人, the level-3 colour and the level3 badge.
        int color = context.getResources().getColor(R.color.level_1_text_color);
        int levelRes = R.drawable.level1;
        switch (userlevel) {
            case "1":
                color = context.getResources().getColor(R.color.level_1_text_color);
                userlevel = "会员";
                break;
            case "2":
                color = context.getResources().getColor(R.color.level_2_text_color);
                userlevel = "VIP";
                levelRes = R.drawable.level2;
                break;
            case "3":
                color = context.getResources().getColor(R.color.level_3_text_color);
                userlevel = "合伙人";
                levelRes = R.drawable.level3;
                break;
            default:
                userlevel = "";
                break;
        }
        holder.userLevelTv.setText(userlevel);
        holder.userLevelTv.setTextColor(color);
        holder.levelIv.setImageResource(levelRes);

        // A missing nickname becomes the text "null", which is not empty, so the mobile fallback
        // applies only to an empty string. Example: "abcdefgh" is shown as "abcdef...".
        String nickname = "" + data.get("nickname");
        if (TextUtils.isEmpty(nickname)) {
            nickname = "" + data.get("mobile");
        }
        if (nickname.length() > 6) {
            nickname = nickname.substring(0, 6) + "...";
        }
        holder.nicknameTv.setText(nickname);

        // %s prints "null" for any missing key in these count and date fields.
        holder.mobileTv.setText(String.format("%s", data.get("mobile")));
        holder.createTimeTv.setText(String.format("%s", data.get("create_time")));
        holder.teamTv.setText(String.format("团队粉丝 %s", data.get("team")));
        holder.childTv.setText(String.format("直属粉丝 %s", data.get("child")));
        holder.monthTv.setText(String.format("本月粉丝 %s", data.get("month")));
        holder.vipCountTv.setText(String.format("(VIP数:%s)", data.get("vip_count")));
        // Only an empty string selects the launcher icon. Any other value, including "null" for a
        // missing key, goes to Picasso with that icon as placeholder.
        String avatar = "" + data.get("headimgurl");
        if (TextUtils.isEmpty(avatar)) {
            holder.avatarIv.setImageResource(R.drawable.ic_launcher);
        } else {
            Picasso.with(context)
                    .load(avatar)
                    .placeholder(R.drawable.ic_launcher)
                    .into(holder.avatarIv);
        }
        // equals matches only the String "1", not an Integer 1. sortTv shows the 0-based position,
        // so the row at position 4 reads "4" here and "NO.5" in number.
        if ("1".equals(data.get("sort_display"))) {
            holder.sortTv.setVisibility(View.VISIBLE);
            holder.sortTv.setText(String.valueOf(position));
        } else {
            holder.sortTv.setVisibility(View.GONE);
        }

        // The lambda captures data and position as they were at bind time, and the listener is
        // checked on each click so it can be set after binding.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick("" + data.get("user_id"), position);
            }
        });


        // Two paths follow. A level-3-or-above user with no WeChat id, seen before isshow is set,
        // gets the prompt. Everyone else goes straight to the confirmation dialog.
        holder.activation_notification.setOnClickListener(view -> {
            // 等级 3 及以上的用户首次发送时提示设置微信号
            if (!isshow && Auth.getUser_level(XiangChengApplication.getInstance().getApplicationContext()) >= 3) {
                //  设置微信
                if (my_vx == null || TextUtils.isEmpty(my_vx)) {
                    // The negative button "仍然发送" sends the notice at once, and the positive button
                    // opens the settings route instead. The dialog title is blank.
                    new IosAlertDialog(context).builder().setTitle("").setMsg("您未设置过微信号，设置微信号 可以增加激活率")
                            .setNegativeButton("仍然发送", v -> {
                                // The flag is set before the request, so the prompt stays
                                // suppressed even if the send fails.
                                isshow = true;
                                if (context != null) {
                                    ((FansListActivity) context).showProgressDialog();

                                }
                                ArrayMap<String, String> ps1 = new ArrayMap<>();
                                // user_id must be present, since toString on a null value throws
                                // NullPointerException.
                                ps1.put("uid", data.get("user_id").toString());
                                // The arguments are a request tag, the full URL built from the
                                // base host, the uid parameter map, the response class, and the
                                // callback.
                                new DataRequest<CommonBean>()
                                        .request(XiangChengApplication.getInstance().getApplicationContext(),
                                                "setActivation_user_info_edit",
                                                RequestConfig.getBaseHost() +
                                                        "mobile/user/fans/send_activation_msg",
                                                ps1,
                                                CommonBean.class,
                                                new RequestCallback<CommonBean>() {
                                                    @Override
                                                    public void onDone(CommonBean jsonObj) {
                                                        if (context != null) {
                                                            ((FansListActivity) context).hideProgressDialog();
                                                        }
                                                        // Only code 1 counts as success. Any other code just
                                                        // hides the progress dialog and shows no toast.
                                                        if (jsonObj.getCode() == 1) {
                                                            ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "激活通知发送成功！");
                                                            // The button is hidden at once, then is_push=1 is
                                                            // stored and the row is rebound. Because activation
                                                            // is still 0, the rebind shows the button again as
                                                            // the disabled "已发送".
                                                            holder.activation_notification.setVisibility(View.GONE);
                                                            data.put("is_push", 1);
                                                            FansListAdapter.this.notifyItemChanged(position);
                                                        }
                                                    }

                                                    @Override
                                                    public void onErr(CommonBean jsonError) {
                                                        if (context != null) {
                                                            ((FansListActivity) context).hideProgressDialog();
                                                        }
                                                        ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "激活通知发送失败！");
                                                    }
                                                });
                            }).setPositiveButton("前往设置", v -> {
                        // This path sends nothing; it only opens the settings screen and stops the
                        // prompt from appearing again.
                        Router.route(context, "app://myservice");
                        isshow = true;
                    }).show();
                    // Skips the ordinary confirmation dialog below, so only one dialog opens per
                    // click.
                    return;
                }
            }
            // The message embeds the raw nickname, so a missing key shows as "null". "取消" simply
            // closes the dialog.
            new IosAlertDialog(context).builder().setTitle("")
                    .setMsg(String.format("立即给您的粉丝 %s 发送激活通知", data.get("nickname")))
                    .setPositiveButton("确定", v -> {
                        if (context != null) {
                            ((FansListActivity) context).showProgressDialog();

                        }
                        ArrayMap<String, String> ps1 = new ArrayMap<>();
                        // Same request as the "仍然发送" path above.
                        ps1.put("uid", data.get("user_id").toString());
                        new DataRequest<CommonBean>()
                                .request(XiangChengApplication.getInstance().getApplicationContext(),
                                        "setActivation_user_info_edit",
                                        RequestConfig.getBaseHost() +
                                                "mobile/user/fans/send_activation_msg",
                                        ps1,
                                        CommonBean.class,
                                        new RequestCallback<CommonBean>() {
                                            @Override
                                            public void onDone(CommonBean jsonObj) {
                                                if (context != null) {
                                                    ((FansListActivity) context).hideProgressDialog();
                                                }
                                                // The same success rule as the prompt path: only
                                                // code 1 hides the button and records is_push.
                                                if (jsonObj.getCode() == 1) {
                                                    ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "激活通知发送成功！");
                                                    holder.activation_notification.setVisibility(View.GONE);
                                                    data.put("is_push", 1);
                                                    FansListAdapter.this.notifyItemChanged(position);
                                                }
                                            }

                                            @Override
                                            public void onErr(CommonBean jsonError) {
                                                if (context != null) {
                                                    ((FansListActivity) context).hideProgressDialog();
                                                }
                                                ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "激活通知发送失败！");
                                            }
                                        });
                    }).setNegativeButton("取消", v -> {
            }).show();
        });


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with null datas.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Its fields are filled by FansListAdapter$VH_ViewBinding, which requires every listed id to
     * exist in item_fans.
     */
    static
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.level_iv)
        ImageView levelIv;
        @BindView(R.id.user_level_tv)
        TextView userLevelTv;
        @BindView(R.id.mobile_tv)
        TextView mobileTv;
        @BindView(R.id.create_time_tv)
        TextView createTimeTv;
        @BindView(R.id.team_tv)
        TextView teamTv;
        @BindView(R.id.child_tv)
        TextView childTv;
        @BindView(R.id.month_tv)
        TextView monthTv;
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.sort_tv)
        CircleTextView sortTv;
        @BindView(R.id.vip_count_tv)
        TextView vipCountTv;
        @BindView(R.id.name)
        CircleTextView name;
        @BindView(R.id.activation_notification)
        TextView activation_notification;
        @BindView(R.id.number)
        TextView number;

        VH(View view) {
            super(view);
            // ButterKnife.bind builds the generated binding for this class. The returned Unbinder
            // is discarded, so unbind is never called from here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * id is user_id turned into a string ("null" if missing), and pos is the adapter position
     * captured when the row was bound.
     */
    public interface OnClickListener {
        void onClick(String id, int pos);
    }
}
