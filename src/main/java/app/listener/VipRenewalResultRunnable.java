package app.listener;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.VipRenewalActivity;
import com.music.qipao.bean.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class VipRenewalResultRunnable implements Runnable {
    public final Object data;

    public final VipRenewalActivity activity;

    public VipRenewalResultRunnable(Object data, VipRenewalActivity activity) {
        this.data = data;
        this.activity = activity;
    }

    /**
     * data must be a UserInfo. It is saved before setResult(2002) and exitPage, so it is stored
     * by the time the caller receives the result.
     */
    @Override
    public final void run() {
        Object obj = data;
        VipRenewalActivity vipRenewalActivity = activity;
        Intrinsics.checkNotNullParameter(obj, "$o");
        Intrinsics.checkNotNullParameter(vipRenewalActivity, "this$0");
        MyApplication.saveUserInfo((UserInfo) obj);
        vipRenewalActivity.setResult(2002);
        vipRenewalActivity.exitPage();
    }
}
