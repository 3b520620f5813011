/*
 * Fills SearchActivity's search adapter from a JSON array reply, one MusicBean for each element,
 * and shows a failure toast when the request ends in an error.
 */
package app.listener;

import com.music.qipao.activity.SearchActivity;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

import com.music.qipao.net.utils.AppUtils;

public class SearchListResponseListener implements OnResponseListener {
    public final SearchActivity activity;

    public SearchListResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String comment) {
        AppUtils.showToast(activity, "获取搜索发现列表失败！");
    }

    @Override
    public void onSuccess(Object success) {
        JSONArray arr = (JSONArray) success;
        // A null array adds nothing. Otherwise an element is skipped when get throws JSONException
        // or its bean comes back null, and the loop goes on, so the remaining elements are still
        // passed to addData one at a time.
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                MusicBean musicBean = null;
                try {
                    musicBean = AppUtils.fromJson(arr.get(i).toString(), MusicBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (musicBean != null) {
                    activity.searchAdapter.addData(musicBean);
                }
            }
        }
    }
}
