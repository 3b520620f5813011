/*
 * Takes the server's order result and starts the payment the activity has chosen: payWay 0 sends a
 * WeChat PayReq, and payWay 1 runs Alipay on a new thread.
 */
package app.listener;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.BecomeVipActivityNew;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import com.music.qipao.net.utils.AppUtils;
import sdk.net.ResultCallback;

public class WechatPayCallback implements ResultCallback {
    public final BecomeVipActivityNew activity;

    public WechatPayCallback(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        BuyResultBean result = (BuyResultBean) data;
        // A null result, or any payWay other than 0 or 1, starts no payment and shows nothing.
        if (result != null) {
            if (activity.payWay == 0) {
                PayReq request = new PayReq();
                request.appId = result.appId;
                //微信分配的商户号
                request.partnerId = result.partnerId;
                //微信返回的支付交易会话ID
                request.prepayId = result.prepayId;
                request.nonceStr = result.nonceStr;
                //时间戳
                request.timeStamp = result.timestamp;
                request.packageValue = result.packageStr;
                //商家根据微信开放平台文档对数据做的签名
                request.sign = result.sign;

                request.extData  = "app data";
                // The request goes out through the shared MyApplication.wxApi; every field comes
                // from the server's order result except extData, which is fixed here.
                MyApplication.wxApi.sendReq(request);
            } else if (activity.payWay == 1) {
                // The callback itself is passed in so the runnable can reach the activity and its
                // payHandler.
                Runnable alipayPayRunnable = new AlipayPayRunnable(this, result);
                // 必须异步调用
                Thread payThread = new Thread(alipayPayRunnable);
                payThread.start();
            }
        }
    }


    @Override
    public void onFailure(String error) {
        AppUtils.showToast(activity, "创建订单失败！");
    }
}
