/*
 * One shared instance acts as a click listener, and its onClick only reads
 * BecomeVipActivityNew.defaultCode into a local, changing no state.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.BecomeVipActivityNew;

public final class BecomeVipEmptyClickListener implements View.OnClickListener {
    public static final BecomeVipEmptyClickListener INSTANCE = new BecomeVipEmptyClickListener();

    @Override
    public final void onClick(View view) {
        int i = BecomeVipActivityNew.defaultCode;
    }
}
