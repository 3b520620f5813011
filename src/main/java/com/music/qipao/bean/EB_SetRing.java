package com.music.qipao.bean;

/**
 * EventBus: set a song as ringtone (operation type 7).
 */
public class EB_SetRing {
    public String id;
    public String audioUrl;
    public int type = 7;

    public EB_SetRing(String id, String audioUrl) {
        this.id = id;
        this.audioUrl = audioUrl;
    }
}
