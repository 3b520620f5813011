/*
 * Receives a created order and starts payment through the SDK matching the VIP activity's selected
 * pay type. Type 0 sends a WeChat PayReq through the shared wxApi. Any other type runs Alipay's
 * payV2 on a new thread and posts the result map to activity.handler as message 1. sendWxPay is
 * static and is also called by WeChatOrderObserver. A failure to create the order shows a fixed
 * toast.
 */
package app.listener;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.music.qipao.MyApplication;
import com.music.qipao.activity.BecomeVipNewActivity;
import com.music.qipao.bean.OrderInofBean;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import com.music.qipao.net.utils.AppUtils;

public class OrderResponseListener implements OnResponseListener {

    public final BecomeVipNewActivity activity;

    public OrderResponseListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object o) {
        final OrderInofBean.OrderInfoBean orderInfo = (OrderInofBean.OrderInfoBean) o;
        // payType is read when the response arrives, not when the order was requested, so changing
        // the selection while the request is in flight changes which SDK gets the order.
        if (activity.payType == 0) {
            sendWxPay(orderInfo);
        } else {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the Alipay flow ends, which is why this runs on its own
                    // thread rather than the callback thread.
                    Map<String, String> result = alipay.payV2(orderInfo.getOrderString(),
                            true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // The raw result map travels as message 1, and activity.handler is left to
                    // read it on its own thread.
                    activity.handler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Hands the order to WeChat: its server-signed fields go unchanged into a PayReq. extData is a
     * fixed string that WeChat hands back with the payment response.
     */
    public static void sendWxPay(OrderInofBean.OrderInfoBean orderInfo) {
        PayReq request = new PayReq();
        //调起微信支付
        request.appId = orderInfo.getAppid();
        request.partnerId = orderInfo.getPartnerid();
        request.prepayId = orderInfo.getPrepayid();
        request.nonceStr = orderInfo.getNoncestr();
        request.timeStamp = orderInfo.getTimestamp();
        request.packageValue = orderInfo.getPackageX();
        request.sign = orderInfo.getSign();
        request.extData = "app data";
        MyApplication.wxApi.sendReq(request);
    }

    @Override
    public void onError(String code, String message, String detail) {
        // The code, message and detail from the server are ignored, so the user always sees the
        // same failure text.
        AppUtils.showToast(activity, "创建订单失败！");
    }
}
