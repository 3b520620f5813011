package app.listener;

import com.music.qipao.activity.VipRenewalActivity;

import com.music.qipao.net.utils.AppUtils;

/**
 * Run on the UI thread when the renewal did not go through; the page stays open.
 */
public final class RenewalErrorUiTask implements Runnable {
    public final VipRenewalActivity activity;

    public RenewalErrorUiTask(VipRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.showToast(activity, "开通失败，请稍后再试");
    }
}
