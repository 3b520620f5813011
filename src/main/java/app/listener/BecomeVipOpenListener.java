/*
 * Starts a login from the VIP page and picks the route from the stored app config: one-key login
 * when its province status is 1, otherwise the LoginByWxActivity screen.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.music.qipao.activity.BecomeVipActivityNew;
import com.music.qipao.activity.LoginByWxActivity;
import app.util.PrefsStore;
import login.verify.LoginType;
import login.verify.OneKeyLoginHelper;

public final class BecomeVipOpenListener implements View.OnClickListener {
    public final BecomeVipActivityNew activity;

    public BecomeVipOpenListener(BecomeVipActivityNew becomeVipActivityNew) {
        this.activity = becomeVipActivityNew;
    }

    @Override
    public final void onClick(View view) {
        BecomeVipActivityNew becomeVipActivityNew = this.activity;
        if (1 == PrefsStore.getAppConfigInfo(becomeVipActivityNew).getProvinceStatus()) {
            // Both callbacks are set before startLogin, so any outcome the helper reports finds
            // them in place; success opens the phone login page for a result, and failure goes to
            // LoginRedirectCallback.
            OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(becomeVipActivityNew);
            oneKeyLoginHelper.onSuccessCallback = new BecomeVipLoginCallback(becomeVipActivityNew);
            oneKeyLoginHelper.onFailureCallback = new LoginRedirectCallback(becomeVipActivityNew);
            oneKeyLoginHelper.startLogin(LoginType.FULL_PORT);
            return;
        }
        becomeVipActivityNew.startActivity(new Intent(becomeVipActivityNew, LoginByWxActivity.class));
    }
}
