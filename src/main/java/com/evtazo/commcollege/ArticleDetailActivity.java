/*
 * Shows one article, fetched by the id passed in the launching intent, and offers share,
 * copy-link, open-externally and reload actions from a bottom dialog. onCreate attaches or reuses
 * the ArticleFragment in the placeholder container, then calls loadData. loadData requests the
 * article and passes the result to refreshData, which stores it in detailBean, sets the header
 * title and forwards it to the fragment. Two header views open the same dialog. Its reload action
 * sets isRefresh before calling loadData again, so the fragment can tell a reload from the first
 * load.
 */
package com.evtazo.commcollege;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtazo.Entity.WebpageInfo;
import com.evtazo.R;
import com.evtazo.before.core.custom.ArticleBottomDialog;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.before.core.util.SPUtils;
import com.evtazo.commcollege.entity.ArticleDetailBean;
import com.evtazo.commcollege.fragment.ArticleFragment;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.utils.WXshareUtils;

public class ArticleDetailActivity extends BaseActivity {


    /**
     * Header icon found by id in onCreate rather than bound by ButterKnife. It opens the same
     * dialog as the right_share_orange view.
     */
    private ImageView shareIv;

    /**
     * Bound by ButterKnife.bind in onCreate. The switch has a single case, so any other id routed
     * here does nothing.
     */
    @OnClick({R.id.right_share_orange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_share_orange:
                showBottomDialog();
                break;
        }
    }

    /**
     * Every action reads detailBean. That field stays null until the first response arrives, so
     * before then only the reload option does anything.
     */
    private void showBottomDialog() {
        ArticleBottomDialog dialog = ArticleBottomDialog.newInstance("1");
        dialog.setmClickListener(id -> {
            if (detailBean == null && id != 4) return;
            switch (id) {
                // Cases 0 and 1 build the same WebpageInfo from the article and differ only in the
                // second argument passed to shareWebpage.
                case 0:
                    pageInfo = new WebpageInfo(detailBean.getTitle(), detailBean.getDescription(), detailBean.getShare_url(), detailBean.getImage());
                    new WXshareUtils(mContext).shareWebpage(pageInfo, 1);
                    break;
                case 1:
                    pageInfo = new WebpageInfo(detailBean.getTitle(), detailBean.getDescription(), detailBean.getShare_url(), detailBean.getImage());
                    new WXshareUtils(mContext).shareWebpage(pageInfo, 0);
                    break;
                case 2:
                    ClipData clipData = ClipData.newPlainText("label", detailBean.getShare_url()); //文本数据
                    // The clipboard service is fetched on the first copy and kept in cm for later
                    // copies.
                    if (cm == null)
                        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) cm.setPrimaryClip(clipData);
                    Toast.makeText(mContext, "已经成功复制网页链接", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Opens share_url with ACTION_VIEW, letting the system pick an app that can
                    // show it.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(detailBean.getShare_url()));
                    startActivity(intent);
                    break;
                case 4:
                    //刷新
                    isRefresh = true;
                    // isRefresh is never reset after this, so every later response reaches the
                    // fragment marked as a refresh.
                    loadData();
                    break;
            }
        });
        dialog.show(getSupportFragmentManager(), "avatar");
    }

    @BindView(R.id.header_view)
    HeaderView headerView;
    private ClipboardManager cm;

    /**
     * Launch helper. The id extra it sets is what onCreate reads and loadData sends in the
     * request.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    String id;

    private ArticleFragment articleFragment;
    private ArticleDetailBean detailBean;
    private WebpageInfo pageInfo;
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        setForeground(false);
        setIsshow(true);
        shareIv = findViewById(R.id.head_right_msg_iv);
        shareIv.setVisibility(View.VISIBLE);
        // onceClickListener comes from a field initializer, so it already exists here even though
        // it is declared below onCreate.
        shareIv.setOnClickListener(onceClickListener);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // After a configuration change the fragment manager restores the fragment itself. Reusing
        // it here avoids adding a second ArticleFragment to the placeholder.
        articleFragment = (ArticleFragment) getSupportFragmentManager().findFragmentById(R.id.placeholder);
        if (articleFragment == null) {
            articleFragment = new ArticleFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.placeholder, articleFragment).commit();
        }
        // On the first load the fragment is told this is not a refresh.
        isRefresh = false;
        loadData();
    }

    private OnceClickListener onceClickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.head_right_msg_iv:
                    showBottomDialog();
                    break;
            }
        }
    };


    private void loadData() {
        // The progress dialog is hidden only from onData below.
        showProgressDialog();
        Api.beforeSub(this, Api.service().getCollegeArticleDetail(id))
                .subscribe(new MObserverResponse<ResponseBody<ArticleDetailBean>>() {
                    @Override
                    protected void onData(ResponseBody<ArticleDetailBean> responseBody) {
                        hideProgressDialog();
                        refreshData(responseBody.getData());
                    }
                });
    }

    private void refreshData(ArticleDetailBean bean) {
        // detailBean is assigned before the title is set, and the dialog actions read it too.
        detailBean = bean;
        headerView.titleTextView.setText(detailBean.getTitle());
        articleFragment.onAddData(detailBean, isRefresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.setSP(mContext, "isAdded", false);
    }
}
