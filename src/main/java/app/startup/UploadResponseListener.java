package app.startup;

import app.startup.AppUtils2;

import com.music.qipao.MainActivity;
import com.music.qipao.net.interceptors.OnResponseListener;

/**
 * Only shows a toast for either outcome. The response body and the error details are not used.
 */
public class UploadResponseListener implements OnResponseListener {
    public final MainActivity activity;

    public UploadResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        AppUtils2.showToast(activity,"上传成功！");
    }

    @Override
    public void onError(String code, String errorMessage, String response) {
        AppUtils2.showToast(activity,"上传失败！");
    }
}
