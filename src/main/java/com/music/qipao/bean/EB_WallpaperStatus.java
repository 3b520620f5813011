package com.music.qipao.bean;

/**
 * EventBus: the wallpaper state changed.
 */
public class EB_WallpaperStatus {
    public int type;

    public EB_WallpaperStatus(int type) {
        this.type = type;
    }
}
