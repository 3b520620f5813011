package com.music.qipao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.music.qipao.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.trackz.api.TrackZApi;
import stubserver.StubServer;

/** The shared server stand-in and, on request, the app's main screen on its mine tab. */
public abstract class MineTestBase {
    protected StubServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;
    protected MyFragment mine;
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = TestSupport.server();
        TrackZApi.Holder.INSTANCE.token = null;
        MyApplication.saveUserInfo(null);
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().clear().putBoolean("agree", true).commit();
    }

    @After
    public void stopAll() {
        // ButterKnife re-enables clicks from a posted task; it must run before the looper resets.
        idle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        idle();
    }

    /** Opens the mine tab; token null means a new visitor, else the user with that token. */
    protected void openMineTab(String token) {
        TrackZApi.Holder.INSTANCE.token = token;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tv_mine).performClick();
        idle();
        mine = main.myFragment;
        waitFor(() -> MyApplication.getUserInfo().getUserId() != null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets replies of the server stand-in arrive until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        TestSupport.waitFor("condition", condition);
    }

    /** Lays the list out and taps the row at the position. */
    protected static void clickRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
