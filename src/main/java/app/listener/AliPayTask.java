package app.listener;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.music.qipao.MyApplication;
import com.music.qipao.activity.VipRenewalActivity;
import com.music.qipao.bean.PayResult;
import com.music.qipao.net.ServerApi;
import com.svkj.lib_trackz.bean.BuyResultBean;

import java.util.Map;

/**
 * Pays a renewal order with Alipay. payV2 blocks, so this runs on its own thread. Paid ("9000"):
 * the user is fetched again and RenewalUiCallback finishes the page; otherwise RenewalErrorUiTask.
 */
public final class AliPayTask implements Runnable {
    public final VipRenewalActivity activity;

    public final BuyResultBean result;

    public AliPayTask(VipRenewalActivity activity, BuyResultBean result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        Map<String, String> payV2 = new PayTask(activity).payV2(result.orderString, true);
        Log.i("msp", payV2.toString());
        if (TextUtils.equals(new PayResult(payV2).getResultStatus(), "9000")) {
            ServerApi.getUserInfo(MyApplication.getToken(), new RenewalUiCallback(activity));
        } else {
            activity.runOnUiThread(new RenewalErrorUiTask(activity));
        }
    }
}
