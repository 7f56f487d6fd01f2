/*
 * Expandable list adapter for an order list: each group is one order entry from listBeans, and its
 * children are that order's goods_list entries. setData replaces the list and setLoadData appends
 * later pages; both call notifyDataSetChanged so the list view asks again for counts and rows.
 * Header rows show the order number and the referrer, with a button that copies the order number.
 * Item rows show each item's image, its name with an owner badge, its times and its price, and the
 * last item of each order also shows the order's commission status, its estimated earnings and a
 * divider. Tapping an item preloads its details and opens the goods screen.
 */
package com.evtazo.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.billy.android.preloader.PreLoader;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.home.Loader.NewGoodaMainFragmentLoader;
import com.evtazo.utils.ToastUtils;

import java.util.List;

//订单列表
public class OrderListAdapter extends BaseExpandableListAdapter {

    /**
     * Backing orders. This stays null until setData is called, and every count method treats null
     * as zero groups.
     */
    private List<OrderBen.ListBean> listBeans;
    private Context context;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    //设置二级列表数据
    public void setData(List<OrderBen.ListBean> listBeans) {
        // The previous list is emptied before the new reference is stored. The passed list itself
        // is kept, not copied, so later appends from setLoadData go into that same list.
        if (this.listBeans != null) {
            this.listBeans.clear();
        }
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    //加载更多数据
    public void setLoadData(List<OrderBen.ListBean> orderBena) {
        // Expects setData to have stored a list first; the new page is added after the existing
        // orders.
        listBeans.addAll(orderBena);
        notifyDataSetChanged();
    }

    //获取所有数据
    public List<OrderBen.ListBean> getData() {
        // Returns the adapter's own list reference, so any change the caller makes shows up in the
        // adapter too.
        if (listBeans != null) {
            return listBeans;
        }
        return null;
    }

    //获取一级条目数量
    @Override
    public int getGroupCount() {
        // The count is zero both when no data was set and when the list is empty.
        if (listBeans != null && listBeans.size() > 0) {
            return listBeans.size();
        } else {
            return 0;
        }
    }

    //获取二级条目数量
    @Override
    public int getChildrenCount(int groupPosition) {
        if (listBeans != null && listBeans.size() > 0) {
            // An order whose goods_list is null or empty reports no children, so only its header
            // row is shown.
            if (listBeans.get(groupPosition).getGoods_list() != null&&listBeans.get(groupPosition).getGoods_list().size()>0) {
                return listBeans.get(groupPosition).getGoods_list().size();
            }else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    //获取一级条目数据
    @Override
    public Object getGroup(int groupPosition) {
        // There is no range or null check here; the list view only asks for positions below
        // getGroupCount.
        return listBeans.get(groupPosition);
    }

    //获取二级数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group has a non-null goods_list. That holds whenever getChildrenCount
        // returned a positive count for it.
        return listBeans.get(groupPosition).getGoods_list().get(childPosition);
    }

    //获取一级位置
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    //获取二级位置
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in every group, so the first item of each order has id 0; they
        // are unique only within one group.
        return childPosition;
    }

    //是否固定id不经常变
    @Override
    public boolean hasStableIds() {
        return false;
    }

    //设置一级视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Rows are recycled. A new row inflates the layout and stores its holder as the view tag;
        // a reused row gets its holder back from that tag.
        if (convertView == null) {
            Log.d("fuyomg", "1111groupViewHolder");
            convertView = View.inflate(context, R.layout.order_jdlist_item_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
            Log.d("fuyomg", "2222groupViewHolder");
        }
        OrderBen.ListBean groupListBean = listBeans.get(groupPosition);
        if (groupListBean != null) {
            // A missing order id still sets the text, with an empty value, so a recycled row never
            // keeps the previous order's number.
            if (groupListBean.getOrderId() != null) {
                groupViewHolder.order_number.setText(String.format("订单号:%s", groupListBean.getOrderId()));
            } else {
                groupViewHolder.order_number.setText(String.format("订单号:%s", ""));
            }
            // A null name and an empty name both fall through to the blank referrer text.
            if (groupListBean.getReferee_user_name() != null && !TextUtils.isEmpty(groupListBean.getReferee_user_name())) {
                groupViewHolder.tuike.setText(String.format("推客：%s", groupListBean.getReferee_user_name()));
            } else {
                groupViewHolder.tuike.setText(String.format("推客：%s", ""));
            }
            // A new listener is set on every bind, so a recycled header copies the id of the order
            // it shows now.
            groupViewHolder.copy.setOnClickListener(v -> {
                    Utils.copyToClipboard(context,groupListBean.getOrderId());
                    ToastUtils.showToast(context,"已复制到剪贴板");
            });
        }

        return convertView;
    }

    //设置二级视图
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            Log.d("fuyomg", "22222childViewHolder");
            convertView = View.inflate(context, R.layout.order_jdlist_item_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
            Log.d("fuyomg", "1111childViewHolder");
        }
        // Items are read straight from the group's goods_list; the list view only asks for
        // positions below getChildrenCount.
        OrderBen.JDBean  childListBean = listBeans.get(groupPosition).getGoods_list().get(childPosition);
        if (childListBean != null) {
            // With no image URL an empty address is still passed, so the loader is still called
            // for the recycled image view.
            if (childListBean.getImg() != null) {
                IvLoadHelper.getInstance().loadNormalNetworkImage(context, childListBean.getImg().toString(), childViewHolder.goods_img);
            } else {
                IvLoadHelper.getInstance().loadNormalNetworkImage(context, "", childViewHolder.goods_img);
            }
            // A null owner falls through to the last branch. Owner "g" gets one badge at its
            // intrinsic size; any other owner gets another badge at a fixed 40x40 size.
            if ("g".equals(childListBean.getOwner())) {
                // The badge's resource id is embedded as the img src text. The image getter below
                // parses it back to an int and loads that drawable, so the badge appears inline
                // before the item name.
                String text = "<img src='" + R.mipmap.ic_tag_owner_g + "'> <span> " + childListBean.getSkuName() + "</span>";
                Spanned fromHtml = Html.fromHtml(text, imgStr -> {
                    int parseInt = Integer.parseInt(imgStr);
                    Drawable drawable = childViewHolder.good_details.getResources().getDrawable(parseInt);
                    // The returned drawable needs bounds to size the inline image; a drawable's
                    // bounds start empty, so without this it would draw at zero size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }, null);
                childViewHolder.good_details.setText(fromHtml);
            } else if ("p".equals(childListBean.getOwner())) {
                String text = "<img src='" + R.drawable.ic_tag_owner_p + "'> <span> " + childListBean.getSkuName() + "</span>";
                Spanned fromHtml = Html.fromHtml(text, imgStr -> {
                    int parseInt = Integer.parseInt(imgStr);
                    Drawable drawable = childViewHolder.good_details.getResources().getDrawable(parseInt);
                    drawable.setBounds(0, 0, 40, 40);
                    return drawable;
                }, null);
                childViewHolder.good_details.setText(fromHtml);
            } else {
                String text = "<img src='" + R.drawable.ic_tag_owner_p + "'> <span> " + childListBean.getSkuName() + "</span>";
                Spanned fromHtml = Html.fromHtml(text, imgStr -> {
                    int parseInt = Integer.parseInt(imgStr);
                    Drawable drawable = childViewHolder.good_details.getResources().getDrawable(parseInt);
                    drawable.setBounds(0, 0, 40, 40);
                    return drawable;
                }, null);
                childViewHolder.good_details.setText(fromHtml);
            }
            if (childListBean.getOrderTime() != null)
                childViewHolder.order_time.setText(String.format("下单时间 %s", childListBean.getOrderTime()));
            else
                childViewHolder.order_time.setText(String.format("下单时间 %s", ""));
            // A null settle time hides the line. A value whose text is shorter than two
            // characters, such as "0" or "", shows the unsettled label. Any longer value is shown
            // as the settle time.
            if (childListBean.getSettle_time() != null) {
                if (childListBean.getSettle_time().toString().length() < 2) {
                    childViewHolder.state.setVisibility(View.VISIBLE);
                    childViewHolder.state.setText("未结算");
                } else {
                    childViewHolder.state.setVisibility(View.VISIBLE);
                    childViewHolder.state.setText(String.format("结算时间：%s", childListBean.getSettle_time()));
                }
            } else {
                childViewHolder.state.setVisibility(View.GONE);
            }
            if (childListBean.getPrice() != null)
                childViewHolder.price.setText(String.format("商品价格: ¥%s", childListBean.getPrice()));
            else
                childViewHolder.price.setText(String.format("商品价格: ¥%s", ""));
            // A count of zero or less is shown as x0.
            if (childListBean.getSkuNum() > 0)
                childViewHolder.goods_number.setText(String.format("x%s", childListBean.getSkuNum()));
            else
                childViewHolder.goods_number.setText(String.format("x%s", 0));
            // Only the order's last item shows the order-level status, the earnings and the bottom
            // divider. For an order of three items only childPosition 2 shows them, and the other
            // two rows hide them.
            if (childPosition == listBeans.get(groupPosition).getGoods_list().size() - 1) {
                childViewHolder.order_status.setVisibility(View.VISIBLE);
                childViewHolder.estimated_earnings.setVisibility(View.VISIBLE);
                childViewHolder.view_bottom.setVisibility(View.VISIBLE);
                // A null status text still resets the label, with an empty value.
                if (listBeans.get(groupPosition).getValidCodeText() != null) {
                    childViewHolder.order_status.setText(String.format("订单佣金状态: %s", listBeans.get(groupPosition).getValidCodeText()));
                } else {
                    childViewHolder.order_status.setText(String.format("订单佣金状态: %s", ""));
                }
                if (listBeans.get(groupPosition).getCommission() != null) {
                    // Only the first commissionInfo entry is shown; if commissionInfo is null or
                    // empty the text from a recycled row remains.
                    if (listBeans.get(groupPosition).getCommissionInfo() != null && !listBeans.get(groupPosition).getCommissionInfo().isEmpty()) {
                        // When a commission is present, the first entry is shown as its message
                        // and amount followed by the currency unit. When it is absent, only the
                        // message is shown, with an empty amount.
                        childViewHolder.estimated_earnings.setText(String.format("%s：%s元", listBeans.get(groupPosition).getCommissionInfo().get(0).getMsg(), listBeans.get(groupPosition).getCommissionInfo().get(0).getAmount()));
                    }
                } else {
                    if (listBeans.get(groupPosition).getCommissionInfo() != null && !listBeans.get(groupPosition).getCommissionInfo().isEmpty()) {
                        childViewHolder.estimated_earnings.setText(String.format("%s：%s", listBeans.get(groupPosition).getCommissionInfo().get(0).getMsg(), ""));
                    }
                }
            } else {
                childViewHolder.view_bottom.setVisibility(View.GONE);
                childViewHolder.order_status.setVisibility(View.GONE);
                childViewHolder.estimated_earnings.setVisibility(View.GONE);
            }
            // A non-numeric subsidy, for example "", hides the row, as do values of zero or
            // below.
            if (listBeans.get(groupPosition).getSubsidy_price() != null && isPositivePrice(listBeans.get(groupPosition).getSubsidy_price())) {
                childViewHolder.estimated_earnings_butie.setText(String.format("额外补贴：%s", listBeans.get(groupPosition).getSubsidy_price()));
                childViewHolder.estimated_earnings_butie.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.estimated_earnings_butie.setVisibility(View.GONE);
            }
            // A tap preloads the goods details for the item's sku id before starting the goods
            // screen. The returned preload id is passed as an extra so that screen can pick up the
            // preloaded result.
            childViewHolder.all_view.setOnClickListener(v -> {
                int id = PreLoader.preLoad(new NewGoodaMainFragmentLoader(String.valueOf(childListBean.getSkuId())));
                Intent intent = new Intent(context, GoodsActivity.class);
                intent.putExtra("preLoaderId", id);
                intent.putExtra("goods_id", String.valueOf(childListBean.getSkuId()));
                context.startActivity(intent);
            });
        }
        return convertView;
    }

    /**
     * Parses the subsidy as a double: "12.5" gives true, while "0" and "-1" give false. Text that
     * is not a number also gives false instead of throwing.
     */
    private static boolean isPositivePrice(String price) {
        try {
            return Double.parseDouble(price) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //指定位置上的孩子是否可以被选择
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No item is selectable; taps are handled by the listener set on all_view instead.
        return false;
    }

    /**
     * Holder for header rows. ButterKnife.bind in its constructor fills the fields through the
     * group binding class.
     */
    static class GroupViewHolder {
        @BindView(R.id.order_number)
        AppCompatTextView order_number;
        @BindView(R.id.copy)
        AppCompatTextView copy;
        @BindView(R.id.tuike)
        AppCompatTextView tuike;

        GroupViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for item rows. Every field is required in the item layout, and ButterKnife.bind fills
     * them when a row is first inflated.
     */
    static class ChildViewHolder {
        @BindView(R.id.goods_img)
        ImageView goods_img;
        @BindView(R.id.good_details)
        AppCompatTextView good_details;
        @BindView(R.id.order_time)
        AppCompatTextView order_time;
        @BindView(R.id.price)
        AppCompatTextView price;
        @BindView(R.id.goods_number)
        AppCompatTextView goods_number;
        @BindView(R.id.order_status)
        AppCompatTextView order_status;
        @BindView(R.id.estimated_earnings)
        AppCompatTextView estimated_earnings;
        @BindView(R.id.estimated_earnings_butie)
        AppCompatTextView estimated_earnings_butie;
        @BindView(R.id.all_view)
        ConstraintLayout all_view;
        @BindView(R.id.view_bottom)
        View view_bottom;
        @BindView(R.id.state)
        AppCompatTextView state;

        ChildViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
