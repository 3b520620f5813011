/*
 * Click handler on the VIP renewal page that uses WebViewActivity's static open helper with this
 * activity as the launching context; the helper decides what type 3 loads.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.VipRenewalActivity;
import com.music.qipao.activity.WebViewActivity;

public final class VipRenewalWebListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public VipRenewalWebListener(VipRenewalActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens WebViewActivity with type 3.
     */
    @Override
    public final void onClick(View view) {
        WebViewActivity.open(activity, 3);
    }
}
