// Stand-in for the TrackZ user-service SDK's reply handling (vendor SDK not available).
package app.trackz.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.trackz.api.callback.OnDataListener;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the {code, message, content} reply: code 100 gives onSuccess(parse(content)), anything
 * else onFailure(message).
 */
public abstract class TrackZCallback<T> implements Callback<ResponseBody> {
    static final Gson GSON = new Gson();

    public final TrackZApi api;
    public final OnDataListener<T> listener;

    public TrackZCallback(TrackZApi api, OnDataListener<T> listener) {
        this.api = api;
        this.listener = listener;
    }

    /**
     * content is JsonNull when the reply has none.
     */
    protected abstract T parse(JsonElement content);

    /**
     * Keeps the token a login reply carries.
     */
    protected void keepToken(JsonElement content) {
        if (content.isJsonObject() && content.getAsJsonObject().has("token")) {
            api.token = content.getAsJsonObject().get("token").getAsString();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            listener.onFailure("HTTP " + response.code());
            return;
        }
        T data;
        String failure = null;
        try {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("code").getAsInt() != 100) {
                failure = reply.has("message") ? reply.get("message").getAsString() : "";
            }
            data = failure != null ? null : parse(reply.has("content") ? reply.get("content") : JsonNull.INSTANCE);
        } catch (Exception e) {
            data = null;
            failure = "数据解析失败";
        }
        if (failure != null) {
            listener.onFailure(failure);
            return;
        }
        listener.onSuccess(data);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        listener.onFailure("网络错误");
    }
}
