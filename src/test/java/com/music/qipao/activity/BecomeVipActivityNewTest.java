/*
 * Exercises BecomeVipActivityNew on the shared server through the VipTestBase helpers. It covers
 * the shown plans and which one starts selected, an Alipay purchase that fails or succeeds, the
 * countdown saved on pause, and the login redirect for a visitor. Plans come from the server's
 * "trackz/member/detail" reply, which one test replaces with its own. For the paid case the test
 * object subscribes to EventBus and collects EB_UpdateUserInfo posts in events.
 */
package com.music.qipao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.alipay.sdk.app.PayTask;
import com.music.qipao.MyApplication;
import com.music.qipao.R;
import com.music.qipao.bean.EB_UpdateUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BecomeVipActivityNewTest extends VipTestBase {
    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EB_UpdateUserInfo event) {
        events.add(event);
    }

    /**
     * setup takes the activity through create, start and resume; the wait then holds until the
     * plan reply has filled the adapter with three shown plans.
     */
    private BecomeVipActivityNew openWithPlans(ActivityController<BecomeVipActivityNew> controller) {
        BecomeVipActivityNew activity = controller.setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 3);
        return activity;
    }

    @Test
    public void showsPlansBuysByAlipayAndReportsUnpaid() {
        logIn("u0");
        ActivityController<BecomeVipActivityNew> controller = Robolectric.buildActivity(BecomeVipActivityNew.class);
        BecomeVipActivityNew activity = openWithPlans(controller);
        // Type "5" is hidden; the last type "4" plan is selected.
        assertEquals("4", activity.memberList.get(activity.adapter.selectedPosition).memberType);
        assertEquals("13800000000", activity.tv_name.getText().toString());
        ClickableSpan[] spans = ((Spanned) activity.tv_vipService.getText()).getSpans(0, 100, ClickableSpan.class);
        spans[0].onClick(activity.tv_vipService);
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.zfbPayBtnll));
        assertTrue(activity.zfbChecked.isSelected());
        activity.findViewById(R.id.ruleBtn).performClick();
        // No payment answer is queued for PayTask, and the test expects the failure toast, an
        // unpaid order of type "4" with payType "1", and no memberStatus 1 for u0 on the server.
        waitForToast("支付失败");
        StubServer.Order order = lastOrder();
        assertEquals("4", order.memberType);
        assertEquals("1", order.payType);
        assertFalse(order.paid);
        assertFalse(server.user("u0").memberStatus == 1);

        // The countdown is kept in prefs when the page pauses.
        controller.pause();
        // The -1 default makes a missing key fail the check; a saved value must lie in (0,
        // defaultCountDown].
        long saved = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getLong("countDownTime", -1);
        assertTrue(saved > 0 && saved <= activity.defaultCountDown);
    }

    @Test
    public void paidResultRefreshesUserReportsAndLeaves() {
        logIn("u0");
        // Registered before the purchase so the user-refresh post is caught, and unregistered once
        // the page finishes so later tests do not add to this list.
        EventBus.getDefault().register(this);
        BecomeVipActivityNew activity = openWithPlans(Robolectric.buildActivity(BecomeVipActivityNew.class));
        click(activity.findViewById(R.id.zfbPayBtnll));
        // Queued before the buy click so PayTask hands "9000" to this payment.
        PayTask.answerNextPayment("9000");
        activity.findViewById(R.id.ruleBtn).performClick();
        waitFor(activity::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        assertEquals(201, shadowOf(activity).getResultCode());
        // The report is expected as "operation:" + channel + ":" + version + ":6".
        waitFor(() -> server.reports().contains("operation:" + MyApplication.appChannel + ":" + MyApplication.appVersion + ":6"));
    }

    @Test
    public void theLastYearPlanOfTheShownListIsPreselected() {
        // Example: plans typed "1", "5", "4" go in, type "5" is dropped, leaving ["1","4"], so two
        // items show and position 1, the "4" plan, is preselected.
        String plan = "{\"memberType\":\"%s\",\"memberName\":\"m\",\"memberDays\":30,\"todayPrice\":100,\"originalPrice\":200}";
        server.injectReply("trackz/member/detail", 200, "{\"code\":100,\"message\":\"ok\",\"content\":["
                + String.format(plan, "1") + "," + String.format(plan, "5") + "," + String.format(plan, "4") + "]}");
        BecomeVipActivityNew activity = Robolectric.buildActivity(BecomeVipActivityNew.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals(1, activity.adapter.selectedPosition);
    }

    @Test
    public void visitorIsSentToLogIn() {
        // No logIn happens here, so the user is a visitor; the order count taken first lets the
        // final check show that neither click created an order.
        int orders = server.orders().size();
        BecomeVipActivityNew activity = openWithPlans(Robolectric.buildActivity(BecomeVipActivityNew.class));
        assertEquals("点击登录", activity.tv_name.getText().toString());
        activity.tv_name.performClick();
        assertEquals(LoginByWxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ruleBtn).performClick();
        assertEquals(LoginByWxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(orders, server.orders().size());
    }
}
