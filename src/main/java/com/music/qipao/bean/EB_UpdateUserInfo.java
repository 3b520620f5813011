package com.music.qipao.bean;

/**
 * EventBus: the user info changed.
 */
public class EB_UpdateUserInfo {
    public boolean update;

    public EB_UpdateUserInfo(boolean update) {
        this.update = update;
    }
}
