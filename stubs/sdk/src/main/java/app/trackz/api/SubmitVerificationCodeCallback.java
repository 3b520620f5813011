// Stand-in for the TrackZ user-service SDK's login callback (vendor SDK not available).
package app.trackz.api;

import com.google.gson.JsonElement;

import app.trackz.api.callback.OnDataListener;

/**
 * Login reply: keeps the token, reports success without data.
 */
public class SubmitVerificationCodeCallback extends TrackZCallback<Void> {
    public SubmitVerificationCodeCallback(TrackZApi api, OnDataListener<Void> listener) {
        super(api, listener);
    }

    @Override
    protected Void parse(JsonElement content) {
        keepToken(content);
        return null;
    }
}
