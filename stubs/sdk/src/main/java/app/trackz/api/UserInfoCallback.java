// Stand-in for the TrackZ user-service SDK's user-info callback (vendor SDK not available).
package app.trackz.api;

import com.google.gson.JsonElement;
import com.svkj.lib_trackz.bean.UserBean;

import app.trackz.api.callback.OnDataListener;

/**
 * The user for the token; a request without a known token gets a new visitor, whose token is kept.
 */
public class UserInfoCallback extends TrackZCallback<UserBean> {
    public UserInfoCallback(TrackZApi api, OnDataListener<UserBean> listener) {
        super(api, listener);
    }

    @Override
    protected UserBean parse(JsonElement content) {
        keepToken(content);
        return GSON.fromJson(content, UserBean.class);
    }
}
