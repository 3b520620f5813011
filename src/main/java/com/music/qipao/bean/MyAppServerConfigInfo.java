package com.music.qipao.bean;

import android.text.TextUtils;

/**
 * Server app config: sign-member mode, "value", province/one-key flag, Alipay switch and
 * interstitial switch. Kept as text (the setters take text), read as numbers; empty reads as 0.
 */
public class MyAppServerConfigInfo {
    private String signMemStatus;
    private String value;
    private String provinceStatus;
    private String showAliPay;
    private String innerAdStatus;

    public int getSignMemStatus() {
        return toInt(signMemStatus);
    }

    public void setSignMemStatus(String signMemStatus) {
        this.signMemStatus = signMemStatus;
    }

    public int getValue() {
        return toInt(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getProvinceStatus() {
        return toInt(provinceStatus);
    }

    public void setProvinceStatus(String provinceStatus) {
        this.provinceStatus = provinceStatus;
    }

    public int getShowAliPay() {
        return toInt(showAliPay);
    }

    /**
     * innerAdStatus 1 allows the interstitial ad.
     */
    public boolean canShowInnerAD() {
        return toInt(innerAdStatus) == 1;
    }

    private static int toInt(String s) {
        return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
    }
}
