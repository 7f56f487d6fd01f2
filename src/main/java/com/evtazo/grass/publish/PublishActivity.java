/*
 * Relays every input to the fragment: broadcast goods go to onAddRelativeGoods, picked media
 * become MediaBeans for onAddPublishData, and H5PublishPresenter's goods lookup ends in
 * setUpJingDongGoodsFromH5GoodsId or setUpChengXuanGoodsFromH5GoodsId. The goods source and the
 * last picked JD and ChengXuan beans live in fields exposed through getters and setGoods_from.
 * onCreate finds or adds the fragment before it registers the receiver and attaches the presenter,
 * since both lead to calls on the fragment. onDestroy undoes the registration and detaches the
 * presenter.
 */
package com.evtazo.grass.publish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evtazo.R;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.goods.share.RelativeGoodsBean;
import com.evtazo.grass.addrelativegoods.ChengXuanGoodsBean;
import com.evtazo.grass.addrelativegoods.JDGoodsBean;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;

/**
 * Publish screen: hosts a PublishFragment and the "发布" action in its title bar. Goods can come
 * with the start ("relativeGoods" from goods sharing; "skuId" or "goodsId" of goods named by an H5
 * page) or be picked in AddRelativeGoodsActivity, which answers with a local broadcast. Media
 * picked in the picker come back through onActivityResult.
 */
public class PublishActivity extends BaseActivity implements H5PublishView {
    /**
     * Local broadcast sent by the goods lists of AddRelativeGoodsActivity.
     */
    private static final String ACTION_ADD_GOODS = "com.suyun.grass.publish";

    private PublishFragment publishFragment;
    private TextView rightTitleTv;
    private H5PublishPresenter mPresenter;
    /**
     * Source of the goods picked here: "0" JD, "1" ChengXuan, "" none.
     */
    private String goods_from = "";
    /**
     * Last goods picked from each source; a pick from one source leaves the other's bean in place,
     * so goods_from tells which one is current.
     */
    private JDGoodsBean.JDDataBean.JDListBean jdListBean;
    private ChengXuanGoodsBean.ChengXuanDataBean.ChengXuanListBean cxListBean;

    private BroadcastReceiver addGoodsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any value other than "1", null included, is read as JD goods.
            goods_from = intent.getStringExtra("goods_from");
            if ("1".equals(goods_from)) {
                cxListBean = (ChengXuanGoodsBean.ChengXuanDataBean.ChengXuanListBean) intent.getSerializableExtra("ChengXuanListBean");
            } else {
                jdListBean = (JDGoodsBean.JDDataBean.JDListBean) intent.getSerializableExtra("JingDongListBean");
            }
            // Both beans go along with the source, so the one not picked now may still hold an
            // earlier pick.
            publishFragment.onAddRelativeGoods(goods_from, cxListBean, jdListBean);
        }
    };

    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // One listener serves the back button and the publish text; other ids are ignored.
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.publish_right_tv:
                    publishFragment.onZpPublishMedia();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        setIsshow(true);

        ImageButton backBtn = findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(clickListener);
        TextView titleTv = findViewById(R.id.title_textview);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("发布");
        rightTitleTv = findViewById(R.id.publish_right_tv);
        rightTitleTv.setOnClickListener(clickListener);
        // Enabled by the fragment once some text is typed.
        rightTitleTv.setClickable(false);
        // A pale tint goes with the unclickable state set just above.
        rightTitleTv.setTextColor(0xffffd1bd);

        RelativeGoodsBean relativeGoods = (RelativeGoodsBean) getIntent().getSerializableExtra("relativeGoods");
        // When the activity is re-created the fragment manager already holds the fragment, so it
        // is looked up first and only created when absent.
        publishFragment = (PublishFragment) getSupportFragmentManager().findFragmentById(R.id.publish_layout);
        if (publishFragment == null) {
            // The fragment sends this id on to the person centre after publishing.
            publishFragment = PublishFragment.newInstance(relativeGoods, getIntent().getIntExtra("to_user_id", 0));
            // commitNow attaches the fragment at once, before the receiver and presenter below can
            // call into it.
            getSupportFragmentManager().beginTransaction().add(R.id.publish_layout, publishFragment).commitNow();
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(addGoodsReceiver, new IntentFilter(ACTION_ADD_GOODS));

        mPresenter = new H5PublishPresenter();
        mPresenter.onAttach(this);
        String skuId = getIntent().getStringExtra("skuId");
        String goodsId = getIntent().getStringExtra("goodsId");
        // skuId wins: with both extras set only the JD lookup runs, and with neither no request is
        // made.
        if (!TextUtils.isEmpty(skuId)) {
            mPresenter.onRequestJingDongGoodsDetailFromH5GoodsId(this, "getH5JdGoods", skuId);
        } else if (!TextUtils.isEmpty(goodsId)) {
            mPresenter.onRequestChengXuanGoodsDetailFromH5GoodsId(this, "getH5CxGoods", goodsId);
        }
    }

    public TextView getRightTitle() {
        return rightTitleTv;
    }

    public String getGoods_from() {
        return goods_from;
    }

    /**
     * Only the source changes here; the stored beans stay until a later broadcast replaces one of
     * them.
     */
    public void setGoods_from(String goods_from) {
        this.goods_from = goods_from;
    }

    public JDGoodsBean.JDDataBean.JDListBean getJdListBean() {
        return jdListBean;
    }

    public ChengXuanGoodsBean.ChengXuanDataBean.ChengXuanListBean getCxListBean() {
        return cxListBean;
    }

    /**
     * Media picked in the picker; a video carries its real size, pictures are posted as 100 x 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> resultData = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        // A null or empty result leaves the fragment untouched; otherwise the paths keep their
        // order and each becomes one MediaBean.
        if (resultData != null && resultData.size() > 0) {
            ArrayList<MediaBean> mediaBeans = new ArrayList<>();
            for (String path : resultData) {
                mediaBeans.add(toMediaBean(path));
            }
            publishFragment.onAddPublishData(mediaBeans);
        }
    }

    private MediaBean toMediaBean(String path) {
        // Only paths ending in ".mp4", case-sensitive, count as video; "clip.MP4" or "photo.jpg"
        // both get the fixed 100 x 100.
        if (!path.endsWith(".mp4")) {
            return new MediaBean(path, 100, 100);
        }
        // Both stay 0, giving a 0 x 0 bean, when the metadata can't be read: a bad source, or a
        // missing size whose null makes parseInt throw NumberFormatException, a RuntimeException
        // caught below.
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // release sits in finally so the retriever is freed on failure too; its own exception
            // is only logged, so the bean is still returned.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new MediaBean(path, width, height);
    }

    /**
     * Answer to the skuId lookup started in onCreate.
     */
    @Override
    public void onGetRelativeGoodsSucc(RelativeGoodsBean goods) {
        publishFragment.setUpJingDongGoodsFromH5GoodsId(goods);
    }

    @Override
    public void onGetRelativeGoodsFail(String errMsg) {
        onToast(errMsg, Toast.LENGTH_SHORT);
    }

    /**
     * Answer to the goodsId lookup started in onCreate.
     */
    @Override
    public void onGetChengXuanFromH5GoodsIdSucc(H5ChengXuanBean.H5ChengXuanDataBean.GoodsInfo goodsInfo) {
        publishFragment.setUpChengXuanGoodsFromH5GoodsId(goodsInfo);
    }

    @Override
    public void onGetChengXuanFromH5GoodsIdFail(String errMsg) {
        onToast(errMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        // The message is not shown; the activity's own progress dialog is used.
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int duration) {
        // Null or empty messages show nothing, and every toast is short.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no broadcast reaches this activity after it
        // is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(addGoodsReceiver);
        mPresenter.onDetach();
    }
}
