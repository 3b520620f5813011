// Stand-in for the TrackZ user-service SDK's delete-user callback (vendor SDK not available).
package app.trackz.api;

import com.google.gson.JsonElement;

import app.trackz.api.callback.OnDataListener;

/**
 * The user is deleted: its token is dropped.
 */
public class DeleteUserCallback extends TrackZCallback<Void> {
    public DeleteUserCallback(TrackZApi api, OnDataListener<Void> listener) {
        super(api, listener);
    }

    @Override
    protected Void parse(JsonElement content) {
        api.token = null;
        return null;
    }
}
