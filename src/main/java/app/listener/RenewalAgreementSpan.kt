/*
 * Clickable text span on the renewal screen; tapping it opens WebViewActivity with page argument
 * 3, the same call RenewalProtocolSpan makes.
 */
package app.listener

import android.text.style.ClickableSpan
import android.view.View
import com.music.qipao.activity.VipRenewalActivity
import com.music.qipao.activity.WebViewActivity

class RenewalAgreementSpan : ClickableSpan {
    val activity: VipRenewalActivity

    constructor(activity: VipRenewalActivity) {
        this.activity = activity
    }

    override fun onClick(widget: View) {
        WebViewActivity.open(activity, 3)
    }
}
