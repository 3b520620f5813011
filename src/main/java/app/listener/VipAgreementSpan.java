/*
 * A clickable span on the VIP page that opens WebViewActivity with page code 2, passing the
 * BecomeVipActivityNew itself as the context.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.qipao.activity.BecomeVipActivityNew;
import com.music.qipao.activity.WebViewActivity;

public class VipAgreementSpan extends ClickableSpan {
    public final BecomeVipActivityNew activity;

    public VipAgreementSpan(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.open(activity, 2);
    }
}
