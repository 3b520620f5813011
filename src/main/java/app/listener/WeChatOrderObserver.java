/*
 * LiveData observer that starts WeChat payment on the pay page once an order arrives. If any layer
 * is missing (result, response, data or order_info), it shows one failure toast. Otherwise the
 * order info goes to OrderResponseListener.sendWxPay and the order number is kept in
 * activity.orderNo.
 */
package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.music.qipao.activity.PayActivity;
import com.music.qipao.bean.OrderInofBean;
import com.music.qipao.net.Response;

import com.music.qipao.net.utils.AppUtils;
import base.data.ResourceResult;

public class WeChatOrderObserver implements Observer {
    public final PayActivity activity;

    public WeChatOrderObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object result) {
        ResourceResult resultData = (ResourceResult) result;
        if (resultData == null || resultData.data == null || ((Response) resultData.data).getData() == null || ((OrderInofBean) ((Response) resultData.data).getData()).getOrder_info() == null) {
            AppUtils.showToast(activity, "获取订单信息失败");
        } else {
            OrderInofBean.OrderInfoBean data = ((OrderInofBean) ((Response) resultData.data).getData()).getOrder_info();
            OrderResponseListener.sendWxPay(data);
            // orderNo is set only on this path, so a failed fetch leaves any earlier order number
            // in place.
            activity.orderNo = ((OrderInofBean) ((Response) resultData.data).getData()).getOrder_no();
        }
    }
}
