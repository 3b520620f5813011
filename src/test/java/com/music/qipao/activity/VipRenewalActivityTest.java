/*
 * Tests VipRenewalActivity: the renewal plan it loads and shows, its agreement links, buying by
 * WeChat and by Alipay with a failing and then a succeeding payment, the guide to the sign page
 * for a renewal member with Alipay, and a failed plan load. Every test gets the plan through the
 * server's "trackz/member/detail" reply.
 */
package com.music.qipao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.alipay.sdk.app.PayTask;
import com.music.qipao.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipRenewalActivityTest extends VipTestBase {

    private VipRenewalActivity openWithPlan() {
        VipRenewalActivity activity = Robolectric.buildActivity(VipRenewalActivity.class).setup().get();
        // Waiting for memberBean keeps later clicks from racing the plan load.
        waitFor(() -> activity.memberBean != null);
        return activity;
    }

    @Test
    public void showsTheRenewalPlanAndAgreements() {
        logIn("u0");
        VipRenewalActivity activity = openWithPlan();
        assertEquals("5", activity.memberBean.memberType);
        assertEquals("15.0", activity.binding.price.getText().toString());
        assertEquals("原价：30.0", activity.binding.originalPrice.getText().toString());
        assertEquals("首月特惠\n次月起每月15元自动续费", activity.binding.bottomCopy.getText().toString());

        // getSpans over 0..100 must find exactly two links; getNextStartedActivity takes each
        // start off the queue, so every pass of the loop checks the start its own click made.
        ClickableSpan[] spans = ((Spanned) activity.binding.agreement.getText()).getSpans(0, 100, ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            span.onClick(activity.binding.agreement);
            assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.binding.rule.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buysByAlipayUnpaidThenPaid() {
        logIn("u0");
        VipRenewalActivity activity = openWithPlan();
        // WeChat is the starting choice and is not installed, so the first buy only toasts.
        activity.binding.buy.performClick();
        waitForToast("未安装微信");

        activity.binding.payAli.performClick();
        assertTrue(activity.isAliPaySelected());
        activity.binding.buy.performClick();
        waitForToast("开通失败，请稍后再试");
        assertEquals("5", lastOrder().memberType);
        // This screen sends payType "2" for Alipay, unlike "1" on PayActivity.
        assertEquals("2", lastOrder().payType);
        assertFalse(activity.isFinishing());

        PayTask.answerNextPayment("9000");
        activity.binding.buy.performClick();
        waitFor(activity::isFinishing);
        // With "9000" queued, the activity finishes with result 2002 and the refreshed user is
        // still u0.
        assertEquals(2002, shadowOf(activity).getResultCode());
        assertEquals("u0", MyApplication.getUserInfo().getUserId());
    }

    @Test
    public void renewalMemberPayingByAlipayIsGuidedAway() {
        server.user("u0").memberStatus = 2;
        logIn("u0");
        installAlipay();
        int orders = server.orders().size();
        VipRenewalActivity activity = openWithPlan();
        activity.binding.payAli.performClick();
        activity.binding.buy.performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipSignActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isGuide", false));
        // Equal order counts show the guide happens before any order is made.
        assertEquals(orders, server.orders().size());
    }

    @Test
    public void planLoadFailureShowsTheMessageAndBuyingWaits() {
        logIn("u0");
        server.injectReply("trackz/member/detail", 500, "{}");
        VipRenewalActivity activity = Robolectric.buildActivity(VipRenewalActivity.class).setup().get();
        // Waits for any toast, the load error, before clicking buy, so the toast checked next
        // comes from the click.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        activity.binding.buy.performClick();
        waitForToast("获取会员信息失败,请稍后再试");
    }
}
