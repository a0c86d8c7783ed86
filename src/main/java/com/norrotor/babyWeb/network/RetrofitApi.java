/*
 * Declares HTTP endpoints as Retrofit interface methods that return RxJava Observables, which
 * Retrofit.createReq turns into working calls. The three getData overloads share one path and
 * differ by HTTP method and request body.
 */
package com.norrotor.babyWeb.network;

import com.norrotor.babyWeb.bean.BaseBean;
import com.norrotor.babyWeb.bean.UpdateBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitApi {

    /**
     * 获取版本信息
     */
    @GET("api/services/app/Edu_Config/GetAppCfg")
    Observable<UpdateBean> getUpdate();

    /**
     * 普通请求－有token
     */
    @GET("getData")
    Observable<BaseBean> getData(@Header("token") String token, @Query("user") String user, @Query("password") String password);

    /**
     * Field表单－有token
     */
    @POST("getData")
    @FormUrlEncoded
    Observable<BaseBean> getData(@Header("token") String token, @Query("user") String user, @Query("password") String password, @Field("id") String id);

    /**
     * 带RequestBody－有token
     */
    @POST("getData")
    Observable<BaseBean> getData(@Header("token") String token, @Query("user") String user, @Query("password") String password, @Body RequestBody requestBody);

}
