/*
 * Receives the Alipay order result for the renewal screen: a failure shows a toast, and a non-null
 * BuyResultBean is handed to AliPayTask on a new thread.
 */
package app.listener

import com.music.qipao.activity.VipRenewalActivity
import com.svkj.lib_trackz.bean.BuyResultBean
import com.music.qipao.net.utils.AppUtils
import sdk.net.ResultCallback

class AliPayCallback(val activity: VipRenewalActivity) : ResultCallback {
    override fun onFailure(message: String?) {
        AppUtils.showToast(activity, "创建订单失败！")
    }
    
    override fun onSuccess(data: Any?) {
        val result = data as BuyResultBean?
        if (result == null) {
            // A null order result is dropped without any message to the user.
            return
        }
        Thread(AliPayTask(activity, result)).start()
    }
}
