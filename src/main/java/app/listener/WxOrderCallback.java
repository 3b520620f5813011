/*
 * On success, a reply of type OrderInofBean.OrderInfoBean goes to OrderResponseListener.sendWxPay;
 * on error, a toast shows on the activity.
 */
package app.listener;

import com.music.qipao.activity.VipPayActivity;
import com.music.qipao.bean.OrderInofBean;
import com.music.qipao.net.interceptors.OnResponseListener;

import com.music.qipao.net.utils.AppUtils;

/**
 * WeChat order of VipPayActivity: the order fields go unchanged into a PayReq for WeChat.
 */
public class WxOrderCallback implements OnResponseListener {
    /**
     * Read only for the error toast.
     */
    public final VipPayActivity activity;

    public WxOrderCallback(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // A null reply or one of another type fails this check silently: no payment starts and no
        // toast appears.
        if (!(o instanceof OrderInofBean.OrderInfoBean)) {
            return;
        }
        OrderResponseListener.sendWxPay((OrderInofBean.OrderInfoBean) o);
    }

    @Override
    public void onError(String code, String message, String detail) {
        AppUtils.showToast(activity, "创建订单失败！");
    }
}
