/*
 * Declares further Retrofit POST endpoints for the group assistant (chat room name, on/off switch,
 * robot WeChat name, adding group pushes), the launch alert status and regenerating a goods banner
 * image. Calls without parameters send no form fields, and the rest send url-encoded fields.
 */
package com.evtazo.data.api;

import com.evtazo.data.ResponseBody;
import com.evtazo.goods.ResetBannerEntity;
import com.evtazo.launch.LauchuBen;
import com.evtazo.xchelper.entity.GroupNameEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Service2 {

    @POST("oranges_assistant/applychatroomname")
    Observable<ResponseBody<GroupNameEntity>> postWechatGroupName();

    @POST("oranges_assistant/set_switch")
    Observable<ResponseBody<String>> postGetHelperSwitchStatus();

    /**
     * The new switch state goes out as a string field, and the reply is a plain String payload.
     */
    @FormUrlEncoded
    @POST("oranges_assistant/update_switch")
    Observable<ResponseBody<String>> postHelperSwitch(@Field("status") String status);

    /*
     * 获取机器人微信名称
     * */
    @FormUrlEncoded
    @POST("oranges_assistant/get_robot_wechat")
    Observable<ResponseBody<String>> postHelperWechatName(@Field("cid") int cid);

    @FormUrlEncoded
    @POST("oranges_assistant/add_group_push")
    Observable<ResponseBody> postHelperAddGroupPush(@Field("skuId") String skuId, @Field("type") String type);

    @POST("index/alertstatus")
    Observable<ResponseBody<LauchuBen>> posaLertstatus();

    @FormUrlEncoded
    @POST("good/make_image_again")
    Observable<ResponseBody<ResetBannerEntity>> postResetBanner(@Field("id") String id);

}
