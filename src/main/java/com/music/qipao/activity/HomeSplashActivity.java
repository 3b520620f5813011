package com.music.qipao.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.music.qipao.MainActivity;
import com.music.qipao.MyApplication;
import com.music.qipao.R;
import com.music.qipao.net.ServerApi;

import app.listener.HomeSplashResponseListener;

/**
 * Launcher. MyApplication asks for the init mode when this screen is created; once the agreement
 * is settled proceed() loads the user and the main screen follows.
 */
public class HomeSplashActivity extends AppCompatActivity {
    public final Runnable splashRunnable = () -> {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    public void proceed() {
        ServerApi.getUserInfo(MyApplication.getToken(), new HomeSplashResponseListener(this));
    }
}
