package com.music.qipao.bean;

/**
 * EventBus: the app came back to the foreground; launcherType 3 means close.
 */
public class EB_BackToFront {
    public int launcherType;

    public EB_BackToFront(int launcherType) {
        this.launcherType = launcherType;
    }
}
