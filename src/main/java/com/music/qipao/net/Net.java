/*
 * Declares the app's main REST endpoints and builds the one Retrofit that the Net, LoginNet,
 * DataNet and ConfigNet proxies share. Retrofit is built against a fixed placeholder base. An
 * OkHttp interceptor swaps that base for baseUrl() on every request and adds the user's token
 * header, and replies are delivered through a main-thread Handler. Holder's static fields are
 * created on the first api() or retrofit() call.
 */
package com.music.qipao.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import app.trackz.api.TrackZApi;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's main API. Every reply is the {code, message, content} envelope that ServerApi reads.
 */
public interface Net {

    /**
     * Only a marker: Retrofit needs a fixed base URL, and the interceptor cuts this prefix off
     * each request URL before sending.
     */
    String PLACEHOLDER = "http://server.placeholder/";

    /**
     * Base URL of every client: system property "qipao.server", else the local server.
     */
    static String baseUrl() {
        // Read on each request, so setting the property later redirects the next calls without
        // rebuilding Retrofit. HttpUrl.get throws IllegalArgumentException if the value is not a
        // valid http or https URL.
        return System.getProperty("qipao.server", "http://127.0.0.1:8866/");
    }

    static Net api() {
        return Holder.NET;
    }

    /**
     * Shared Retrofit of Net, LoginNet, DataNet and ConfigNet.
     * Each request is sent to baseUrl() as it is when the request is made, with the user's token;
     * replies are handled on the main thread.
     */
    static Retrofit retrofit() {
        return Holder.RETROFIT;
    }

    final class Holder {
        static final Retrofit RETROFIT = new Retrofit.Builder()
                .baseUrl(PLACEHOLDER)
                .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String path = request.url().toString().substring(PLACEHOLDER.length());
                        Request.Builder builder = request.newBuilder().url(HttpUrl.get(baseUrl()).resolve(path));
                        String token = TrackZApi.Holder.INSTANCE.token;
                        // A token header the call already set is kept, and a null or empty stored
                        // token adds none.
                        if (token != null && !token.isEmpty() && request.header("token") == null) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    }
                }).build())
                .callbackExecutor(new Executor() {
                    final Handler main = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main looper makes Retrofit's enqueue callbacks run on the
                        // UI thread.
                        main.post(command);
                    }
                })
                .build();
        /**
         * Declared after RETROFIT, so static initialisation order gives it a built instance.
         */
        static final Net NET = RETROFIT.create(Net.class);
    }

    @POST("api/resource/category")
    Call<ResponseBody> getResourceByCategoryId(@Body RequestBody body);

    @POST("api/operation/list")
    Call<ResponseBody> getOperationList(@Body RequestBody body);

    @GET("api/resource/home")
    Call<ResponseBody> getFirstHomeResources(@Query("type") int type);

    @POST("api/resource/upload")
    Call<ResponseBody> getUploadResources(@Body RequestBody body);

    @GET("api/resource/list")
    Call<ResponseBody> getResourceList(@Query("type") int type);

    @GET("api/system/switch")
    Call<ResponseBody> getSystemSwitch(@Query("type") int type, @Query("userId") String userId);

    /**
     * payType goes in the URL query, not in a body; the same holds for the userId of the report
     * posts below.
     */
    @POST("api/report/payType")
    Call<ResponseBody> postGoPayType(@Query("payType") int payType);

    @POST("api/report/game")
    Call<ResponseBody> postGoGame(@Query("userId") String userId);

    @POST("api/user/sign")
    Call<ResponseBody> userSign(@Body RequestBody body);

    @POST("api/report/life")
    Call<ResponseBody> postLife(@Query("userId") String userId);

    @POST("api/report/watch")
    Call<ResponseBody> postServerWatch(@Body RequestBody body);

    @GET("api/member/sign")
    Call<ResponseBody> getSignMember();

    @POST("api/resource/search")
    Call<ResponseBody> searchResources(@Body RequestBody body);

    @POST("api/operation/add")
    Call<ResponseBody> addOperation(@Body RequestBody body);

    @POST("api/member/buy")
    Call<ResponseBody> memberBuy(@Body RequestBody body);

    /**
     * Takes no arguments, so the user is identified only by the token header the interceptor adds.
     */
    @POST("api/user/unregister")
    Call<ResponseBody> unregister();

    @POST("api/upload")
    Call<ResponseBody> uploadFile(@Body MultipartBody body);

    @POST("api/ringlist/create")
    Call<ResponseBody> createRingList(@Body RequestBody body);

    @POST("api/ringlist/add")
    Call<ResponseBody> addMusicToRingList(@Body RequestBody body);

    @POST("api/ringlist/details")
    Call<ResponseBody> getRingListDetails(@Body RequestBody body);

    @POST("api/ringlist/update")
    Call<ResponseBody> updateRingListDetails(@Body RequestBody body);

    @POST("api/ringlist/delete")
    Call<ResponseBody> deleteRingListDetails(@Body RequestBody body);

    @POST("api/music")
    Call<ResponseBody> getMusic(@Body RequestBody body);

    @GET("api/barrage")
    Call<ResponseBody> getBulletScreens();

    @GET("api/ringlist")
    Call<ResponseBody> getRingList();

    @GET("api/music/recommend")
    Call<ResponseBody> getRecommendMusicList();

    @POST("api/feedback")
    Call<ResponseBody> postSuggestion(@Body RequestBody body);
}
