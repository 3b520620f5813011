/*
 * Builds and shows a non-cancelable agreement dialog from fields the caller sets between init()
 * and show(). The title is the caller's title followed by a string resource, and the message is
 * the content followed by the extra content. The two buttons report to the callback.
 */
package lib.agreement.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.Button;

import com.music.qipao.R;

/**
 * The user-agreement and privacy dialog. The user must answer it: it can't be cancelled.
 */
public class AgreementDialog {
    public enum Style {
        WhiteBgAndBlueBt
    }

    public interface Callback {
        void onAgreed();

        void onRefused();
    }

    private final Activity activity;
    private AlertDialog.Builder builder;
    public String title;
    public Style style;
    public String extraContent;
    public String content;
    public Callback callback;

    public AgreementDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before show(), which uses the builder created here.
     */
    public void init() {
        builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setCancelable(false);
    }

    public void show() {
        builder.setTitle(title + activity.getString(R.string.agreement_title));
        builder.setMessage(content + "\n\n" + extraContent);
        builder.setPositiveButton(R.string.agreement_agree, (dialog, which) -> {
            if (callback != null) callback.onAgreed();
        });
        builder.setNegativeButton(R.string.agreement_refuse, (dialog, which) -> {
            if (callback != null) callback.onRefused();
        });
        AlertDialog dialog = builder.show();
        // getButton returns the button only once the dialog is shown, so the agree colour is set
        // after show().
        if (style == Style.WhiteBgAndBlueBt) {
            Button agree = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            agree.setTextColor(Color.parseColor("#3D7BFF"));
        }
    }
}
