package app.startup;

import com.music.qipao.net.utils.AppUtils;

import com.music.qipao.MainActivity;
import com.music.qipao.bean.EB_WallpaperStatus;
import com.music.qipao.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a toast for either outcome; a success also posts EB_WallpaperStatus so the upload tab
 * reloads. The response body and the error details are not used.
 */
public class UploadResponseListener implements OnResponseListener {
    public final MainActivity activity;

    public UploadResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        AppUtils.showToast(activity,"上传成功！");
        EventBus.getDefault().post(new EB_WallpaperStatus(1));
    }

    @Override
    public void onError(String code, String errorMessage, String response) {
        AppUtils.showToast(activity,"上传失败！");
    }
}
