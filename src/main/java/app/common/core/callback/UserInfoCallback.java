package app.common.core.callback;

import com.music.qipao.MyApplication;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.fragment.MyFragment;
import com.music.qipao.net.interceptors.OnResponseListener;

/**
 * Fresh user info for the Mine tab: the user is kept and the header redrawn. On an error the
 * header shows the user already kept.
 */
public final class UserInfoCallback implements OnResponseListener {
    public final MyFragment fragment;

    public UserInfoCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof UserInfo) {
            MyApplication.saveUserInfo((UserInfo) o);
        }
        refresh();
    }

    @Override
    public void onError(String code, String message, String detail) {
        refresh();
    }

    private void refresh() {
        // The reply may arrive after the fragment's views are gone.
        if (fragment.isAdded() && fragment.tv_nickName != null) {
            fragment.updateUserInfoView();
        }
    }
}
