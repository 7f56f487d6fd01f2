/*
 * Declares the Retrofit endpoints of the app's HTTP API, each returning an RxJava Observable of a
 * ResponseCompat that wraps a typed payload. HttpUtils.compat() turns the interface into a working
 * proxy, and each path is resolved against the base host plus "mobile/". Form-encoded POST methods
 * send their map as form fields through @FieldMap. GET methods send their map as query parameters
 * through @QueryMap. Results are usually consumed by a HttpCallbackCompat observer.
 */
package com.evtazo.http;

import com.evtazo.adView.AdShowBean;
import com.evtazo.adView.IntegralDetailBean;
import com.evtazo.adView.IntegralPageDataBean;
import com.evtazo.launch.LauchuBen;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * <p>
 * RetrofitAPI封装
 */
public interface APICompat {
    @FormUrlEncoded
    @POST("index/recommend_good")
    Observable<ResponseCompat<Object>> loginOut(@FieldMap Map<String,Object> map);
    /**
     * Unlike most endpoints here, this one and getAgree take a String-to-String map, so callers
     * must pass string values.
     */
    @FormUrlEncoded
    @POST("index/alertstatus")
    Observable<ResponseCompat<LauchuBen>> posaLertstatus(@FieldMap Map<String,String> map);
    @GET("sign/sign_list")
    Observable<ResponseCompat<IntegralDetailBean>> rewardDetail(@QueryMap Map<String,Object> map);
    @FormUrlEncoded
    @POST("Sign/sign_add")
    Observable<ResponseCompat<Object>> rewardSign(@FieldMap Map<String,Object> map);
    @GET("Sign/index")
    Observable<ResponseCompat<IntegralPageDataBean>> getSignStatus(@QueryMap Map<String,Object> map);
    @FormUrlEncoded
    @POST("user/index/checkUserAgress")
    Observable<ResponseCompat<IntegralPageDataBean>> getAgree(@FieldMap Map<String,String> map);
    @GET("user/index/get_ad_status")
    Observable<ResponseCompat<AdShowBean>> getAdShowStatus(@QueryMap Map<String,String> map);
    @GET("sign/sign")
    Observable<ResponseCompat<Object>> touchSign(@QueryMap Map<String,Object> map);
    @FormUrlEncoded
    @POST("user/index/userAgressSave")
    Observable<ResponseCompat<Object>> agreeSave(@FieldMap Map<String,Object> map);
}
