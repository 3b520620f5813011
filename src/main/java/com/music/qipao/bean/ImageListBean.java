package com.music.qipao.bean;

import java.util.ArrayList;

/**
 * A page of images from the server.
 */
public class ImageListBean {
    private ArrayList<MediaDetailsInfo> list;

    public ArrayList<MediaDetailsInfo> getList() {
        return list;
    }
}
