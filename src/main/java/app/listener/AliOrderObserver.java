package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.music.qipao.activity.PayActivity;
import com.music.qipao.bean.OrderAliBean;
import com.music.qipao.net.Response;

import com.music.qipao.net.utils.AppUtils;
import base.data.ResourceResult;

/**
 * Alipay order of PayActivity: a reply with an order string is paid on a new thread by
 * AliPayRunnable; anything else shows a failure toast.
 */
public class AliOrderObserver implements Observer {
    public final PayActivity activity;

    public AliOrderObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object result) {
        ResourceResult resultData = (ResourceResult) result;
        if (resultData == null || resultData.data == null || ((Response) resultData.data).getData() == null || ((OrderAliBean) ((Response) resultData.data).getData()).getOrder_info() == null) {
            AppUtils.showToast(activity, "获取订单信息失败");
        } else {
            // 必须异步调用
            new Thread(new AliPayRunnable(this, (OrderAliBean) ((Response) resultData.data).getData())).start();
        }
    }
}
