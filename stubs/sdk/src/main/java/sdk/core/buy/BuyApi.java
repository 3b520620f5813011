// Stand-in for the pay SDK's buy service client (vendor SDK not available).
package sdk.core.buy;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.BuyResultBean;

import app.trackz.api.TrackZApi;
import app.trackz.api.TrackZCallback;
import app.trackz.api.callback.OnDataListener;
import sdk.net.ResultCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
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
        OnDataListener<Object> listener = new OnDataListener<Object>() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }
        };
        TrackZApi.create(Service.class).create(TrackZApi.Holder.INSTANCE.token, body).enqueue(new TrackZCallback<Object>(TrackZApi.Holder.INSTANCE, listener) {
            @Override
            protected Object parse(JsonElement content) {
                return content.isJsonPrimitive() ? content.getAsString() : gson.fromJson(content, BuyResultBean.class);
            }
        });
    }
}
