/*
 * The constructor looks up tv_title and img_back in source; both must exist or the Utils lookup
 * throws. It wires the back arrow to finish through a debouncing listener. unbind clears these
 * references and may run only once.
 */
package com.music.qipao.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.qipao.R;

/**
 * Binds the title bar shared by every BaseActivity layout: the title text and the back arrow,
 * which closes the screen.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;
    public View view_back;

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view_back = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches finish only
        // once.
        view_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_title = null;
        // Removing the listener also drops the anonymous class's hold on target.
        view_back.setOnClickListener(null);
        view_back = null;
    }
}
