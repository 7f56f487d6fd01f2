/*
 * Declares the Retrofit endpoints the app calls for push tasks, follow toggling, the group
 * assistant, topics, WeChat binding, the business school and file download. Every method except
 * executeDownload is a POST to a path relative to the Retrofit base URL, and each POST that takes
 * arguments sends them as url-encoded form fields. Results come back as RxJava Observables of the
 * app's ResponseBody envelope, typed with the expected payload, so callers subscribe to receive
 * the data or the failure.
 */
package com.evtazo.data.api;

import com.evtazo.Entity.TopicEntity;
import com.evtazo.commcollege.entity.ArticleDetailBean;
import com.evtazo.commcollege.entity.CollegeBean;
import com.evtazo.data.ResponseBody;
import com.evtazo.pushtask.bean.FollowStatusBean;
import com.evtazo.pushtask.bean.PushTaskBean;
import com.evtazo.pushtask.bean.PushTaskDetailBean;
import com.evtazo.xchelper.dto.GroupSettingDto;
import com.evtazo.xchelper.entity.PushGoodsEntity;
import com.evtazo.xchelper.entity.XCHelperBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface Service {

    @Streaming
    @GET
    Observable<okhttp3.ResponseBody> executeDownload(@Url String fileUrl);

    /**
     * Both type and productType are passed through as strings, and the reply carries the resulting
     * follow status.
     */
    @FormUrlEncoded
    @POST("Commission/follow")
    Observable<ResponseBody<FollowStatusBean>> changeFollow(@Field("id") String id, @Field("type")String type,@Field("productType")String productType);

    @FormUrlEncoded
    @POST("commission/getNewActivityList")
    Observable<ResponseBody<PushTaskBean>> getPushTaskData(@Field("status") String status);

    @POST("commission/getnewactivitylist")
    Observable<ResponseBody<PushTaskBean>> getPushTaskHotData();

    /**
     * Overload of the status-only call that adds paging; page and limit travel as strings.
     */
    @FormUrlEncoded
    @POST("commission/getNewActivityList")
    Observable<ResponseBody<PushTaskBean>> getPushTaskData(@Field("status") String status,@Field("page") String page,@Field("limit") String limit);

    @FormUrlEncoded
    @POST("commission/getActivityDetail")
    Observable<ResponseBody<PushTaskDetailBean>> getPushTaskDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("commission/getNewActivityDetail")
    Observable<ResponseBody<PushTaskDetailBean>> getPushTaskDetail3(@Field("id") String id);

    @FormUrlEncoded
    @POST("commission/getNewsActivityDetail")
    Observable<ResponseBody<PushTaskDetailBean>> getPushTaskDetail4(@Field("id") String id);

    /**
     * Paging here uses the field name pagesize, not limit as in the other list calls.
     */
    @FormUrlEncoded
    @POST("oranges_assistant/getPushGoods")
    Observable<ResponseBody<List<PushGoodsEntity>>> getPushGoods(@Field("page") String page, @Field("pagesize") String pagesize);

    /**
     * The envelope is untyped, so callers only learn success or failure.
     */
    @FormUrlEncoded
    @POST("oranges_assistant/del_group_push")
    Observable<ResponseBody> delGroupPush(@Field("skuId") String skuid);

    /**
     * The skuid argument is sent under the form field name id.
     */
    @FormUrlEncoded
    @POST("oranges_assistant/cancelcontrol")
    Observable<ResponseBody> delGroup(@Field("id") String skuid);

    @POST("oranges_assistant/index")
    Observable<ResponseBody<XCHelperBean>> getXCHelperIndexData();

    @FormUrlEncoded
    @POST("oranges_assistant/set_assistant")
    Observable<ResponseBody<GroupSettingDto>> getAssistant(@Field("id") String id);

    @FormUrlEncoded
    @POST("oranges_assistant/update_assistant")
    Observable<ResponseBody> updateAssistant(@Field("cid") String cid,
                                             @Field("welcome") String welcome,
                                             @Field("chatroomnickname") String chatroomnickname);

    //专题详情
    @FormUrlEncoded
    @POST("topic/getTopic")
    Observable<ResponseBody<TopicEntity>> getTopic(@Field("id") String topicId);

    //绑定微信
    @FormUrlEncoded
    @POST("versions/wechatBind")
    Observable<ResponseBody> bindWechat(@Field("code") String wechatCode);


    @FormUrlEncoded
    @POST("business_school/index")
    Observable<ResponseBody<CollegeBean>> getCollegeData(@Field("page") String page,@Field("limit") String limit);

    @FormUrlEncoded
    @POST("business_school/postDetail")
    Observable<ResponseBody<ArticleDetailBean>> getCollegeArticleDetail(@Field("id") String id);

    /**
     * The payload is a bare Integer count.
     */
    @FormUrlEncoded
    @POST("business_school/likes")
    Observable<ResponseBody<Integer>> getCollegeArticleZanCount(@Field("id") String id);


}
