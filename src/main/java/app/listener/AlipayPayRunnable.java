/*
 * Runs an Alipay payment for the order string on the thread WechatPayCallback starts for it, then
 * hands the result map to BecomeVipActivityNew's payHandler as message 1.
 */
package app.listener;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.svkj.lib_trackz.bean.BuyResultBean;

import java.util.Map;

public class AlipayPayRunnable implements Runnable {
    public final WechatPayCallback callback;
    public final BuyResultBean result;

    public AlipayPayRunnable(WechatPayCallback callback, BuyResultBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(callback.activity);
        // 调用支付接口，获取支付结果
        Map<String, String> paymentResult = alipay.payV2(result.orderString, true);
        Log.i("msp", paymentResult.toString());
        // The value 1 in what is the tag payHandler receives, and the raw map from payV2 goes
        // along as obj without being parsed here.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = paymentResult;
        callback.activity.payHandler.sendMessage(msg);
    }
}
