// Stand-in for the TrackZ user-service SDK's WeChat login callback (vendor SDK not available).
package app.trackz.api;

import com.google.gson.JsonElement;
import com.svkj.lib_trackz.bean.WxLoginBean;

import app.trackz.api.callback.OnDataListener;

public class WxLoginCallback extends TrackZCallback<WxLoginBean> {
    public WxLoginCallback(TrackZApi api, OnDataListener<WxLoginBean> listener) {
        super(api, listener);
    }

    @Override
    protected WxLoginBean parse(JsonElement content) {
        keepToken(content);
        return GSON.fromJson(content, WxLoginBean.class);
    }
}
