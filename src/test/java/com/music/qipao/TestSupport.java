package com.music.qipao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared by the tests: one stand-in server per test JVM, the app pointed at it, and a bounded
 * wait that runs the main looper while replies arrive.
 */
public final class TestSupport {
    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("qipao.server", server.url());
        }
        return server;
    }

    /** Runs the main looper, its clock going on 10 ms a turn, until cond holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier cond) {
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting for " + what, cond.getAsBoolean());
    }

    /** Stores the agreement answer the way the agreement dialog does. */
    public static void agree(Context context) {
        context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().putBoolean("agree", true).commit();
    }
}
