/*
 * Feedback form: a tap on submit trims the text, refuses an empty one with a toast, and otherwise
 * posts it with ServerApi.postSuggestion. Only on success does the screen close, so after a
 * failure the typed text stays for another try.
 */
package com.music.qipao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;

import com.music.qipao.net.utils.AppUtils;

/**
 * 意见反馈: an empty text is refused; otherwise it is sent to the app's server, and the user is
 * thanked and the screen closes, or told that it failed.
 */
public class SuggestionActivity extends BaseActivity {
    public EditText et_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void initData() {
        setTitleText("意见反馈");
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means input of only spaces or line breaks counts as empty; the
                // trimmed text is also what gets sent.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    AppUtils.showToast(SuggestionActivity.this, "请输入您的意见或建议");
                    return;
                }
                ServerApi.postSuggestion(et_content.getText().toString().trim(), new OnResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        AppUtils.showToast(SuggestionActivity.this, "提交成功，感谢您的反馈");
                        finish();
                    }

                    @Override
                    public void onError(String code, String message, String detail) {
                        AppUtils.showToast(SuggestionActivity.this, "提交失败，请稍后再试");
                    }
                });
            }
        });
    }
}
