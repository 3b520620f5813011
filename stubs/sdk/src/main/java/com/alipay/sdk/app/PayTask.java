// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is not served by any
// registry). No Alipay app or server is reached: every payment answers "6001" (cancelled by the
// user), so nothing is paid. Only a test's own call to answerNextPayment may make one payment
// answer another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next payV2 call answers this resultStatus, then the default comes back. */
    public static synchronized void answerNextPayment(String resultStatus) {
        nextStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus != null ? nextStatus : "6001";
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? "{\"order\":\"" + orderInfo + "\"}" : "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
