/*
 * Checks PayActivity's product grid and its two order buttons against the shared server: with a
 * logged-in user, WeChat and Alipay each make an order, and with nobody logged in the order fails
 * with a toast.
 */
package com.music.qipao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.music.qipao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends VipTestBase {

    @Test
    public void showsPricesAndOrdersByWeChatAndAlipay() {
        logIn("u0");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        waitFor(() -> activity.gv_product.getAdapter() != null && activity.gv_product.getAdapter().getCount() == 3);

        // Position 2 selects the third product, which the order carries as memberType "3"; WeChat
        // orders get payType "0" and Alipay ones "1".
        activity.onItemClick(activity.gv_product, null, 2, 2);
        activity.findViewById(R.id.wxPayBtn).performClick();
        waitFor(() -> activity.orderNo != null);
        assertEquals(lastOrder().orderNo, activity.orderNo);
        assertEquals("3", lastOrder().memberType);
        assertEquals("0", lastOrder().payType);

        activity.findViewById(R.id.zfbPayBtn).performClick();
        waitForToast("支付失败");
        assertEquals("1", lastOrder().payType);
        assertFalse(lastOrder().paid);
    }

    @Test
    public void orderForNobodyShowsTheFailure() {
        // No logIn here, so the order request ends in the failure toast.
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        waitFor(() -> activity.gv_product.getAdapter() != null);
        activity.findViewById(R.id.wxPayBtn).performClick();
        waitForToast("获取订单信息失败");
    }
}
