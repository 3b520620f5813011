/*
 * Turns the server's BuyResultBean into a WeChat Pay PayReq and sends it through the app-wide
 * wxApi; an order failure shows a toast and a null result is ignored.
 */
package app.listener

import com.music.qipao.MyApplication
import com.music.qipao.activity.VipRenewalActivity
import com.svkj.lib_trackz.bean.BuyResultBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.music.qipao.net.utils.AppUtils
import sdk.net.ResultCallback

class WxPayCallback(val activity: VipRenewalActivity) : ResultCallback {
    override fun onFailure(message: String?) {
        AppUtils.showToast(activity, "创建订单失败！")
    }

    override fun onSuccess(data: Any?) {
        val result = data as BuyResultBean?
        if (result == null) {
            return
        }
        // Fields are copied one-to-one from the server result, so the value in sign covers values
        // this code does not alter.
        val req = PayReq()
        req.appId = result.appId
        req.partnerId = result.partnerId
        req.prepayId = result.prepayId
        req.nonceStr = result.nonceStr
        req.timeStamp = result.timestamp
        req.packageValue = result.packageStr
        req.sign = result.sign
        req.extData = "app data"
        MyApplication.wxApi.sendReq(req)
    }
}
