/*
 * Turns a JSON array response into BarrageInfo items and hands them to the activity's barrage
 * view. Each element is parsed on its own, so an element that throws JSONException is logged and
 * skipped while the rest still load. An error or a null array leaves the view untouched.
 */
package app.listener;

import android.text.TextUtils;

import com.music.qipao.activity.BecomeVipNewActivity;
import com.music.qipao.bean.BarrageInfo;
import com.music.qipao.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.music.qipao.net.utils.AppUtils;

public class BarrageResponseListener implements OnResponseListener {

    public final BecomeVipNewActivity activity;

    public BarrageResponseListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String message, String detail) {
    }

    @Override
    public void onSuccess(Object o) {
        JSONArray res = (JSONArray) o;
        ArrayList<BarrageInfo> infos = new ArrayList<>();
        if (res != null) {
            for (int i = 0; i < res.length(); i++) {
                try {
                    BarrageInfo info = AppUtils.fromJson(res.getJSONObject(i).toString(), BarrageInfo.class);
                    if (!TextUtils.isEmpty(info.getMessage())) {
                        // Every occurrence of 壁纸 in a non-empty message is replaced with 来电秀
                        // before display. Empty or null messages are kept as they are.
                        info.setMessage(info.getMessage().replaceAll("壁纸", "来电秀"));
                    }
                    infos.add(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The list is passed even when no element parsed, so an empty array still sets an
            // empty list.
            activity.myBarrageView.setBarrageInfos(infos);
        }
    }
}
