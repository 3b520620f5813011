package app.common.core.callback;

import android.content.Intent;

import com.music.qipao.fragment.MyFragment;
import com.music.qipao.login.LoginPhoneActivity;

import kotlin.jvm.functions.Function1;

/**
 * One-key login on the Mine tab failed: the user logs in by phone and code instead. The Mine tab
 * reloads the user when it resumes.
 */
public final class LoginFailureCallback implements Function1 {
    public final MyFragment fragment;

    public LoginFailureCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        if (fragment.isAdded()) {
            fragment.startActivity(new Intent(fragment.requireContext(), LoginPhoneActivity.class));
        }
        return null;
    }
}
