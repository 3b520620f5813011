package com.music.qipao.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Start-up data API: the init mode (whether the agreement dialog comes first).
 */
public interface DataNet {

    static DataNet api() {
        return Holder.API;
    }

    final class Holder {
        static final DataNet API = Net.retrofit().create(DataNet.class);
    }

    @POST("data/initMode")
    Call<ResponseBody> getInitMode(@Body RequestBody body);
}
