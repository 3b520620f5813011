package com.music.qipao.bean;

/**
 * EventBus: a like state changed; type 2 is music.
 */
public class EB_UpdateCollectStatus {
    public int type;
    public String id;
    public boolean isCollect;

    public EB_UpdateCollectStatus(int type, String id, boolean isCollect) {
        this.type = type;
        this.id = id;
        this.isCollect = isCollect;
    }
}
