/*
 * Logs the user in with a phone number and an SMS code. Asking for a code checks the number,
 * starts a 60-second CountDownTimer that disables the request button, then calls
 * ServerApi.getVerifyCode. The login button checks both fields and calls ServerApi.loginByPhone.
 * Server results go to the login listeners, which are handed this activity.
 */
package com.music.qipao.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.music.qipao.R;
import com.music.qipao.databinding.ActivityLoginBinding;
import com.music.qipao.net.ServerApi;

import com.music.qipao.net.utils.AppUtils;
import login.verify.PhoneLoginFeedbackListener;
import login.verify.PhoneLoginResultListener;

/**
 * Phone and verification-code login. The code can be asked for again once the 60 s countdown ends
 * (or at once when sending failed); a successful login returns result 200.
 */
public class LoginPhoneActivity extends AppCompatActivity {
    public final String TAG = "LoginPhoneActivity";
    public ActivityLoginBinding binding;
    public CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Ticks each second for 60 s, and each tick shows the whole seconds left: 59400 ms left
        // shows 59, while a tick with under 1000 ms left gives 0, which already re-enables the
        // button. onFinish passes -1 for the same reset.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                updateCountdown(-1);
            }
        };
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = binding.etPhone.getText().toString().trim();
                // Only the length of the trimmed text is checked, so any 11 characters pass.
                if (phone.length() != 11) {
                    AppUtils.showToast(LoginPhoneActivity.this, "请输入正确的手机号");
                    return;
                }
                // Started before the request is sent, so the button is disabled for the countdown
                // whatever the request returns.
                countDownTimer.start();
                ServerApi.getVerifyCode(phone, new PhoneLoginFeedbackListener(LoginPhoneActivity.this));
            }
        });
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = binding.etPhone.getText().toString().trim();
                String code = binding.etCode.getText().toString().trim();
                // Same 11-character check as for the code request; the code only has to be
                // non-empty after trimming.
                if (phone.length() != 11) {
                    AppUtils.showToast(LoginPhoneActivity.this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    AppUtils.showToast(LoginPhoneActivity.this, "请输入验证码");
                    return;
                }
                ServerApi.loginByPhone(phone, code, new PhoneLoginResultListener(LoginPhoneActivity.this));
            }
        });
    }

    /**
     * seconds > 0 shows the countdown and blocks a new request; anything else lets the user ask
     * again.
     */
    public void updateCountdown(int seconds) {
        if (seconds > 0) {
            binding.tvGetCode.setText(seconds + "s后重新获取");
            binding.tvGetCode.setEnabled(false);
        } else {
            binding.tvGetCode.setText("获取验证码");
            binding.tvGetCode.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not update the binding after the activity is gone.
        countDownTimer.cancel();
    }
}
