/*
 * Pairs the application's lifecycle callbacks with the splash activity so the init response
 * handler can reach both.
 */
package app.startup;

import android.app.Activity;

import com.music.qipao.MyApplication;

public final class SplashContext {
    public final MyApplication.ActivityCallbacks application;
    public final Activity activity;

    public SplashContext(MyApplication.ActivityCallbacks application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }
}
