/*
 * Builds the app's shared Retrofit ApiService on an OkHttp client with Gson and RxJava adapters,
 * and adds the saved login token to each request. getInstance hands out that shared instance and
 * rebuilds it whenever the "api.base" system property names a different base URL; it is
 * synchronized, so concurrent callers cannot build two at once.
 */
package com.alvinor.smart_canteen_sh.api;

import com.alvinor.smart_canteen_sh.login.LoginModel;
import com.alvinor.smart_canteen_sh.utils.SharedPreferencesUtil;
import com.jiarui.base.bases.BaseApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static Api instance;

    public ApiService service;
    private final String baseUrl;

    private Api(String baseUrl) {
        this.baseUrl = baseUrl;
        // The token header is read from shared preferences on each request, so a new login token
        // applies without rebuilding. With no saved token, an empty header is sent.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", SharedPreferencesUtil.get(BaseApplication.getAppContext(), LoginModel.LOGINTOKEN, ""))
                        .build()))
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized Api getInstance() {
        // Falls back to ApiService.BASE_HOST when the property is unset.
        String baseUrl = System.getProperty("api.base", ApiService.BASE_HOST);
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new Api(baseUrl);
        }
        return instance;
    }
}
