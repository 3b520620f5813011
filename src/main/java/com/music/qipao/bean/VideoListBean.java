package com.music.qipao.bean;

import java.util.ArrayList;

/**
 * A page of videos from the server.
 */
public class VideoListBean {
    private ArrayList<MediaDetailsInfo> list;

    public ArrayList<MediaDetailsInfo> getList() {
        return list;
    }
}
