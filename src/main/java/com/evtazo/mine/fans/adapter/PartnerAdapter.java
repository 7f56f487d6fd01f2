/*
 * Renders partner records, each a raw Map, into the same item_fans rows that the fan list uses,
 * but it binds only eight of that layout's views. Views such as name, number, sortTv and
 * activation_notification keep whatever state the layout gives them. onBindViewHolder uses the
 * same level-to-label, colour and badge mapping and the same nickname truncation as the fan list.
 * It then shows whether the partner is a direct or indirect member in the field that the fan list
 * uses for the VIP count. A row click passes only the user_id string to the outside listener, with
 * no position.
 */
package com.evtazo.mine.fans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtazo.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.VH> {

    /**
     * Held by reference, not copied, and this adapter only reads the maps.
     */
    private List<Map> datas;
    private Context context;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public PartnerAdapter(List<Map> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the fan layout, so the extra views it declares are inflated but never touched here.
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_fans,
                parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Map data = datas.get(position);
        holder.nicknameTv.setText("" + data.get("nickname"));


        // The value becomes a string, so Integer or String levels both match. An unknown or
        // missing level keeps the level-1 colour and badge with an empty label.
        String userlevel = "" + data.get("user_level");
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

        // The mobile fallback fires only for an empty nickname, since a missing key yields "null".
        // Names longer than six characters are cut, so "abcdefgh" shows as "abcdef...".
        String nickname = "" + data.get("nickname");
        if (TextUtils.isEmpty(nickname)) {
            nickname = "" + data.get("mobile");
        }
        if (nickname.length() > 6) {
            nickname = nickname.substring(0, 6) + "...";
        }
        holder.nicknameTv.setText(nickname);

        holder.mobileTv.setText(String.format("%s", data.get("mobile")));
        holder.createTimeTv.setText(String.format("%s", data.get("create_time")));
        holder.teamTv.setText(String.format("团队粉丝 %s", data.get("team")));
        // Only child_direct equal to "1" (String or Integer 1 after concatenation) reads "(直属)".
        // Anything else, including a missing key, reads "(间接)".
        String child = "" + data.get("child_direct");
        if ("1".equals(child)) {
            holder.vipCountTv.setText("(直属)");
        } else {
            holder.vipCountTv.setText("(间接)");
        }
        // Only an empty string picks the launcher icon. Any other value is loaded by Picasso with
        // that icon as placeholder.
        String avatar = "" + data.get("headimgurl");
        if (TextUtils.isEmpty(avatar)) {
            holder.avatarIv.setImageResource(R.drawable.ic_launcher);
        } else {
            Picasso.with(context)
                    .load(avatar)
                    .placeholder(R.drawable.ic_launcher)
                    .into(holder.avatarIv);
        }

        // The listener is read at click time, so setOnClickListener may be called after rows are
        // bound.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick("" + data.get("user_id"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Its fields are filled by PartnerAdapter$VH_ViewBinding, which requires these eight ids in
     * item_fans.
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
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.vip_count_tv)
        TextView vipCountTv;

        VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickListener {
        /**
         * Receives user_id as a string, which is "null" when the key is missing.
         */
        void onClick(String id);
    }
}
