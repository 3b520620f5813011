/*
 * Handles order creation for the pay screen: an error shows a toast, and an OrderInfoBean result
 * starts VipPayRunnable on a new thread.
 */
package app.listener

import com.music.qipao.activity.VipPayActivity
import com.music.qipao.bean.OrderInofBean
import com.music.qipao.net.interceptors.OnResponseListener
import com.music.qipao.net.utils.AppUtils

class CreateOrderCallback(val activity: VipPayActivity) : OnResponseListener {
    override fun onError(s: String?, s1: String?, s2: String?) {
        AppUtils.showToast(activity, "创建订单失败！")
    }
    
    override fun onSuccess(o: Any?) {
        // Any other result type, null included, is ignored.
        if (o !is OrderInofBean.OrderInfoBean) {
            return
        }
        Thread(VipPayRunnable(activity, o)).start()
    }
}
