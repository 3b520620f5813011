package com.music.qipao.bean;

import java.util.ArrayList;

/**
 * A page of songs from the server.
 */
public class MusicListBean {
    private ArrayList<MusicBean> list;

    public ArrayList<MusicBean> getList() {
        return list;
    }
}
