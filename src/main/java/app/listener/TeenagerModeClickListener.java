/*
 * Toggles teenager mode from its settings page. It reads the current flag through PrefsStore and
 * writes the opposite value under isOpen in private preferences. It then refreshes the main
 * screen's ring fragment and first category fragment through the registered PrefsStore callback,
 * updates this page and closes it.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.music.qipao.MainActivity;
import com.music.qipao.activity.TeenagerActivity;
import com.music.qipao.fragment.CategoryFragment;
import com.music.qipao.fragment.CategoryMiddleFragment;
import com.music.qipao.fragment.RingFragment;

import app.util.PrefsStore;

public final class TeenagerModeClickListener implements View.OnClickListener {
    public final TeenagerActivity activity;

    public TeenagerModeClickListener(TeenagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TeenagerActivity teenagerActivity = activity;
        boolean isOpen = PrefsStore.isOpen(teenagerActivity);
        // PrefsStore.isOpen must read the same preferences file and key written here, or the next
        // tap will not flip the mode.
        SharedPreferences.Editor edit = teenagerActivity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        edit.putBoolean("isOpen", !isOpen);
        // commit writes synchronously, so the fragments refreshed below read the new value; with
        // apply the write could still be pending.
        edit.commit();
        // 通知主页刷新各个页面
        PrefsStore.Callback callback = PrefsStore.callback;
        if (callback != null) {
            // The callback is cast to MainActivity.ModeCallback, so any other registered Callback
            // type throws ClassCastException.
            MainActivity.ModeCallback listener = (MainActivity.ModeCallback) callback;
            RingFragment ringFragment = listener.activity.ringFragment;
            if (ringFragment != null) {
                ringFragment.refresh();
            }
            CategoryMiddleFragment categoryMiddleFragment = listener.activity.categoryMiddleFragment;
            if (categoryMiddleFragment != null) {
                CategoryMiddleFragment.FragmentAdapter fragmentAdapter = categoryMiddleFragment.adapter;
                // The adapter's fragment list must have an entry at index 0; only a null entry
                // there is skipped.
                if (fragmentAdapter != null && fragmentAdapter.fragments.get(0) != null) {
                    ((CategoryFragment) categoryMiddleFragment.adapter.fragments.get(0)).refresh();
                }
            }
        }
        teenagerActivity.updateView();
        teenagerActivity.finish();
    }
}
