/*
 * Binds the about screen's views to AboutUsActivity's fields by id, and clears them again. The
 * constructor first lets BaseActivity_ViewBinding bind its views, then looks up each view here.
 * Each lookup requires the view to exist in the layout with the given type. unbind nulls the
 * activity's fields and then calls the base unbind.
 */
package com.music.qipao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.music.qipao.R;
import com.music.qipao.base.BaseActivity_ViewBinding;

public class AboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; once it is null, the bindings count as cleared.
     */
    public AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        // The base binding runs first, so the shared views are bound before this class's own.
        super(target, source);
        this.target = target;
        target.tv_versionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'tv_versionCode'", TextView.class);
        target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
        // ll_content is looked up and type-checked but not stored, so a layout without it still
        // fails at bind time.
        Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);

        target.rb_qianyue = Utils.findRequiredViewAsType(source, R.id.rb_qianyue, "field 'rb_qianyue'", RadioButton.class);
        target.rb_normal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rb_normal'", RadioButton.class);

        target.rb_ad_open = Utils.findRequiredViewAsType(source, R.id.rb_ad_open, "field 'rb_ad_open'", RadioButton.class);
        target.rb_ad_close = Utils.findRequiredViewAsType(source, R.id.rb_ad_close, "field 'rb_ad_close'", RadioButton.class);

        target.rb_migu_open = Utils.findRequiredViewAsType(source, R.id.rb_migu_open, "field 'rb_migu_open'", RadioButton.class);
        target.rb_migu_close = Utils.findRequiredViewAsType(source, R.id.rb_migu_close, "field 'rb_migu_close'", RadioButton.class);

        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.btn_logOff = Utils.findRequiredViewAsType(source, R.id.btn_logOff, "field 'btn_logOff'", Button.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind finds target null and throws, rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_versionCode = null;
        target.img_logo = null;
        target.rb_qianyue = null;
        target.rb_normal = null;
        target.rb_ad_open = null;
        target.rb_ad_close = null;
        target.rb_migu_open = null;
        target.rb_migu_close = null;
        target.btn_save = null;
        target.btn_logOff = null;
        target.tv_phone = null;
        // The base unbind comes last, after this class's fields are cleared.
        super.unbind();
    }
}
