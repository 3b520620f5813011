package com.music.qipao.bean;

/**
 * Ad/switch config from ServerApi.getBasicInfo, stored by PrefsStore.
 */
public class ADConfigInfo {
    public String packageName;
    public int adStatus;
}
