/*
 * Drives the app's start-up in Robolectric against the shared server from TestSupport: each test
 * builds HomeSplashActivity, waits for its agreement dialog, then accepts it, refuses it, or only
 * checks that it appears after a failed init request. Config set on that one server lasts for the
 * whole JVM. So setUp sets initMode to "0" before any activity is built, and tearDown restores the
 * signMemStatus that the accepting test changes.
 */
package com.music.qipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import com.music.qipao.activity.HomeSplashActivity;
import com.music.qipao.fragment.RingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.util.PrefsStore;

/**
 * The app's start: splash, the agreement dialog the init mode asks for, the user load and the
 * main screen with the ring tab. The accepted path also draws the main screen to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.server().setConfig("initMode", "0");
    }

    /**
     * Runs after every test, passed or failed, so the "1" set by the accepting test does not leak
     * into later tests on the same server.
     */
    @After
    public void tearDown() {
        TestSupport.server().setConfig("signMemStatus", "0");
    }

    /**
     * Polls through TestSupport.waitFor, which also runs the main looper, until Robolectric has
     * recorded a dialog, then returns the latest one; a dialog shown only after queued work or a
     * server reply is still found this way.
     */
    private AlertDialog agreementDialog() {
        TestSupport.waitFor("agreement dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void agreeingLoadsTheUserAndOpensTheRingTab() throws Exception {
        // Set to "1" rather than the "0" that tearDown restores, so the check further down shows
        // the stored config came from the server's reply.
        TestSupport.server().setConfig("signMemStatus", "1");
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        agreementDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("agreement stored", () -> PrefsStore.isAgreed(splash));

        // peekNextStartedActivity leaves the intent queued while waiting; getNextStartedActivity
        // then takes it off, so it can be read only once.
        TestSupport.waitFor("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(MyApplication.getUserInfo().isVisitor());
        assertEquals(MyApplication.getUserInfo().getUserId(), MyApplication.getUserId());
        assertEquals("the server's config is kept", 1, PrefsStore.getAppConfigInfo(splash).getSignMemStatus());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        TestSupport.waitFor("ring tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RingFragment && f.isVisible()));
        assertEquals(Typeface.BOLD, main.textViews.get(3).getTypeface().getStyle());

        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap throws if
        // either side is 0; the NATIVE graphics mode on the class gives draw real pixels to save.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screen.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        assertNotNull(main.findViewById(R.id.ll_bottom));
    }

    @Test
    public void aFailedInitStillAsksForTheAgreement() {
        TestSupport.server().injectReply("data/initMode", 500, "down");
        Robolectric.buildActivity(HomeSplashActivity.class).setup();
        assertNotNull(agreementDialog());
    }

    @Test
    public void refusingEndsTheSplash() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        AlertDialog dialog = agreementDialog();
        // The refusal ends the process with System.exit(0); the test JVM refuses that exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Left empty so every other permission check passes, including the one
            // System.setSecurityManager(null) makes in the finally block.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // Idling runs the work the click posted, so System.exit may be reached here rather
            // than inside performClick; either way the throw lands in the catch, and if no exit
            // happens the state checks still run.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removed in finally so later tests in this JVM can exit normally.
            System.setSecurityManager(null);
        }
        assertTrue(splash.isFinishing());
        assertTrue(!PrefsStore.isAgreed(splash));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
