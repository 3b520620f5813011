/*
 * Runs Alipay's payV2 for an order on whatever thread executes it and posts the result map to the
 * pay activity's handler as message 1. orderInfo is held as an Object but must be an
 * OrderInofBean.OrderInfoBean. The cast happens inside run, so a wrong type fails on that thread.
 */
package app.listener;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.music.qipao.activity.VipPayActivity;
import com.music.qipao.bean.OrderInofBean;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class VipPayRunnable implements Runnable {
    public final VipPayActivity activity;

    public final Object orderInfo;

    public VipPayRunnable(VipPayActivity activity, Object orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        VipPayActivity this$0 = activity;
        Object obj = orderInfo;
        // checkNotNullParameter throws if activity is null, before PayTask is built.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Map<String, String> payV2 = new PayTask(this$0).payV2(((OrderInofBean.OrderInfoBean) obj).getOrderString(), true);
        Log.i("msp", payV2.toString());
        final Message message = new Message();
        message.what = 1;
        message.obj = payV2;
        this$0.handler.sendMessage(message);
    }
}
