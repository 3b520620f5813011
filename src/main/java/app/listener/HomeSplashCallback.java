/*
 * SplashCallback implementation that declares no methods of its own and only keeps a reference to
 * the splash activity.
 */
package app.listener;

import com.music.qipao.activity.HomeSplashActivity;

import sdk.core.SplashCallback;

public final class HomeSplashCallback implements SplashCallback {
    public final HomeSplashActivity activity;

    public HomeSplashCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }
}
