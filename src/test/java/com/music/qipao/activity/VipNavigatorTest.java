/*
 * Checks where VipNavigator sends a user, both through the mine page's become-VIP banner and by
 * calling launchVip directly. The route depends on the saved config's signMemStatus, on the member
 * and sign status held for u0 on the shared server, and on whether Alipay is installed. The tests
 * call logIn("u0") again after each server-side change, before routing.
 */
package com.music.qipao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.music.qipao.MainActivity;
import com.music.qipao.R;
import com.music.qipao.bean.MyAppServerConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.listener.VipNavigator;
import app.util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class VipNavigatorTest extends VipTestBase {

    @Test
    public void mineBannerOpensVipPageForNonVipAndToastsForVip() {
        logIn("u0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // The banner is waited for because it may not exist right after the tab click.
        waitFor(() -> main.findViewById(R.id.rl_becomeVip) != null);
        main.findViewById(R.id.rl_becomeVip).performClick();
        ShadowActivity shadow = shadowOf(main);
        assertEquals(VipRenewalActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Paid the renewal plan by Alipay without signing: with Alipay there, the sign page.
        VipRenewalActivity renewal = Robolectric.buildActivity(VipRenewalActivity.class).setup().get();
        waitFor(() -> renewal.memberBean != null);
        renewal.binding.payAli.performClick();
        renewal.binding.buy.performClick();
        waitForToast("开通失败，请稍后再试");
        // The renewal order is marked paid and the user reloaded, giving a paid but unsigned user;
        // once Alipay is installed, the banner routes to VipSignActivity.
        server.markPaid(lastOrder().orderNo);
        logIn("u0");
        installAlipay();
        main.findViewById(R.id.rl_becomeVip).performClick();
        assertEquals(VipSignActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Paying the sign order (its H5 page opens) makes a signed member.
        Robolectric.buildActivity(VipSignActivity.class).setup();
        // Building VipSignActivity makes the sign order and opens its H5 page as an ACTION_VIEW
        // intent. Marking that order paid gives u0 signStatus 1, after which the banner only
        // toasts and starts nothing.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        server.markPaid(lastOrder().orderNo);
        logIn("u0");
        assertEquals(1, server.user("u0").signStatus);
        main.findViewById(R.id.rl_becomeVip).performClick();
        waitForToast("您已是会员");
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void routesBySignModeAlipayAndRenewalState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        VipNavigator navigator = new VipNavigator(main);

        // Sign mode 1, as the About Us screen saves it: the plan page.
        MyAppServerConfigInfo config = PrefsStore.getAppConfigInfo(main);
        // With signMemStatus "1", the plan page opens even for the visitor this test starts with.
        config.setSignMemStatus("1");
        PrefsStore.saveAppConfigInfo(main, config);
        navigator.launchVip(null, null, null);
        assertEquals(BecomeVipActivityNew.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // A paid but unsigned (renewal) user with Alipay installed: the sign page, or the renewal page as a guide.
        config.setSignMemStatus("0");
        PrefsStore.saveAppConfigInfo(main, config);
        // memberStatus 2 makes u0 a renewal member; until installAlipay runs, launchVip goes to
        // the renewal page.
        server.user("u0").memberStatus = 2;
        logIn("u0");
        navigator.launchVip(null, null, null);
        assertEquals(VipRenewalActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        installAlipay();
        // With false, the sign page opens; with true and 7, the renewal page is started for result
        // with request code 7 and the isGuide extra set.
        navigator.launchVip(false, null, null);
        assertEquals(VipSignActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        navigator.launchVip(true, 7, null);
        ShadowActivity.IntentForResult guide = shadow.getNextStartedActivityForResult();
        assertEquals(7, guide.requestCode);
        assertEquals(VipRenewalActivity.class.getName(), guide.intent.getComponent().getClassName());
        assertTrue(guide.intent.getBooleanExtra("isGuide", false));

        // Type 4 maps to VipPayActivity.
        Intent pay = navigator.getIntentForType(4);
        assertEquals(VipPayActivity.class.getName(), pay.getComponent().getClassName());
    }
}
