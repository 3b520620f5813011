// Stand-in for the TrackZ user-service SDK's verify-code callback (vendor SDK not available).
package app.trackz.api;

import com.google.gson.JsonElement;

import app.trackz.api.callback.OnDataListener;

/**
 * The code was sent: the reply content is the service's text.
 */
public class VerifyCodeCallback extends TrackZCallback<String> {
    public VerifyCodeCallback(TrackZApi api, OnDataListener<String> listener) {
        super(api, listener);
    }

    @Override
    protected String parse(JsonElement content) {
        return content.isJsonNull() ? null : content.getAsString();
    }
}
