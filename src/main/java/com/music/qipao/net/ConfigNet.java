/*
 * Retrofit API for GET config/basic with the package name as a query; Holder creates the proxy
 * from Net's shared Retrofit on the first api() call.
 */
package com.music.qipao.net;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Basic config API (ad switches per package).
 */
public interface ConfigNet {

    static ConfigNet api() {
        return Holder.API;
    }

    final class Holder {
        static final ConfigNet API = Net.retrofit().create(ConfigNet.class);
    }

    @GET("config/basic")
    Call<ResponseBody> getBasicInfo(@Query("packageName") String packageName);
}
