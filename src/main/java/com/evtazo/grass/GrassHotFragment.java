/*
 * Shows a pull-to-refresh feed of recommended posts, each row with text, an avatar, a picture grid
 * and copy, save and two share actions. The fragment owns the list of row maps, and the nested
 * adapter reads that same list through a weak reference. RefreshWidget fills the list through the
 * Protocol callbacks: endRefresh replaces its contents and endLoadMore appends to it. The share
 * icons record the tapped row and holder in the fragment so the EventBus share handler can update
 * that row's count label. The fragment listens to EventBus from onCreate until onDestroy, and to a
 * LiveDataBus channel that either reloads or opens the authorization dialog.
 */
package com.evtazo.grass;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtazo.EventMessage;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.BaseFragment;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.RefreshWidget;
import com.evtazo.common.view.onestepshare.OneStepShareWindow;
import com.evtazo.dialogframent.AuthorizationDialogFrament;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.PicPreiewActivity;
import com.evtazo.utils.ToastUtils;
import com.evtazo.utils.view.NineGridTestLayout;
import com.evtazo.utils.view.OnItemPictureClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrassHotFragment extends BaseFragment {
    /**
     * Pagination widget found in onCreateView; onViewCreated configures it, so the layout must
     * already be inflated.
     */
    private RefreshWidget refreshWidget;
    /**
     * Row data shared with MyAdapter, which reads it through its fragment reference. It is set to
     * null in onDestroy, after which the adapter reports zero items and refresh() does nothing.
     */
    private List<Map> list;
    private MyAdapter myAdapter;
    /**
     * Adapter position of the row whose share icon was tapped last; always set together with
     * viewHolder.
     */
    private int position =0;
    /**
     * Holder of that same row, kept so share() can change its count label without a rebind.
     */
    private MyAdapter.ViewHolder viewHolder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, and unregistering in onDestroy, lets the @Subscribe handlers receive
        // events for the fragment's whole life, including while its view is not created.
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_grass_hot, container, false);
        refreshWidget = mView.findViewById(R.id.refresh_widget);
        return mView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // A new empty list is made each time the view is created, so the refresh() call below
            // always starts a load.
            list = new ArrayList<>();
            ArrayMap<String, Object> param = new ArrayMap<>();
            // Extra parameter sent with each page request the widget makes; its meaning is set by
            // the server.
            param.put("limit", 5);
            // Picture click handler: position is the row and position2 is the picture inside that
            // row's grid. The lambda's own list parameter hides the field, so the feed is reached
            // as GrassHotFragment.this.list. sku_id, sku_from and url_app go through
            // String.valueOf, so a missing key is passed on as the text "null".
            myAdapter = new MyAdapter((position, position2, index, list, itemView) -> {
                PicPreiewActivity.StartPicPreviewActity(getActivity(), GrassHotFragment.this.list, position2, String.valueOf(GrassHotFragment.this.list.get(position).get("sku_id")), position, String.valueOf(GrassHotFragment.this.list.get(position).get("sku_from")), String.valueOf(GrassHotFragment.this.list.get(position).get("url_app")));
            }, this);
            refreshWidget.addParams(param);
            // The Protocol tells the widget which endpoint to call and which adapter to drive, and
            // it decides how each response is merged into the list.
            refreshWidget.setProtocol(new RefreshWidget.Protocol(getActivity()) {
                                          @Override
                                          public String getUrl() {
                                              return "Recommend/index";
                                          }

                                          @Override
                                          public RecyclerView.Adapter getAdapter() {
                                              return myAdapter;
                                          }

                                          @Override
                                          public void endRefresh(Map map) {
                                              // Clearing before adding makes a refresh replace the
                                              // rows rather than append to them. The notify tells
                                              // the RecyclerView at once that the old positions
                                              // are gone.
                                              if (list != null && list.size() > 0) {
                                                  list.clear();
                                                  myAdapter.notifyDataSetChanged();
                                              }
                                              // A List under "data" is a page of rows. A String
                                              // under "data" means the server sent a message
                                              // instead, and only one exact msg text opens the
                                              // authorization dialog; any other text is ignored.
                                              if (map.get("data")!=null){
                                                  if (map.get("data") instanceof List){
                                                      if (map.get("data") != null) {
                                                          if (list == null) {
                                                              list = new ArrayList<>();
                                                          }
                                                          if (map.get("data") instanceof List) {
                                                              list.addAll((List<? extends Map>) map.get("data"));
                                                              myAdapter.notifyDataSetChanged();
                                                          }
                                                      }
                                                  }else if (map.get("data") instanceof String){
                                                      if (map.get("msg") != null && String.valueOf(map.get("msg")).equals("请在APP端个人中心设置进行淘宝授权！")) {
                                                          AuthorizationDialogFrament authorizationDialogFrament = new AuthorizationDialogFrament();
                                                          Bundle bundle = new Bundle();
                                                          // The dialog takes type_show 4 with "boolean" true
                                                          // on this path, while the LiveDataBus path below
                                                          // passes false plus a "fail" code.
                                                          bundle.putInt("type_show", 4);
                                                          bundle.putBoolean("boolean", true);
                                                          authorizationDialogFrament.setArguments(bundle);
                                                          // Not cancelable, so the back key does not close the
                                                          // dialog.
                                                          authorizationDialogFrament.setCancelable(false);
                                                          authorizationDialogFrament.show(getFragmentManager(), "AuthorizationDialogFrament");
                                                      }
                                                  }
                                              }
                                          }

                                          @Override
                                          public void endLoadMore(Map map) {
                                              try {
                                                  if (!isEmpty(map)) {
                                                      if (list != null) {
                                                          // Only the new range is announced. For example, with
                                                          // 10 rows shown and 5 arriving, start is 10, end is
                                                          // 15, and rows 10 to 14 are inserted without
                                                          // rebinding the first ten.
                                                          int start = list.size();
                                                          list.addAll((List<? extends Map>) map.get("data"));
                                                          int end = list.size();
                                                          // Reports the appended items as inserted, passing
                                                          // their count.
                                                          myAdapter.notifyItemRangeInserted(start, end - start);
                                                      }
                                                  }
                                              } catch (Exception e) {
                                                  // If "data" is not a list, the cast throws before
                                                  // addAll runs, so the list is left as it was and the
                                                  // error is only printed.
                                                  e.printStackTrace();
                                              }
                                          }

                                          @Override
                                          public void onErry() {

                                          }
                                      }.setEmptyData(
                    () -> {
                        // Called by the widget when a response has no data; it empties the feed in
                        // place.
                        if (list != null && myAdapter != null) {
                            list.clear();
                            myAdapter.notifyDataSetChanged();
                        }
                    }));
            // Initial load. It starts only because the list was just created empty.
            refresh();
            // Observed with the view lifecycle owner, so the observer is removed with the view.
            // The value 9999 asks for a reload, which still runs only when the list is empty. Any
            // other value opens the authorization dialog with that value passed as "fail".
            LiveDataBus.get().with("WebviewActivity_GrassHotFragment", Integer.class).observe(getViewLifecycleOwner(), integer -> {
                if (integer == 9999) {
                    refresh();
                }else {
                    AuthorizationDialogFrament authorizationDialogFrament=new AuthorizationDialogFrament();
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("boolean",false);
                    bundle.putInt("fail",integer);
                    bundle.putInt("type_show",4);
                    authorizationDialogFrament.setArguments(bundle);
                    authorizationDialogFrament.setCancelable(false);
                    authorizationDialogFrament.show(getFragmentManager(),"AuthorizationDialogFrament");
                }
            });
        }catch (Exception e){
            // Any failure during setup is only printed, so the widget can be left partly
            // configured.
            e.printStackTrace();
        }

    }

    /**
     * Auto-refresh runs only when the list exists and is empty. Calling it with rows shown, or
     * after onDestroy has set the list to null, does nothing.
     */
    public void refresh() {
        if (list != null && list.size() <= 0) {
            if (refreshWidget != null) {
                refreshWidget.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(EventMessage msg) {
        // Logout empties the visible feed but does not start a reload.
        if (msg.eventID == R.string.event_message_logout) {
            clearData();
        }
    }
    /**
     * Runs on the main thread after a share. It updates only the holder saved by the last
     * share-icon tap, showing the stored share_number plus one, so 12 is shown as 13. The row map
     * keeps 12, and a later rebind shows the stored value again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void share(OneStepShareWindow.ShareMsg msg){
    if (viewHolder != null && viewHolder.tv_share!=null){
            viewHolder.tv_share.setText(String.format("%s次分享", (Integer) list.get(position).get("share_number") + 1));
    }
    }
    /**
     * Unregisters from EventBus, then sets the list to null so the adapter, which may outlive the
     * fragment, counts zero rows.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (list != null) {
            list.clear();
            list = null;
        }
    }

    /**
     * Left empty; loading is started from onViewCreated through refresh().
     */
    @Override
    protected void loadData() {

    }

    /**
     * Empties the same list object the adapter reads, then redraws. Does nothing before the view
     * is set up.
     */
    public void clearData() {
        if (list != null && myAdapter != null) {
            list.clear();
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, so it holds no hidden outer reference. The fragment is reached only through a
     * WeakReference, and each method reads it again and gives up when it is gone.
     */
    static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        /**
         * Click handler for pictures, passed to every row's grid.
         */
        private OnItemPictureClickListener listener;
        private WeakReference<GrassHotFragment> weakReference;

        MyAdapter(OnItemPictureClickListener listener, GrassHotFragment grassHotFragment) {
            this.listener = listener;
            weakReference = new WeakReference<>(grassHotFragment);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflation needs the fragment's context, so no holder is made once the fragment is
            // gone.
            if (weakReference.get() == null) {
                return null;
            }
            View itemView = LayoutInflater.from(weakReference.get().getContext()).inflate(R.layout.item_grass_hot, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            try {
                // Stops if the fragment, the list or the row is missing. An out-of-range position
                // throws instead and is caught below, leaving the holder showing its earlier row.
                if (weakReference.get() == null || weakReference.get().list == null || weakReference.get().list.get(position) == null) {
                    return;
                }
                Map map = weakReference.get().list.get(position);
                if (map != null) {
                    // A missing content or create_time shows as empty text. share_number and name
                    // are formatted as they are, so a missing value there shows as "null".
                    holder.tv_title.setText(map.get("content") != null ? String.valueOf(map.get("content")) : "");
                    holder.tv_time.setText(map.get("create_time") != null ? String.valueOf(map.get("create_time")) : "");
                    holder.tv_share.setText(String.format("%s次分享", map.get("share_number")));
                    holder.tv_name.setText(String.valueOf(map.get("name")));
                    if (map.get("url") != null) {
                        holder.tv_url.setText(String.format("领券下单：%s", map.get("url")));
                    } else {
                        holder.tv_url.setText("");
                    }
                    // Glide is bound to the fragment's lifecycle, and the logo drawable is shown
                    // when the avatar fails to load.
                    Glide.with(weakReference.get()).setDefaultRequestOptions(new RequestOptions().error(R.drawable.logo)).load(String.valueOf(map.get("portrait_image") != null ? map.get("portrait_image") : "")).into(holder.iv_icon);
                    // The images list is reused below by the save button, which skips it if it is
                    // null.
                    List list = (List) map.get("images");
                    // The grid gets the row position so the picture listener can report which row
                    // a tapped picture belongs to.
                    holder.nineTestlayout.setListener(listener);
                    holder.nineTestlayout.setItemPosition(position);
                    holder.nineTestlayout.setSpacing(15f);
                    holder.nineTestlayout.setUrlList(list);
                    // Copies the content and the url line, or only the label when url is missing.
                    // It then shows the paste toast and logs the whole row map as a click event.
                    // The cast to BaseActivity requires the fragment to be hosted by one.
                    holder.tv_copy.setOnClickListener(v -> {
                        if (map.get("url") != null) {
                            Utils.copyToClipboard(weakReference.get().getContext(), String.format("%s\n领券下单：%s", String.valueOf(map.get("content")), String.valueOf(map.get("url"))));
                        } else {
                            Utils.copyToClipboard(weakReference.get().getContext(), String.format("%s\n领券下单：", String.valueOf(map.get("content"))));
                        }
                        ((BaseActivity) weakReference.get().getContext()).showPastSuccessToast();
                        DimensionStatisticsUtil.statistics(weakReference.get().getActivity(), "explosivegoods_click", map);
                    });
                    // Starts one asynchronous bitmap download for each image URL. When a bitmap
                    // arrives it is written to the gallery, and a toast appears only if that write
                    // fails.
                    holder.ll_save.setOnClickListener(v -> {
                        for (int i = 0; list != null && i < list.size(); i++) {
                            Glide.with(weakReference.get()).
                                    asBitmap().//强制Glide返回一个Bitmap对象
                                    load((String) list.get(i)).
                                    into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            if (!Utils.saveImageToGallery(weakReference.get().getContext(), bitmap)) {
                                                Toast.makeText(weakReference.get().getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                        ToastUtils.showToast(weakReference.get().getContext(), "保存成功");
                    });
                    // First share icon: records the position and holder for share(), copies the
                    // text, logs the click and shows loading. It then asks Recommend/getImages for
                    // this row's sku_id and sku_from. The request code 941 and the final window
                    // argument 1 are passed as given; the other icon passes 2.
                    holder.iv_wechat.setOnClickListener(v -> {
                        weakReference.get().position=position;
                        weakReference.get().viewHolder=holder;
                        if (map.get("url") != null) {
                            Utils.copyToClipboard(weakReference.get().getContext(), String.format("%s\n领券下单：%s", String.valueOf(map.get("content")), String.valueOf(map.get("url"))));
                        } else {
                            Utils.copyToClipboard(weakReference.get().getContext(), String.format("%s\n领券下单：", String.valueOf(map.get("content"))));
                        }
                        DimensionStatisticsUtil.statistics(weakReference.get().getActivity(), "explosivegoods_click", map);
                        ((BaseActivity) weakReference.get().getContext()).showLoading();
                        ArrayMap<String, String> request = new ArrayMap<>();
                        request.put("sku_id", String.valueOf(map.get("sku_id")));
                        request.put("sku_from", String.valueOf(map.get("sku_from")));
                        ((BaseActivity) weakReference.get().getContext()).request("Recommend/getImages", request , 941, (call, response) -> {
                            // The reply can arrive after the fragment has detached; a null context
                            // stops processing.
                            if (weakReference.get().getContext() == null) {
                                return;
                            }
                            if (((BaseActivity) weakReference.get().getContext()).isHttpSuccess(response)) {
                                // Expects data to be a map whose imgsurl entry is the list of
                                // images for the share window.
                                OneStepShareWindow oneStepShareWindow=new OneStepShareWindow(weakReference.get().getActivity(), (List) ((Map) response.get("data")).get("imgsurl"),String.valueOf(map.get("sku_id")),1);
                                oneStepShareWindow.showShare(weakReference.get().getView());
                                ((BaseActivity) weakReference.get().getContext()).dismissLoading();
                            }
                        }, (call, e) -> ((BaseActivity) weakReference.get().getContext()).dismissLoading(), (call, e) -> ((BaseActivity) weakReference.get().getContext()).dismissLoading());
                    });
                    // Same flow as the first share icon, except the window gets 2 and sku_id is
                    // read with toString().
                    holder.iv_friend.setOnClickListener(v -> {
                        weakReference.get().position=position;
                        weakReference.get().viewHolder=holder;
                        if (map.get("url") != null) {
                            Utils.copyToClipboard(weakReference.get().getContext(), String.format("%s\n领券下单：%s", String.valueOf(map.get("content")), String.valueOf(map.get("url"))));
                        } else {
                            Utils.copyToClipboard(weakReference.get().getContext(), String.format("%s\n领券下单：", String.valueOf(map.get("content"))));
                        }
                        ((BaseActivity) weakReference.get().getContext()).showLoading();
                        DimensionStatisticsUtil.statistics(weakReference.get().getActivity(), "explosivegoods_click", map);
                        ArrayMap<String, String> request = new ArrayMap<>();
                        request.put("sku_id", String.valueOf(map.get("sku_id")));
                        request.put("sku_from", String.valueOf(map.get("sku_from")));
                        ((BaseActivity) weakReference.get().getContext()).request("Recommend/getImages", request, 941, (call, response) -> {
                            if (((BaseActivity) weakReference.get().getContext()).isHttpSuccess(response)) {
                                OneStepShareWindow oneStepShareWindow= new OneStepShareWindow(weakReference.get().getActivity(), (List) ((Map) response.get("data")).get("imgsurl"), map.get("sku_id").toString(),2);
                                oneStepShareWindow.showShare(weakReference.get().getView());
                                ((BaseActivity) weakReference.get().getContext()).dismissLoading();
                            }
                        }, (call, e) -> {
                            ((BaseActivity) weakReference.get().getContext()).dismissLoading();
                        }, (call, e) -> {
                            ((BaseActivity) weakReference.get().getContext()).dismissLoading();
                        });
                    });
                }
            } catch (Exception e) {
                // A failure while binding is printed, and the holder keeps whatever was already
                // set.
                e.printStackTrace();
            }
        }

        /**
         * 防止在复用View的时候出现图片重用问题
         *
         * @param holder
         */
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            super.onViewRecycled(holder);
            ImageView iv_icon = holder.iv_icon;
            // Clearing needs the fragment for Glide.with, so it is skipped once the fragment is
            // gone.
            if (iv_icon != null && weakReference.get() != null) {
                Glide.with(weakReference.get()).clear(iv_icon);
            }
        }

        @Override
        public int getItemCount() {
            try {
                if (weakReference.get() != null && weakReference.get().list != null) {
                    return weakReference.get().list.size();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Holds the views of one item_grass_hot row. tv_share is also changed by the fragment's
         * share handler.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_icon;
            TextView tv_title;
            TextView tv_time;
            NineGridTestLayout nineTestlayout;
            TextView tv_url;
            TextView tv_copy;
            LinearLayout ll_save;
            ImageView iv_friend;
            ImageView iv_wechat;
            TextView tv_name;
            TextView tv_share;


            /**
             * Each view is looked up once, when the holder is created, and reused on every bind.
             */
            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_copy = itemView.findViewById(R.id.tv_item_grass_hot_copy);
                tv_name = itemView.findViewById(R.id.tv_item_grass_hot_name);
                tv_share = itemView.findViewById(R.id.tv_item_grass_hot_share);
                tv_time = itemView.findViewById(R.id.tv_item_grass_hot_time);
                tv_title = itemView.findViewById(R.id.tv_item_grass_hot_title);
                iv_icon = itemView.findViewById(R.id.iv_item_grass_hot_icon);
                nineTestlayout = itemView.findViewById(R.id.nineTestlayout);
                tv_url = itemView.findViewById(R.id.tv_item_grass_hot_ur);
                ll_save = itemView.findViewById(R.id.ll_item_grass_hot_save);
                iv_friend = itemView.findViewById(R.id.iv_item_grass_hot_friend);
                iv_wechat = itemView.findViewById(R.id.iv_item_grass_hot_wechat);
            }
        }
    }
}
