/*
 * Handles the reply to a collect request for the activity's current track: on success it flips the
 * track's like flag, syncs the collect icon and broadcasts the new state; on failure it only shows
 * a toast.
 */
package app.startup;

import com.music.qipao.net.utils.AppUtils;

import com.music.qipao.MainActivity;
import com.music.qipao.bean.EB_UpdateCollectStatus;
import com.music.qipao.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

public class CollectResponseListener implements OnResponseListener {
    public final MainActivity activity;

    public CollectResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        AppUtils.showToast(activity,"操作成功！");
        // The new state comes from negating the local flag; the response body is not read.
        activity.currentMusic.setLike(!activity.currentMusic.isLike());
        activity.img_collect.setSelected(activity.currentMusic.isLike());
        EventBus.getDefault().post(new EB_UpdateCollectStatus(2, activity.currentMusic.getId(), activity.currentMusic.isLike()));
    }

    @Override
    public void onError(String code, String errorMessage, String response) {
        AppUtils.showToast(activity,"操作失败！");
    }
}
