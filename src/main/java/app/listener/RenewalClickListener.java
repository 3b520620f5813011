/*
 * Handles the renewal page's buy button. If memberBean is not loaded, it only shows a toast. A
 * current renewal member who picked Alipay is sent to VipNavigator's target page. Otherwise a
 * BuyRequestBean is built from memberBean, the stored user and the app config, then sent with
 * BuyApi.buy and an Alipay or WeChat callback.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.VipRenewalActivity;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.utils.AppUtils;
import com.svkj.lib_trackz.bean.BuyRequestBean;

import app.util.PrefsStore;
import kotlin.jvm.internal.Intrinsics;
import sdk.core.buy.BuyApi;

public final class RenewalClickListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public RenewalClickListener(VipRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VipRenewalActivity vipRenewalActivity = activity;
        // checkNotNullParameter throws if activity is null, before any of its fields are read.
        Intrinsics.checkNotNullParameter(vipRenewalActivity, "this$0");
        if (vipRenewalActivity.memberBean == null) {
            AppUtils.showToast(vipRenewalActivity, "获取会员信息失败,请稍后再试");
        } else {
            // getUserInfo must not return null here, because isRenewalVip is called on it
            // directly.
            UserInfo user = MyApplication.getUserInfo();
            // A user who paid the renewal plan without signing it and picks Alipay goes to
            // VipNavigator's target page with isGuide=true instead of starting a new purchase.
            if (vipRenewalActivity.isAliPaySelected() && user.isRenewalVip()) {
                //已是续费会员且选择支付宝时跳转
                VipNavigator vipNavigator = new VipNavigator(vipRenewalActivity);
                Intent putExtra = vipNavigator.getTargetIntent().putExtra("isGuide", true);
                vipNavigator.activity.startActivity(putExtra);
            } else {
                boolean isAliPaySelected = vipRenewalActivity.isAliPaySelected();
                // str is the user value sent when the stored config value is 0, and any other
                // config value sends "0". For example, config value 0 gives "1" and config value 2
                // gives "0".
                String str = "1";
                if (isAliPaySelected) {
                    // The Alipay request differs from the WeChat one only in payType, "2" versus
                    // "0". Both send memberType "5" and cheapStatus and signMemStatus "0".
                    // todayPrice is cast to long, so a fractional price such as 19.9 is sent as
                    // "19".
                    BuyRequestBean.BuyBuilder userValue = new BuyRequestBean.BuyBuilder().setCheapStatus("0").setFirstSignPay(MyApplication.getUserInfo().getFirstInterest()).setMemberDays(vipRenewalActivity.memberBean.memberDays + "").setMemberName(vipRenewalActivity.memberBean.memberName).setPayType("2").setSignMemStatus("0").setTodayPrice(String.valueOf((long) vipRenewalActivity.memberBean.todayPrice)).setUserValue(PrefsStore.getAppConfigInfo(vipRenewalActivity).getValue() != 0 ? "0" : str);
                    BuyRequestBean build = userValue.setMemberType("5").build();
                    BuyApi.buy(build, new AliPayCallback(vipRenewalActivity));
                } else if (MyApplication.wxApi.isWXAppInstalled()) {
                    BuyRequestBean.BuyBuilder userValue2 = new BuyRequestBean.BuyBuilder().setCheapStatus("0").setFirstSignPay(MyApplication.getUserInfo().getFirstInterest()).setMemberDays(vipRenewalActivity.memberBean.memberDays + "").setMemberName(vipRenewalActivity.memberBean.memberName).setPayType("0").setSignMemStatus("0").setTodayPrice(String.valueOf((long) vipRenewalActivity.memberBean.todayPrice)).setUserValue(PrefsStore.getAppConfigInfo(vipRenewalActivity).getValue() != 0 ? "0" : str);
                    BuyRequestBean build2 = userValue2.setMemberType("5").build();
                    BuyApi.buy(build2, new WxPayCallback(vipRenewalActivity));
                } else {
                    AppUtils.showToast(vipRenewalActivity, "未安装微信");
                }
            }
        }
    }
}
