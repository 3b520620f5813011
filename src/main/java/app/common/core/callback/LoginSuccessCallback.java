package app.common.core.callback;

import com.music.qipao.fragment.MyFragment;

import kotlin.jvm.functions.Function1;

/**
 * One-key login on the Mine tab ended well: the header is redrawn from the stored user.
 */
public final class LoginSuccessCallback implements Function1 {
    public final MyFragment fragment;

    public LoginSuccessCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        if (fragment.isAdded()) {
            fragment.updateUserInfoView();
        }
        return null;
    }
}
