package app.listener;

import android.view.View;

import com.music.qipao.activity.SettingActivity;
import com.music.qipao.activity.SuggestionActivity;

import java.util.Objects;

/**
 * Click handler that opens the suggestion screen from settings.
 */
public final class SettingSuggestionListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingSuggestionListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        // Throws a NullPointerException at click time if the listener was built without an
        // activity.
        Objects.requireNonNull(settingActivity);
        // No extras are passed, so the suggestion screen opens with its defaults.
        settingActivity.openActivity(null, SuggestionActivity.class);
    }
}
