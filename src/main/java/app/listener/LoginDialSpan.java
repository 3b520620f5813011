/*
 * A clickable span that opens the phone dialer with the stored number filled in; ACTION_DIAL only
 * shows the number, so the user still has to place the call.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.music.qipao.activity.LoginMobileAfterActivity;


public class LoginDialSpan extends ClickableSpan {
    public final LoginMobileAfterActivity activity;
    public final String phoneNumber;

    public LoginDialSpan(LoginMobileAfterActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended as given, so a null phoneNumber produces "tel:null".
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        activity.startActivity(intent);
    }
}
