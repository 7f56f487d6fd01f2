/*
 * Wraps a SmartRefreshLayout and RecyclerView that load a paged list. A Protocol subclass supplies
 * the url, method, adapter and layout manager, and handles each response. Views are bound in
 * onFinishInflate, and setProtocol must follow before any refresh does work. refresh() and
 * loadMore() share the params map, writing page and a default limit into it. Responses are posted
 * to the UI thread by casting the context to an Activity, so the widget must live in an Activity.
 */
package com.evtazo.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evtazo.R;
import com.evtazo.common.request.Request;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefreshWidget extends FrameLayout {
    /**
     * The last requested page: set to 1 by refresh, incremented by loadMore, and stepped back when
     * a load fails.
     */
    int page = 1;
    RecyclerView recyclerView;
    Protocol protocol;
    /**
     * Shared by both request paths and exposed by getParams, so callers see the page and limit
     * keys written here.
     */
    Map<String, Object> params = new HashMap<>();

    TextView text_count;
    SmartRefreshLayout refreshLayout;

    public LinearLayout emptyWrapper;

    public RefreshWidget(Context context) {
        super(context);
    }

    public RefreshWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RefreshWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    void initView(){
        refreshLayout = findViewById(R.id.refresh_layout);
        text_count = (TextView)findViewById(R.id.text_count);
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        recyclerView = findViewById(R.id.recyler_view);
        emptyWrapper = (LinearLayout) findViewById(R.id.empty_wrapper);
    }

    /**
     * Copies entries in; matching keys are overwritten and other existing keys are kept.
     */
    public void addParams(Map<String, Object> ps){
        for(String key:ps.keySet()){
            params.put(key,ps.get(key));
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void clearAndAddParams(Map<String, Object> ps){
        params.clear();
        addParams(ps);
    }

    /**
     * Starts the layout's refresh, whose listener registered in initView then calls refresh().
     */
    public void autoRefresh(){
        refreshLayout.autoRefresh();
    }

    /**
     * Resets to page 1 and adds limit 20 only if the caller gave none. With no protocol set,
     * nothing is requested.
     */
    private void refresh(){
        page = 1;
        params.put("page", page);
        if(!params.containsKey("limit")){
            params.put("limit",20);
        }
        ALog.i(new Gson().toJson(params));
        if(this.protocol == null){
            return ;
        }
        this.protocol.beginRefresh();
        // endRefresh receives the response whether or not isEmpty reports it empty, so empty-list
        // handling is up to the Protocol.
        Request.getInstance().request(this.getContext().getApplicationContext()  ,this.protocol.getUrl(), params,protocol.getMethod(),(call, map) -> {
            ((Activity)getContext()).runOnUiThread(() ->{
                if(this.protocol.isEmpty(map)){
                     this.protocol.endRefresh((Map)map);
                }else{
                    this.protocol.endRefresh((Map)map);
                }
                refreshLayout.finishRefresh();
            });
        },(okCall,e)->{
            ((Activity)getContext()).runOnUiThread(() ->{
                ToastUtils.showToast(getContext(),"请求失败，请检查您的网络设置");
                refreshLayout.finishRefresh();
            });
        });
    }

    /**
     * The page is incremented before the request. An empty response ends paging with no more data
     * and keeps the new page. A failure steps the page back, e.g. page 3 fails, becomes 2 again,
     * and the next load asks for 3 again.
     */
    private void loadMore(){
        page = page + 1;
        params.put("page", page);
        if(!params.containsKey("limit")){
            params.put("limit",20);
        }
        if(this.protocol == null){
            return ;
        }
        this.protocol.beginLoadMore();
        Request.getInstance().request(this.getContext(),this.protocol.getUrl(), params,protocol.getMethod(),(okCall,map) -> {
            try {
                ((Activity)getContext()).runOnUiThread(() ->{
                    if(this.protocol.isEmpty(map)){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        this.protocol.endLoadMore((Map)map);
                        refreshLayout.finishLoadMore();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        },(okCall,e)->{
            try {
                ((Activity)getContext()).runOnUiThread(() ->{
                    this.protocol.onErry();
                    ToastUtils.showToast(getContext(),"请求失败，请检查您的网络设置");
                    refreshLayout.finishLoadMore();
                    // The rollback runs inside the UI-thread task, after the Protocol's error
                    // hook.
                    page = page - 1;
                });
            }catch (Exception e2){
                e2.printStackTrace();
            }
        });
    }

    /**
     * Sets the layout manager and adapter from the Protocol and adds a divider and scroll
     * listener. Each further call adds another divider and listener.
     */
    public void setProtocol(Protocol protocol){
        this.protocol = protocol;
        recyclerView.setLayoutManager(this.protocol.getLayoutManager());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this.getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(this.protocol.getAdapter());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set on the first drag or settle and never cleared, so after any scroll each idle
            // state resumes Glide requests. Scrolling pauses them, and both paths return early
            // when the Activity is destroyed.
            boolean slsScrolling;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getContext() != null && ((Activity) getContext()).isDestroyed()) {
                        return;
                    }
                    if (slsScrolling) {
                        Glide.with((Context)getContext()).resumeRequests();

                    }
                }
                //滑动中
                else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (getContext() != null && ((Activity) getContext()).isDestroyed()) {
                        return;
                    }
                    slsScrolling = true;
                    Glide.with((Context)getContext()).pauseRequests();

                }
            }
        });
    }

    /**
     * Per-list behaviour for RefreshWidget. The context feeds the default LinearLayoutManager, the
     * url starts empty, and subclasses override getMethod to change the method value passed to
     * Request.
     */
    public static abstract class Protocol {
        EmptyData emptyData;

        public interface EmptyData{
          public void onEmptyData();
        }
        String url = "";
        Context context;
        public Protocol(Context context){
            this.context = context;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }

        public  int getMethod() {
            return 163;
        }

        /**
         * Data that is a JSONArray is never empty. Data that is a Map with "list" (checked first)
         * or "featured" is empty when code is 0 or the list is null or has no items; other Maps
         * are empty when code is 0; anything else counts as empty. "code" must be present, since
         * it is unboxed, e.g. code 1 with a one-item list gives false.
         */
        public Boolean isEmpty(Map res){
            int code = (int)res.get("code");
            if(res.get("data") instanceof JSONArray){
                return false;
            }else if(res.get("data") instanceof Map) {
                if(((Map)res.get("data")).containsKey("list")){
                    List list = (List)((Map)res.get("data")).get("list");
                    return code == 0
                            || list == null
                            || list.size() < 1;
                }else if(((Map)res.get("data")).containsKey("featured")){
                    List list = (List)((Map)res.get("data")).get("featured");
                    return code == 0
                            || list == null
                            || list.size() < 1;
                }
                return code == 0;
            }else {
                return true;
            }
        }

        public RecyclerView.LayoutManager getLayoutManager(){
            return new LinearLayoutManager(this.context);
        }

        public void beginRefresh(){};

        public void beginLoadMore(){};

        public abstract RecyclerView.Adapter getAdapter();

        public abstract void endRefresh(Map res );

        public abstract void endLoadMore(Map res );

        public abstract void onErry();

        /**
         * Calls the EmptyData callback if one is set and does nothing otherwise.
         */
        public void endRefreshWithEmptyData(){
            if(this.emptyData!=null){
                emptyData.onEmptyData();
            }
        }

        /**
         * Returns this so it can be chained after construction.
         */
        public Protocol setEmptyData(EmptyData emptyData) {
            this.emptyData = emptyData;
            return this;
        }

    }

    public Protocol getProtocol(){
        return this.protocol;
    }

    /**
     * Writes to the count text view bound in initView.
     */
    public void setText(String fmt){
        text_count.setText(fmt);
    }
}
