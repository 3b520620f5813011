// Stand-in for the pay SDK's buy service client (vendor SDK not available).
package sdk.core.buy;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.BuyResultBean;

import app.trackz.api.TrackZApi;
import sdk.net.ResultCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The buy service: sends the request for the signed-in user and gets back a new, unpaid order.
 * The reply content is the order (a BuyResultBean) or, for an H5 sign request, the page URL (a
 * String).
 */
public class BuyApi {

    interface Service {
        @POST("buy/create")
        Call<ResponseBody> create(@Header("token") String token, @Body RequestBody body);
    }

    public static void buy(BuyRequestBean request, final ResultCallback callback) {
        final Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(request));
        TrackZApi.create(Service.class).create(TrackZApi.Holder.INSTANCE.token, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onFailure("HTTP " + response.code());
                    return;
                }
                Object result;
                try {
                    JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (reply.get("code").getAsInt() != 100) {
                        callback.onFailure(reply.get("message").getAsString());
                        return;
                    }
                    JsonElement content = reply.get("content");
                    result = content.isJsonPrimitive() ? content.getAsString() : gson.fromJson(content, BuyResultBean.class);
                } catch (Exception e) {
                    callback.onFailure("数据解析失败");
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }
}
