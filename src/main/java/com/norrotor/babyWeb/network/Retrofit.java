/*
 * Keeps one Retrofit instance, built on the first getInstance call, and creates API proxies from
 * it. The base URL comes from the babyweb.baseUrl system property and is read once when the class
 * loads. Every request goes through one OkHttp client that takes its timeouts and debug flag from
 * BaseParam.
 */
package com.norrotor.babyWeb.network;

import com.norrotor.babyWeb.base.BaseParam;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit {

    //接口地址，可由系统属性 babyweb.baseUrl 指向别的服务器
    private static final String baseUrl = System.getProperty("babyweb.baseUrl", "http://www.babyweb.example:21021");

    private static Retrofit mInstance;

    private retrofit2.Retrofit mRetrofit;

    private Retrofit() {
        initRetrofit();
    }

    /**
     * Synchronized so that two threads calling it at the same time cannot build two clients.
     */
    public static synchronized Retrofit getInstance() {
        if (null == mInstance) {
            mInstance = new Retrofit();
        }
        return mInstance;
    }

    private void initRetrofit() {

        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // The BODY-level interceptor is created every time but attached only when isDebug is set.
        if (BaseParam.isDebug) {
            //仅debug下添加请求日志拦截器
            okHttpClientBuilder.addInterceptor(loggingInterceptor);
        }

        // BaseParam.timeOut is taken as seconds; for example, 10 gives ten seconds each for
        // connect, read and write.
        okHttpClientBuilder.connectTimeout(BaseParam.timeOut, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(BaseParam.timeOut, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(BaseParam.timeOut, TimeUnit.SECONDS);

        okHttpClientBuilder.retryOnConnectionFailure(true);

        // Gson maps JSON to beans, and the RxJava3 adapter lets interface methods return
        // Observable. A base URL that has a path must end in a slash, or build throws.
        mRetrofit = new retrofit2.Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(okHttpClientBuilder.build())
                .build();

    }

    public <T> T createReq(Class<T> reqApi) {
        return mRetrofit.create(reqApi);
    }

}
