/*
 * Declares the Retrofit endpoints for the update flow: a vivo version lookup, an OPPO token query
 * followed by a version query, a control-server polling call and a log upload. Each one returns
 * the raw body for the caller to parse.
 */
package com.melrivik.update.request;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {



    @Headers("content-type: application/json")
    /* 查询vivo在线版本 */
    @POST("/gateway/developer/app/publish/v1/get-online-version")
    Call<ResponseBody> getVivoVersion(@Body RequestBody requestBody);


    /* 查询OPPO开放平台AccessToken  */
    @GET("/oauth2/v1/token")
    Call<ResponseBody> getOppoToken(@Query("client_id") String client_id,
                                    @Query("client_secret") String client_secret,
                                    @Query("grant_type") String grant_type);
    /* 获取OPPO 版本信息  */
    @GET("/selfupdate/query/version")
    Call<ResponseBody> getOppoVersion(@HeaderMap Map<String, String> headerMap,
                                      @Query("pkg") String pkg);


    /* 配置轮询  */
    @POST("/?service=App.XYAppControl.UpgradePolling")
    Call<ResponseBody> getPolling(
            @Body RequestBody requestBody);

    /**
     * Without a leading slash this path resolves against the base URL's own path, whereas
     * getPolling's leading "/" resolves against the host root.
     */
    @POST("?service=App.Tools.UpLogV2")
    Call<ResponseBody> uplog(@Body RequestBody requestBody);
}
