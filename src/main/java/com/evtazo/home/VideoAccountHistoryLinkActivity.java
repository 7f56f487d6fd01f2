/*
 * Shows a paged list of past converted links, loaded by a presenter that calls back into this
 * screen through the view interface methods. Pull-to-refresh resets to page 1 and replaces the
 * rows, while load-more moves to the next page and appends them. Row child clicks copy a link,
 * start a video download, or report that no video exists. A finished download is handed to
 * ZPSaveUtils, a media scan is requested, and a dialog offers to launch another installed app. The
 * presenter and view bindings are set up in onCreate and released in onDestroy.
 */
package com.evtazo.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.model.Progress;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.net.FileRequest;
import com.evtazo.before.core.util.ZPConverUtils;
import com.evtazo.before.core.util.ZPSaveUtils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.home.bean.ListBean;
import com.evtazo.home.bean.VideoAccountHistoryLinkPresenter;
import com.evtazo.home.bean.VideoAccountHistoryLinkView;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.StatusBarUtil;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAccountHistoryLinkActivity extends BaseActivity implements VideoAccountHistoryLinkView {

    private VideoAccountHistoryLinkAdapter adapter;

    /**
     * One-based page counter shared by refresh and loadMore; it is sent with every presenter
     * request.
     */
    private int page = 1;
    private VideoAccountHistoryLinkPresenter presenter;

    private Unbinder bind;

    @BindView(R.id.goods_recyclerView)
    RecyclerView goods_recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_account_histoty_link);
        TextView mTitle = findViewById(R.id.title_textview);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("历史转链");
        try {
            // Binding must run first because it fills goods_recyclerView and smart_refresh_layout,
            // which every following line uses; an exception here is only printed and onCreate
            // carries on.
            bind = ButterKnife.bind(this);
            StatusBarUtil.StatusBarLightMode(this);
            goods_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            goods_recyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            adapter = new VideoAccountHistoryLinkAdapter(R.layout.adaptet_video_account_history_link,this);
            goods_recyclerView.setAdapter(adapter);
            presenter = new VideoAccountHistoryLinkPresenter();
            // Attaching before the first request lets the presenter's callbacks reach this
            // activity.
            presenter.onAttach(this);
            presenter.getContestSelectionData(this, page);
        } catch (Exception e) {
            e.printStackTrace();
        }

        smart_refresh_layout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        smart_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            loadMore();
        });
        // The position indexes the adapter's current data, and the three ids are the child views
        // the adapter registers for clicks in convert.
        adapter.setOnItemChildClickListener((adapter2, view, position) -> {
            ListBean indexListBean = (ListBean) adapter2.getData().get(position);
            if(view.getId() == R.id.tv_copy_link)
            {
                Utils.copyToClipboard(this, indexListBean.getUrl());
                ToastUtils.showToast(this, "复制链接成功！");
            }
            if(view.getId() == R.id.tv_down_video)
            {
                downLoadVideo(indexListBean.getVideo_url());
            }
            if(view.getId() == R.id.tv_down_video_empty)
            {
                showToast("暂无视频下载");
            }
        });
    }
    @Override
    public void loadRefreshData(List<ListBean> goodsList) {
        // A null list leaves the rows already shown; otherwise the whole list is replaced.
        if(goodsList != null)
        {
            adapter.setNewData(goodsList);
        }
    }

    @Override
    public void loadMoreData(List<ListBean> goodsList) {
        // The footer is stopped before the null check, so it also stops when no page arrives.
        smart_refresh_layout.finishLoadMore();
        if(goodsList != null)
        {
            // Only the new range is announced: with 20 rows and 10 new items, startIndex is 20 and
            // the count is 30 - 20 = 10, so existing rows are not rebound.
            int startIndex = adapter.getData().size();
            adapter.getData().addAll(goodsList);
            int endIndex = adapter.getData().size();
            adapter.notifyItemRangeInserted(startIndex,endIndex - startIndex);
        }
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
        // Both indicators are finished because either gesture may be pending when the request
        // ends.
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadMore();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int type) {
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadMore();
        ToastUtils.showToast(this, msg);
    }

    private void loadMore() {
        if (presenter != null) {
            // The page is raised before the request, so the first load-more after the initial load
            // asks for page 2.
            page++;
            presenter.getLoadAll(this, page);
        }
    }
    private void refresh() {
        page = 1;
        if (presenter != null) {
            presenter.getContestSelectionData(this, page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinding sets the bound view fields back to null.
        if (null != bind) bind.unbind();

        if (null != presenter) presenter.onDetach();

    }
    private void downLoadVideo(String video_url)
    {
        showToast("视频下载中，请稍后...");
        // The current time in milliseconds makes each file name different from earlier downloads,
        // unless two start in the same millisecond.
        final String videoFileName = "RYJX"+System.currentTimeMillis()+".mp4";
        new FileRequest().requestDownload("downloadVideo", videoFileName,video_url, new FileRequest.FileDownLoadListener() {

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onDone(File file) {
                //保存到相册
                hideProgressDialog();
                // The downloaded file is read fully into memory and then passed to the save helper
                // under the same file name.
                byte[] videoByte = ZPConverUtils.File2Bytes(file);
                try {
                    ZPSaveUtils.saveFileToSD(VideoAccountHistoryLinkActivity.this, videoFileName, videoByte);
                    // A media scan is requested for the downloaded file's path, and its completion
                    // callback does nothing.
                    new SingleMediaScanner(mContext, file.getAbsolutePath(), () -> {
                    });
                    showAllDownloadCompleteDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErr() {
                hideProgressDialog();
                showToast("下载视频失败");
            }
        });
    }
    private void showAllDownloadCompleteDialog() {
        // The positive button has no listener and only closes the dialog; the negative button
        // calls openAlbum.
        new AlertDialog.Builder(this).
                setTitle("下载成功").
                setMessage("视频已保存到相册，快去视频号发布视频吧!").
                setPositiveButton("取消", null).
                setNegativeButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAlbum();
                    }
                }).show();
    }
    //跳转到指定应用的首页
    public void openAlbum() {
        // Lists all launcher activities, keeps those whose package name contains the given text,
        // and starts the launch intent of the first match; with no match, only a toast is shown.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent,
                0);
        List<ResolveInfo> addInfos = new ArrayList<>();
        for (ResolveInfo resolveInfo : infos) {
            if(resolveInfo.activityInfo.packageName.contains("com.tencent.mm"))
            {
                addInfos.add(resolveInfo);
            }
        }
        if(addInfos.isEmpty())
        {
            showToast("请下载安装微信客户端");
        }else {
            Intent intent1 = getPackageManager().getLaunchIntentForPackage(addInfos.get(0).activityInfo.packageName);
            startActivity(intent1);
        }
    }
    
}
