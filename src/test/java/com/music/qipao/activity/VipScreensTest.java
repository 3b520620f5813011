/*
 * Builds four VIP screens by intent and checks what each shows and what order, if any, it sends to
 * the shared server. BecomeVipActivity is given packages by hand, while BecomeVipNewActivity and
 * VipPayActivity load theirs from the server. VipPayActivity also pays as soon as it opens.
 * Payment outcomes hinge on PayTask.answerNextPayment being queued before the screen pays.
 */
package com.music.qipao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.music.qipao.bean.VipPackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

import com.music.qipao.net.utils.AppUtils;
import stubserver.StubServer;

/** BecomeVipActivity, BecomeVipNewActivity, VipSignActivity and VipPayActivity, started by intent. */
@RunWith(RobolectricTestRunner.class)
public class VipScreensTest extends VipTestBase {

    @Test
    public void becomeVipShowsPerksPackagesAndPayButtons() {
        BecomeVipActivity activity = Robolectric.buildActivity(BecomeVipActivity.class).setup().get();
        String[] names = activity.getResources().getStringArray(com.music.qipao.R.array.vip_power_names);
        assertEquals(names.length, activity.gv_vipPower.getAdapter().getCount());
        android.view.View cell = activity.gv_vipPower.getAdapter().getView(0, null, activity.gv_vipPower);
        assertEquals(names[0], ((TextView) cell.findViewById(com.music.qipao.R.id.tv_item_name)).getText().toString());
        // WeChat starts selected, and the two pay buttons exclude each other.
        assertTrue(activity.wxPayButton.isSelected());
        activity.aliPayButton.performClick();
        assertTrue(activity.aliPayButton.isSelected());
        assertFalse(activity.wxPayButton.isSelected());

        for (String name : new String[]{"月卡", "年卡"}) {
            // Packages go straight into vipPackages with no server reply, so the adapter must be
            // told; the wait lets the RecyclerView lay out both rows before the second is clicked.
            activity.vipPackages.add(AppUtils.fromJson("{\"name\":\"" + name + "\"}", VipPackageInfo.class));
        }
        activity.adapter.notifyDataSetChanged();
        waitFor(() -> activity.recyclerView.getChildCount() == 2);
        activity.recyclerView.getChildAt(1).performClick();
        assertEquals(1, activity.adapter.selectedPosition);
    }

    @Test
    public void becomeVipNewShowsBarrageLoopsVideoAndOrdersByAlipay() {
        logIn("u0");
        BecomeVipNewActivity activity = Robolectric.buildActivity(BecomeVipNewActivity.class).setup().get();
        waitFor(() -> activity.myBarrageView.getChildCount() == 5 && activity.adapter.getItemCount() == 3);
        assertEquals("刚刚开通了会员，来电秀随便换", ((TextView) activity.myBarrageView.getChildAt(0)).getText().toString());

        ShadowVideoView video = shadowOf(activity.videoView);
        // Firing the completion listener directly mimics the end of playback; a START state
        // afterwards means the screen restarted the video.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        waitFor(() -> activity.rvPackages.getChildCount() == 3);
        activity.rvPackages.getChildAt(2).performClick();
        // Picking the third package sets the buy label to its price; this screen's Alipay order
        // carries payType "3", and a failed payment leaves the page open.
        assertEquals("立即开通 ¥98", activity.tv_buy.getText().toString());
        activity.findViewById(com.music.qipao.R.id.zfbPayBtnll).performClick();
        activity.tv_buy.performClick();
        waitForToast("支付失败");
        StubServer.Order order = lastOrder();
        assertEquals("3", order.memberType);
        assertEquals("3", order.payType);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vipSignOpensTheH5PageThenRefreshesAndLeaves() {
        logIn("u0");
        VipSignActivity activity = Robolectric.buildActivity(VipSignActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult h5 = shadow.getNextStartedActivityForResult();
        // The H5 page is started for result with 10001 and a URL built from server.url() and the
        // order number; an OK result then finishes the screen with 201.
        assertEquals(10001, h5.requestCode);
        assertEquals(Intent.ACTION_VIEW, h5.intent.getAction());
        assertEquals(server.url() + "pay/h5?orderNo=" + lastOrder().orderNo, h5.intent.getDataString());
        assertEquals("1", lastOrder().signMemStatus);

        shadow.receiveResult(h5.intent, Activity.RESULT_OK, null);
        waitFor(activity::isFinishing);
        assertEquals(201, shadow.getResultCode());
    }

    @Test
    public void vipPayWithoutAlipayOrWeChatOrdersNothing() {
        logIn("u0");
        int orders = server.orders().size();
        VipPayActivity activity = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        // With neither Alipay nor WeChat installed, the three packages still load, but the count
        // check shows no order was sent.
        waitForToast("未安装支付宝");
        assertEquals(3, activity.packageList.size());
        assertEquals(orders, server.orders().size());
    }

    @Test
    public void vipPayOrdersTheFirstPayPackageByAlipay() {
        logIn("u0");
        installAlipay();
        VipPayActivity unpaid = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        waitForToast("支付失败");
        // With Alipay installed, the screen orders the first package, "p1" of type "1", and closes
        // after an unpaid result as well as after a paid one, which returns 201.
        assertEquals("p1", unpaid.selectedPackage.getId());
        assertEquals("1", lastOrder().memberType);
        assertTrue(unpaid.isFinishing());

        PayTask.answerNextPayment("9000");
        VipPayActivity paid = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        waitFor(paid::isFinishing);
        assertEquals(201, shadowOf(paid).getResultCode());
        assertNotEquals(1, server.user("u0").memberStatus);
    }
}
