/*
 * Collects helpers that start screens of the app with the extras each one expects. Each start
 * method builds an explicit Intent for one activity class, puts its arguments under fixed keys and
 * starts it from the given context. getIntentForMoreCommentActivity builds the same intent as
 * startMoreCommentActivity but returns it without starting it. The class holds no state, so one
 * instance can serve many callers.
 */
package com.evtazo.before.core.custom;

import android.content.Context;
import android.content.Intent;

import com.evtazo.goods.GoodsActivity;
import com.evtazo.grass.morecomment.MoreCommentActivity;
import com.evtazo.grass.orangedetail.OrangeDetailActivity;
import com.evtazo.grass.personcenter.PersonCenterActivity;
import com.evtazo.mine.NameEditActivity;
import com.evtazo.mine.wechat.WechatBindAty;

/**
 * 功能：intent集合
 */
public class IntentMaker {
    public IntentMaker() {

    }

    public void startPersonCenterActivity(Context context, int id) {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        // The user id goes in as an int under to_user_id, so the receiving side must read it as an
        // int with that key.
        intent.putExtra("to_user_id", id);
        context.startActivity(intent);
    }

    public void startMoreCommentActivity(Context context, int id, int articleId, int userId) {
        Intent intent = new Intent(context, MoreCommentActivity.class);
        intent.putExtra("commentId", id);
        intent.putExtra("articleId", articleId);
        intent.putExtra("toUserId", userId);
        context.startActivity(intent);
    }

    /**
     * Its keys and value types must stay identical to those in startMoreCommentActivity, because
     * both build intents for the same activity.
     */
    public Intent getIntentForMoreCommentActivity(Context context, int id, int articleId, int userId) {
        Intent intent = new Intent(context, MoreCommentActivity.class);
        intent.putExtra("commentId", id);
        intent.putExtra("articleId", articleId);
        intent.putExtra("toUserId", userId);
        return intent;
    }

    public void startOrangeDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, OrangeDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * All three values are passed as strings, index included.
     */
    public void startGoodsActivity(Context context, String id, String sku, String index) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra("goods_id", id);
        intent.putExtra("sku_name", sku);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public void startWeChatChangeBindActivity(Context context) {
        Intent intent = new Intent(context, WechatBindAty.class);
        context.startActivity(intent);
    }

    public void startNameEditActivity(Context context, String pageTitle, String left, String title, String hint,
                                      String apiUrl, String mapKey) {
        // Parameter names and extra keys differ: title goes under contentStr, while pageTitle goes
        // under titleStr.
        Intent intent = new Intent(context, NameEditActivity.class);
        intent.putExtra("titleStr", pageTitle);
        intent.putExtra("leftStr", left);
        intent.putExtra("contentStr", title);
        intent.putExtra("hintStr", hint);
        intent.putExtra("apiStr", apiUrl);
        intent.putExtra("mapKey", mapKey);
        context.startActivity(intent);
    }
}
