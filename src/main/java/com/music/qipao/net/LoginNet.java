/*
 * Retrofit API for the QQ and phone login posts, each taking a prepared request body; Holder
 * creates the proxy from Net's shared Retrofit only when api() is first called.
 */
package com.music.qipao.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Login API (QQ and carrier phone login).
 */
public interface LoginNet {

    static LoginNet api() {
        return Holder.API;
    }

    final class Holder {
        static final LoginNet API = Net.retrofit().create(LoginNet.class);
    }

    @POST("login/qq")
    Call<ResponseBody> loginByQQ(@Body RequestBody body);

    @POST("login/phone")
    Call<ResponseBody> loginByPhone(@Body RequestBody body);
}
