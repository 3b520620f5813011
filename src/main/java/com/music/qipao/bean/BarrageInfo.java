package com.music.qipao.bean;

/**
 * One barrage message of the VIP page.
 */
public class BarrageInfo {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
