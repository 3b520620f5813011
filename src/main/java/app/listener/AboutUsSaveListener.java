/*
 * Copies three radio-button choices from AboutUsActivity into the config object given at
 * construction, stores that object through PrefsStore, shows a success toast and closes the page.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.AboutUsActivity;
import com.music.qipao.bean.MyAppServerConfigInfo;
import com.music.qipao.net.utils.AppUtils;

import app.util.PrefsStore;

public final class AboutUsSaveListener implements View.OnClickListener {
    public final AboutUsActivity activity;
    public final MyAppServerConfigInfo configInfo;

    public AboutUsSaveListener(AboutUsActivity aboutUsActivity, MyAppServerConfigInfo myAppServerConfigInfo) {
        this.activity = aboutUsActivity;
        this.configInfo = myAppServerConfigInfo;
    }

    @Override
    public final void onClick(View view) {
        AboutUsActivity aboutUsActivity = this.activity;
        MyAppServerConfigInfo myAppServerConfigInfo = this.configInfo;
        // The rb_qianyue mapping runs the other way from the two below: checked writes "0" and
        // unchecked writes "1", while a checked rb_ad_close or rb_migu_open writes "1".
        if (aboutUsActivity.rb_qianyue.isChecked()) {
            myAppServerConfigInfo.setSignMemStatus("0");
        } else {
            myAppServerConfigInfo.setSignMemStatus("1");
        }
        if (aboutUsActivity.rb_ad_close.isChecked()) {
            myAppServerConfigInfo.setValue("1");
        } else {
            myAppServerConfigInfo.setValue("0");
        }
        if (aboutUsActivity.rb_migu_open.isChecked()) {
            myAppServerConfigInfo.setProvinceStatus("1");
        } else {
            myAppServerConfigInfo.setProvinceStatus("0");
        }
        // The config object is changed in place before it is saved, so any other code holding the
        // same object already sees the new flags.
        PrefsStore.saveAppConfigInfo(aboutUsActivity, myAppServerConfigInfo);
        AppUtils.showToast(aboutUsActivity, "更改成功");
        aboutUsActivity.finish();
    }
}
