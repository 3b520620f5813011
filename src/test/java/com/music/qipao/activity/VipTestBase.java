package com.music.qipao.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.music.qipao.MyApplication;
import com.music.qipao.TestSupport;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.trackz.api.TrackZApi;
import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * VIP tests: the app against the in-process server stand-in, the user a visitor until logIn.
 */
public abstract class VipTestBase {
    public static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("qipao.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startApp() throws Exception {
        // ButterKnife takes a tap only after its static re-enable ran on the main looper; an earlier
        // test's looper may have been reset before it ran.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // What agreeing to the privacy dialog does.
        MyApplication.instance.initialize();
    }

    @After
    public void logOut() {
        // Lets ButterKnife re-enable taps before the looper is reset for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.user("u0").memberStatus = 0;
        server.user("u0").signStatus = 0;
        TrackZApi.Holder.INSTANCE.token = null;
        MyApplication.saveUserInfo(null);
        PayTask.answerNextPayment(null);
    }

    /** Logs the seeded user in: the user service's token, then the user as the app loads it. */
    public UserInfo logIn(String userId) {
        TrackZApi.Holder.INSTANCE.token = server.user(userId).token;
        final UserInfo[] got = new UserInfo[1];
        ServerApi.getUserInfo(MyApplication.getToken(), new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                got[0] = (UserInfo) o;
            }

            @Override
            public void onError(String code, String message, String detail) {
            }
        });
        waitFor(() -> got[0] != null);
        MyApplication.saveUserInfo(got[0]);
        return got[0];
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        TestSupport.waitFor("condition", condition);
    }

    /** A tap; ButterKnife's listeners take the next tap only after the main looper ran. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Makes an app answer the alipays scheme, as an installed Alipay does. */
    public static void installAlipay() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "Alipay";
        shadowOf(MyApplication.instance.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
    }

    public static StubServer.Order lastOrder() {
        List<StubServer.Order> orders = server.orders();
        return orders.get(orders.size() - 1);
    }
}
