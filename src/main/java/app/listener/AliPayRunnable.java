/*
 * Runs an Alipay payment for one order and posts the result map to the owning activity's handler
 * as message 1. owner.activity supplies both the PayTask context and the handler.
 */
package app.listener;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.music.qipao.bean.OrderAliBean;

import java.util.Map;

public class AliPayRunnable implements Runnable {

    public final AliOrderObserver owner;

    public final OrderAliBean bean;

    public AliPayRunnable(AliOrderObserver owner, OrderAliBean bean){
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(owner.activity);
        // payV2 blocks until the user finishes or leaves the Alipay flow, so this must run on a
        // worker thread, not the main thread.
        Map<String, String> result = alipay.payV2(bean.getOrder_info(),
                true);
        Log.i("msp", result.toString());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.activity.handler.sendMessage(msg);
    }

}
