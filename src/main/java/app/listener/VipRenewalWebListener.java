package app.listener;

import android.view.View;

import com.music.qipao.activity.VipRenewalActivity;
import com.music.qipao.activity.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VipRenewalWebListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public VipRenewalWebListener(VipRenewalActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens WebViewActivity with type 3. The parameter check fails fast if the listener was built
     * without an activity.
     */
    @Override
    public final void onClick(View view) {
        VipRenewalActivity vipRenewalActivity = activity;
        Intrinsics.checkNotNullParameter(vipRenewalActivity, "this$0");
        WebViewActivity.open(vipRenewalActivity, 3);
    }
}
