/*
 * Shows the user's group-assistant list in a pull-to-refresh RecyclerView and handles joining,
 * inspecting and deleting groups. Every reload goes through loadData, which starts the
 * SmartRefreshLayout refresh. The refresh listener calls load, and its response replaces the
 * shared datas list in refreshData before the spinner stops. Row taps branch on the adapter's view
 * type and the entity status, then open a PopupwindowNotice or another activity. The single ppw
 * field holds the most recent popup, so each button listener dismisses that one. An
 * XChelperRefresh event on EventBus, or a successful delete, triggers the same reload path.
 */
package com.evtazo.xchelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.BaseFragment;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.data.network.MEObserverResponse;
import com.evtazo.utils.PopupwindowNotice;
import com.evtazo.utils.ToastUtils;
import com.evtazo.xchelper.adapter.XCHelperAdapter;
import com.evtazo.xchelper.entity.XCHelperBean;
import com.evtazo.xchelper.entity.XCHelperEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XCHelperFragment extends BaseFragment {
    /**
     * Backing list handed to the adapter in initView; refreshData refills this same list in place
     * and then notifies the adapter.
     */
    List<XCHelperEntity> datas = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.notice_tv)
    TextView noticeTv;
    @BindView(R.id.wechat_code_tv)
    TextView wechatCodeTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    XCHelperAdapter adapter;
    /**
     * Reused for every popup: each new prompt overwrites it, and the button listeners read this
     * field when they dismiss, so they close whichever popup was shown last.
     */
    PopupwindowNotice ppw;
    /**
     * Customer-service WeChat id from the last successful load; it stays null until then and is
     * what onViewClicked copies.
     */
    String weChatCode;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers in onCreate and again in onCreateView if needed, and unregisters
        // in onDestroyView, so a recreated view registers the fragment again.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_xc_helper, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return rootView;
    }

    /**
     * Wires the adapter's three listeners, the layout manager and the pull-to-refresh callback; it
     * runs on each view creation, so a recreated view gets a new adapter over the same datas list.
     */
    private void initView() {
        adapter = new XCHelperAdapter(datas);
        // Child clicks act on the controls inside a row: the commit button does something only on
        // view type 2 rows, while the two copy targets read the entity at that position.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            switch (view.getId()){
                case R.id.commit_bt:
                    if(adapter.getItemViewType(position)==2){
                        addGroup();
                    }
                    break;
                case R.id.chatroomname_tv:
                    // Copies the row's group name, then asks the host, cast to BaseActivity, to
                    // show its paste confirmation toast.
                    Utils.copyToClipboard(getActivity(), datas.get(position).getName());
                    ((BaseActivity)getActivity()).showPastSuccessToast();
                    break;
                case R.id.copy_tv:
                    Utils.copyToClipboard(getActivity(), datas.get(position).getVcWxAlias());
                    ((BaseActivity)getActivity()).showPastSuccessToast();
                    break;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only view type 1 rows respond to a plain tap; inside them the entity status
                // picks the action, and a status other than 0, 1 or 2 does nothing.
                if(adapter.getItemViewType(position)==1){
                    switch (datas.get(position).getStatus()){
                        case 0:
                            // Status 0 shows the join checklist in the two-button layout; cancel
                            // only closes it, and the rejoin button opens ApllyStep1Activity.
                            ppw = new PopupwindowNotice(getActivity()).setTitle("提示");
                            ppw.setText("1.  确保微信群人数大于100人;\n\n" +
                                    "2.  将对应的微信群名称，替换为系统分配群名称;\n\n" +
                                    "3.  复制助手微信号，添加星河优品助手为好友，拉进群，开通群助手;")
                                    .setBtnType(2)
                                    .showPopupwindow(getActivity().getWindow().getDecorView());
                            ppw.setLeftBtnClickListener("取消", new PopupwindowNotice.LeftBtnClickListener() {
                                @Override
                                public void onLeftBtnClick() {
                                    ppw.dismiss();
                                }
                            });
                            ppw.setRightBtnClickListener("重新加入", new PopupwindowNotice.RightBtnClickListener() {
                                @Override
                                public void onRightBtnClick() {
                                    startActivity(new Intent(getContext(),ApllyStep1Activity.class));
                                    ppw.dismiss();
                                }
                            });
                            break;
                        // Status 1 shows a one-button notice to rename the group and invite the
                        // assistant; only the center button is wired.
                        case 1:
                            ppw = new PopupwindowNotice(getActivity()).setTitle("提示");
                            ppw.setText("1.  请尽快将微信群名改为系统为您分配的群名;\n\n" +
                                    "2.  将星河优品助手拉入群中，系统会在2小时自动加入,如有问题请添加客服微信;")
                                    .setBtnType(1)
                                    .showPopupwindow(getActivity().getWindow().getDecorView());
                            ppw.setCenterBtnClickListener("我知道了", new PopupwindowNotice.CenterBtnClickListener() {
                                @Override
                                public void onCenterBtnClick() {
                                    ppw.dismiss();
                                }
                            });
                            break;
                        // Status 2 opens the group's detail screen, passing getId() turned into
                        // text, so an id of 57 becomes "57".
                        case 2:
                            GroupHelperActivity.start(getContext(),datas.get(position).getId()+"");
                            break;
                    }
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on a group row is consumed, so normal click handling does not run
                // after the delete prompt appears.
                if(adapter.getItemViewType(position)==1){
                    delGroup(position);
                    return true;
                }
                return false;
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // Both a pull-down and autoRefresh end up here, so load is the single place that fetches
        // the list.
        refresh.setOnRefreshListener(refreshLayout -> {
            load();
        });
    }

    /**
     * Asks for confirmation before deleting; the entity is read from datas at the captured
     * position only when the confirm button is pressed.
     */
    private void delGroup(int position) {
        ppw = new PopupwindowNotice(getActivity()).setTitle("删除");
        ppw.setText("确定要删除群助手吗？")
                .setBtnType(2)
                .showPopupwindow(getActivity().getWindow().getDecorView());
        ppw.setLeftBtnClickListener("取消", new PopupwindowNotice.LeftBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                ppw.dismiss();
            }
        });
        ppw.setRightBtnClickListener("确认", new PopupwindowNotice.RightBtnClickListener() {
            @Override
            public void onRightBtnClick() {
                // Sends the delete request for the row's id as text; on success it shows a toast
                // and reloads through loadData, so the row disappears only when the new list
                // arrives.
                Api.beforeSub(XCHelperFragment.this,Api.service().delGroup(datas.get(position).getId()+""))
                        .subscribe(new MObserverResponse<ResponseBody>(getActivity()) {
                            @Override
                            protected void onData(ResponseBody data) {
                                ToastUtils.showToast(getContext(),"删除成功");
                                loadData();
                            }
                        });
                // The popup closes as soon as the request is started, without waiting for the
                // response.
                ppw.dismiss();
            }
        });

    }

    /**
     * Asks the server whether the user may apply for a new group assistant, through
     * BaseActivity.request with a null body and request code 941. The success callback picks a
     * prompt from the status inside data, and the error callback shows the server's msg.
     */
    private void addGroup() {

        ((BaseActivity)getActivity()).request("oranges_assistant/apply_assistant",null,941, new BaseActivity.OnSuccessListener() {
            @Override
            public void success(Call call,Map response) {
                // Status is compared as text after appending an empty string, so a numeric 1 and
                // the string "1" both match. "1" shows the rename reminder and "0" shows the join
                // checklist. Anything else, including a missing status that becomes "null", opens
                // ApllyStep1Activity directly.
                if("1".equals(((Map) response.get("data")).get("status")+"")){
                    ppw = new PopupwindowNotice(getActivity()).setTitle("提示");
                    ppw.setText("1.  请尽快将微信群名改为系统为您分配的群名;\n\n" +
                            "2.  将星河优品助手拉入群中，系统会在2小时自动加入,如有问题请添加客服微信;")
                            .setBtnType(1)
                            .showPopupwindow(getActivity().getWindow().getDecorView());
                    ppw.setCenterBtnClickListener("我知道了", new PopupwindowNotice.CenterBtnClickListener() {
                        @Override
                        public void onCenterBtnClick() {
                            ppw.dismiss();
                        }
                    });
                }else if("0".equals(((Map) response.get("data")).get("status")+"")){
                    ppw = new PopupwindowNotice(getActivity()).setTitle("提示");
                    ppw.setText("1.  确保微信群人数大于100人;\n\n" +
                            "2.  将对应的微信群名称，替换为系统分配群名称;\n\n" +
                            "3.  复制助手微信号，添加星河优品助手为好友，拉进群，开通群助手;")
                            .setBtnType(2)
                            .showPopupwindow(getActivity().getWindow().getDecorView());
                    ppw.setLeftBtnClickListener("取消", new PopupwindowNotice.LeftBtnClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            ppw.dismiss();
                        }
                    });
                    ppw.setRightBtnClickListener("重新加入", new PopupwindowNotice.RightBtnClickListener() {
                        @Override
                        public void onRightBtnClick() {
                            startActivity(new Intent(getContext(),ApllyStep1Activity.class));
                            ppw.dismiss();
                        }
                    });
                }else {
                    startActivity(new Intent(getActivity(), ApllyStep1Activity.class));
                }
            }
        }, new BaseActivity.OnErrorListener() {
            @Override
            public void error(Call call, Map response) {
                // A failed request shows the msg entry from the error map in a one-button popup; a
                // missing msg shows as the text null.
                ppw = new PopupwindowNotice(getActivity()).setTitle("提示");
                ppw.setText(response.get("msg")+"")
                        .setBtnType(1)
                        .showPopupwindow(getActivity().getWindow().getDecorView());
                ppw.setCenterBtnClickListener("确定", new PopupwindowNotice.CenterBtnClickListener() {
                    @Override
                    public void onCenterBtnClick() {
                        ppw.dismiss();
                    }
                });
            }
        },null);



    }

    /**
     * Reloads by starting the refresh animation rather than calling load directly, so the spinner
     * shows and the listener set in initView performs the fetch.
     */
    @Override
    protected void loadData() {
        refresh.autoRefresh();
    }

    /**
     * Fetches the index data. Both the success and the failure callbacks finish the refresh, so
     * the spinner always stops, but on failure datas keeps its previous rows.
     */
    private void load() {
        Api.beforeSub(this,Api.service().getXCHelperIndexData())
                .subscribe(new MEObserverResponse<ResponseBody<XCHelperBean>>(getActivity(),false) {
                    @Override
                    protected void onFailed2(Throwable e) {
                        refresh.finishRefresh();
                    }

                    @Override
                    protected void onData(ResponseBody<XCHelperBean> data) {
                        refreshData(data.getData());
                        refresh.finishRefresh();
                    }

                });

    }

    /**
     * Rebuilds the list from the response: server rows come first, then two extra entries built
     * with 2 and 3 at the end, so three groups give five rows. It also stores and shows the
     * support WeChat id.
     */
    private void refreshData(XCHelperBean data) {
        datas.clear();
        datas.addAll(data.getList());
        datas.add(new XCHelperEntity(2));
        datas.add(new XCHelperEntity(3));
        adapter.notifyDataSetChanged();
        // Saved so the header copy button can copy the same id that is displayed.
        weChatCode=data.getKfwx();
        wechatCodeTv.setText(data.getKfwx());

        // The host is cast to XCHelperActivity, so this fragment works only inside that activity;
        // show_set 0 passes false and any other value passes true.
        if (getActivity()!=null){
            ((XCHelperActivity)getActivity()).changeSettingButtnStatus(data.getShow_set()==0?false:true);
        }
    }

    /**
     * Unbinds the views and leaves EventBus; after this the bound view fields are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the support WeChat id saved by refreshData; before the first successful load
     * weChatCode is still null.
     */
    @OnClick(R.id.copy_tv)
    public void onViewClicked() {
        Utils.copyToClipboard(getContext(),weChatCode);
        ToastUtils.showToast(getContext(),"已复制到粘贴板");
    }


    /**
     * Runs on the main thread for each XChelperRefresh posted on the default bus while this
     * fragment is registered, and reloads through the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XChelperRefresh xChelperRefresh) {
        loadData();
    }
}
