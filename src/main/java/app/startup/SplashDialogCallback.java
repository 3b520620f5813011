/*
 * Handles the user's answer to the splash agreement dialog: agreeing initializes the application,
 * stores the consent flag and lets the splash activity continue; refusing closes the activity and
 * ends the process.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.HomeSplashActivity;

import lib.agreement.dialog.AgreementDialog;

public class SplashDialogCallback implements AgreementDialog.Callback {
    public final MyApplication.ActivityCallbacks application;
    public final Activity activity;

    public SplashDialogCallback(MyApplication.ActivityCallbacks application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void onAgreed() {
        MyApplication outerApp = application.outer;
        MyApplication appInstance = MyApplication.instance;
        outerApp.initialize();
        // The agree flag is written with commit, so it is on disk before the splash goes on.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("agree",true);
        editor.commit();
        // The cast needs the activity to be a HomeSplashActivity; any other activity type throws
        // ClassCastException here.
        HomeSplashActivity homeSplashActivity = (HomeSplashActivity) activity;
        homeSplashActivity.proceed();
    }

    @Override
    public void onRefused() {
        activity.finish();
        System.exit(0);
    }
}
