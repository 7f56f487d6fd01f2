/*
 * Builds the invite screen. onCreate wires four buttons to onClick, sizes a ViewPager and calls
 * refresh. refresh requests "user/invite/index" and stores the response's data map in
 * responseData, and bindUI then turns its slider list into pager cards. onClick reads the same map
 * to share a link, copy a code, share the current card's image or show a popup with a printable
 * image. The link, share and popup actions do nothing while responseData is null, that is, before
 * the request has answered. Exceptions in setup, binding and clicks are printed and swallowed.
 */
package com.evtazo.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.ShareView;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.common.view.scrollCard.CardItem;
import com.evtazo.common.view.scrollCard.CardScrollAdapter;
import com.evtazo.common.view.scrollCard.ShadowTransformer;
import com.evtazo.utils.BitmapToBase64;
import com.evtazo.utils.ToastUtils;

import java.util.List;
import java.util.Map;

public class InviteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag for the click logging below.
     */
    private static final String TAG = "WRInviteActivity";

    private ViewPager mViewPager;
    private CardScrollAdapter mCardAdapter;

    /**
     * Raw server data map; it stays null until a refresh callback with a non-null data entry, and
     * both bindUI and onClick read it.
     */
    Map responseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed, and the remaining steps, including refresh, are
        // skipped.
        try {
            setContentView(R.layout.activity_invite);

            HeaderView headerView = findViewById(R.id.header_view);
            headerView.titleTextView.setText("邀请");

            Button linkButton = this.findViewById(R.id.lianjie);
            Button kouling = this.findViewById(R.id.kouling);
            Button shareButton = this.findViewById(R.id.share);

            this.findViewById(R.id.yishua).setOnClickListener(this);
            kouling.setOnClickListener(this);
            linkButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);

            (headerView.titleTextView).setVisibility(View.VISIBLE);

            mViewPager = findViewById(R.id.viewpager);

            // The height is the card width (four fifths of the screen) scaled by 489/275, using
            // integer division from left to right; for example 1080 gives 864, then 864*489/275 =
            // 1536.
            int width = getWindowManager().getDefaultDisplay().getWidth();
            int height = width * 4 / 5 * 489 / 275;
            // The layout width is the full display width, while only the height uses the reduced
            // card width.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(), height);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mViewPager.setLayoutParams(layoutParams);

            // The adapter starts empty and is attached to the pager only in bindUI, and only when
            // there is at least one card.
            mCardAdapter = new CardScrollAdapter(mContext);

            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void refresh() {
        get("user/invite/index", null, (call, response) -> {
            // A missing response or data entry leaves responseData and the pager unchanged.
            if(response == null || response.get("data") == null) {
                return;
            }

            responseData = (Map) response.get("data");

            bindUI();
        });
    }

    void bindUI() {
        try {
            // A missing or mistyped slider or list entry throws, and the exception is caught
            // below, so no cards appear.
            Map cardConfig = (Map)responseData.get("slider");
            List cards = (List) cardConfig.get("list");
            if (cards.size() > 0) {
                // Cards are appended to the same adapter on every call, without clearing it first.
                for (int i = 0; i < cards.size(); i ++) {
                    CardItem cardItem = new CardItem((Map)(cards.get(i)));
                    mCardAdapter.addCardItem(cardItem);
                }

                // The transformer is given both the pager and the adapter, and is installed on the
                // pager only after all cards are added.
                ShadowTransformer mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
                mCardShadowTransformer.enableScaling(true);

                mViewPager.setAdapter(mCardAdapter);
                // Passing false keeps the pager's normal child drawing order.
                mViewPager.setPageTransformer(false, mCardShadowTransformer);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The popup is built lazily on the first tap and then reused.
     */
    private PopupWindow ppw;
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.lianjie:
                    if(responseData == null) {
                        return;
                    }
                    // The instanceof check also excludes null. String.valueOf turns any absent key
                    // into the text "null".
                    if(responseData.get("share_content") != null && responseData.get("share_content") instanceof Map) {
                        Map shareContent = (Map)responseData.get("share_content");
                        String title = String.valueOf(shareContent.get("title"));
                        String description = String.valueOf(shareContent.get("description"));
                        String image = String.valueOf(shareContent.get("image"));
                        String url = String.valueOf(responseData.get("share_url"));

                        ShareView.WebpageInfo webpageInfo = new ShareView.WebpageInfo(title, description, url, image);
                        ShareView.shareWebPage(this, webpageInfo);
                    }
                    break;
                case R.id.kouling:
                    if(responseData == null) {
                        // The same failure toast appears when data has not loaded and when there
                        // is no referee_code.
                        ToastUtils.showToast(this,"复制失败！");
                        return;
                    }
                    if(responseData.get("referee_code") != null) {
                        Utils.copyToClipboard(this, String.valueOf(responseData.get("referee_code")));
                        showPastSuccessToast();
                    } else {
                        ToastUtils.showToast(this,"复制失败！");
                    }
                    break;
                case R.id.share:
                    if(responseData == null) {
                        return;
                    }
                    // The card shared is the one at the pager's current index in the adapter.
                    Log.i(TAG, "on click share banner " + mViewPager.getCurrentItem());
                    CardItem card = mCardAdapter.getCardItem(mViewPager.getCurrentItem());
                    // Concatenating with "" gives the text "null" when the card has no image
                    // entry.
                    ShareView.shareImage(this, "" + card.getCardInfo().get("image"));
                    break;
                case R.id.yishua:
                    if(responseData == null) {
                        return;
                    }
                    // The image is loaded only while the popup is being built, so later taps show
                    // whatever was loaded the first time.
                    if(ppw == null){
                        View popWindowContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_ppw_print, null);
                        ImageView imageView = popWindowContentView.findViewById(R.id.iv_ppw_print);
                        if(responseData.get("printing_img") != null) {
                            Glide.with(mContext).load(String.valueOf(responseData.get("printing_img"))).into(imageView);
                        }
                        // A long press saves the drawable currently displayed, and returning true
                        // consumes the long press.
                        imageView.setOnLongClickListener(v -> {
                            Bitmap bitmap = BitmapToBase64.drawableToBitmap(imageView.getDrawable());
                            if(Utils.saveImageToGallery(mContext, bitmap)){
                                showToast("保存成功");
                            }else{
                                showToast("保存失败");
                            }
                            return true;
                        });
                        // The image is three fifths of the screen width; for example 1080 gives
                        // 648.
                        int popWindow_width = Utils.getScreanWidth(mContext) * 3 / 5;
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(popWindow_width, LinearLayout.LayoutParams.WRAP_CONTENT));
                        ppw = new PopupWindow(popWindowContentView);
                        ppw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  //设置弹出窗口的宽
                        ppw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);  //设置弹出窗口的高
                        ppw.setFocusable(true);  //设置弹出窗口可获得焦点
                        ppw.setOutsideTouchable(true);  //设置弹出窗口外部可点击
                        // The empty background lets outside touches dismiss the popup.
                        ppw.setBackgroundDrawable(new BitmapDrawable());
                        // Dismissing restores full opacity, undoing the dimming applied when the
                        // popup is shown.
                        ppw.setOnDismissListener(() -> {
                            Utils.setBackgroundAlpha(1,mContext);  //设置屏幕透明度
                        });
                    }
                    ppw.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);  //设置PopupWindon的位置,位于窗口正中
                    // Dimming happens after the popup is shown; the dismiss listener above is what
                    // reverts it.
                    Utils.setBackgroundAlpha(0.5f,mContext);  //设置屏幕透明度
                    break;
                default:
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
