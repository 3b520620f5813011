package com.music.qipao.bean;

/**
 * EventBus: run an operation after the VIP page.
 */
public class EB_FunFromVip {
    public String id;
    public String path;
    public int operationType;
    public int mediaType;

    public EB_FunFromVip(String id, String path, int operationType, int mediaType) {
        this.id = id;
        this.path = path;
        this.operationType = operationType;
        this.mediaType = mediaType;
    }
}
