// Stand-in for the TrackZ user-service SDK's member-plan callback (vendor SDK not available).
package app.trackz.api;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.svkj.lib_trackz.bean.MemberBean;

import java.util.List;

import app.trackz.api.callback.OnDataListener;

public class MemberDetailCallback extends TrackZCallback<List<MemberBean>> {
    public MemberDetailCallback(TrackZApi api, OnDataListener<List<MemberBean>> listener) {
        super(api, listener);
    }

    @Override
    protected List<MemberBean> parse(JsonElement content) {
        return GSON.fromJson(content, new TypeToken<List<MemberBean>>() {}.getType());
    }
}
