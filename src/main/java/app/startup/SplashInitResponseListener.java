/*
 * Decides from the server's init response whether the splash screen shows the agreement dialog or
 * goes straight on. The response string is parsed as JSON and its initMode read; mode 0, or a
 * current time before a fixed cutoff, shows the dialog whose callback continues startup, while any
 * other mode initializes the application and proceeds at once. An error reply is handled exactly
 * as mode 0.
 */
package app.startup;

import android.app.Activity;
import android.util.Log;

import com.music.qipao.net.utils.AppUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.music.qipao.MyApplication;
import com.music.qipao.activity.HomeSplashActivity;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.music.qipao.R;

import lib.agreement.dialog.AgreementDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class SplashInitResponseListener implements OnResponseListener {
    public final SplashContext splashContext;

    public SplashInitResponseListener(MyApplication application, SplashContext splashContext) {
        this.splashContext = splashContext;
    }

    @Override
    public void onSuccess(Object response) {
        Log.d("TAG", "onSuccess: "+response);
        JsonObject jsonObject = new JsonParser().parse((String) response).getAsJsonObject();
        // initMode is read as a string and parsed, so a missing key or a non-numeric value throws
        // here, before the context check.
        int initMode = Integer.parseInt(jsonObject.get("initMode").getAsString());
        // Without a splash context the response is parsed and nothing else happens.
        if (this.splashContext != null) {
            MyApplication.ActivityCallbacks application = this.splashContext.application;
            Activity activity = this.splashContext.activity;
            Objects.requireNonNull(application);
            Log.d("abc", "onActivityCreated: " + initMode);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            boolean isLaterTime = false;
            // isLaterTime stays false if the fixed date fails to parse, leaving the choice to
            // initMode alone.
            try {
                // 将字符串转换为日期对象
                Date targetDate = sdf.parse("2023-08-25 12:00:00");

                // 获取当前日期
                Date currentDate = new Date();

                // 比较日期
                if (targetDate.getTime() > currentDate.getTime()) {
                    isLaterTime=true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // E.g. initMode 1 after the cutoff skips the dialog, while initMode 0 shows it at any
            // time.
            if (isLaterTime||initMode==0) {
                AgreementDialog dialog = new AgreementDialog(activity);
                String appName = application.outer.getResources().getString(R.string.app_name);
                dialog.title = appName;
                dialog.style = AgreementDialog.Style.WhiteBgAndBlueBt;
                dialog.init();
                dialog.extraContent = AppUtils.buildExtraContent(MyApplication.instance);
                dialog.content = AppUtils.buildContent(MyApplication.instance);
                // The callback runs the same initialize and proceed steps as the branch below, but
                // only once the user agrees.
                dialog.callback = new SplashDialogCallback(application, activity);
                dialog.show();
            } else {
                MyApplication outerApp = application.outer;
                MyApplication appInstance = MyApplication.instance;
                outerApp.initialize();
                HomeSplashActivity homeSplashActivity = (HomeSplashActivity) activity;
                homeSplashActivity.proceed();
            }
        }
    }

    /**
     * Without an init mode the splash goes on as with initMode 0: the agreement dialog first.
     */
    @Override
    public void onError(String code, String errorMessage, String response) {
        onSuccess("{\"initMode\":0}");
    }
}
