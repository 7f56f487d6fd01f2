/*
 * Opens a screen that fetches share material for one id, copies its title to the clipboard and
 * shows OneStepShareWindow over itself with the returned image URLs. The activity finishes when
 * that window is dismissed.
 */
package com.evtazo.common.view.onestepshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.activity.BaseActivity;

import java.util.List;
import java.util.Map;

public class OneStepShareActivity extends BaseActivity {
    /**
     * The id travels as the "id" extra and is sent as "skuId" in onCreate. A context that is not
     * an Activity has no task to join, so NEW_TASK is added; without it startActivity throws.
     */
    public static void start(Context context,String id){
        Intent intent=new Intent(context,OneStepShareActivity.class)
                .putExtra("id",id);
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_step_share);
        try {
            ArrayMap<String, String> hashMap = new ArrayMap<>();
            hashMap.put("skuId",getIntent().getStringExtra("id"));
            showLoading();
            // On success, data must be a map holding a String title and a list under imgurl. The
            // window gets no goods id, so showShare records no click, and type 2 shows only the
            // ll_wechat button. The other two callbacks only clear loading and restore full alpha;
            // the activity stays open.
            request("Recommend/hairBands", hashMap, 941, (call, r) -> {
                dismissLoading();
                Map map = (Map) r.get("data");
                String title = (String) map.get("title");
                Utils.copyToClipboard(mContext,title);
                OneStepShareWindow oneStepShareWindow = new OneStepShareWindow(this, (List<String>) map.get("imgurl"), null, 2);
                // With this flag set, the share buttons skip the notice popup.
                oneStepShareWindow.setInOneStepShareAct();
                oneStepShareWindow.showShare(getWindow().getDecorView());
                oneStepShareWindow.setOnDismissListener(this::finish);
            }, (call, r) -> {
                dismissLoading();
                Utils.setBackgroundAlpha(1.0f,mContext);
            }, (call, e) -> {
                dismissLoading();
                Utils.setBackgroundAlpha(1.0f,mContext);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
