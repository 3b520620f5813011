/*
 * Serializable holder for one wallpaper or video item: id, title, image and video URLs, a numeric
 * type and the user's like flag. Every field but imgUrl has a setter, so callers can build or
 * patch an item locally. imgUrl can only be read.
 */
package com.music.qipao.bean;

import java.io.Serializable;

/**
 * A wallpaper (type 1, picture) or video (type 0) item.
 */
public class MediaDetailsInfo implements Serializable {
    private String id;
    private String title;
    private String imgUrl;
    private String videoUrl;
    private int type;
    /**
     * Starts false. A changed like state is written back with setLike.
     */
    private boolean like;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    @Override
    public String toString() {
        // Leaves out imgUrl and videoUrl, so the output holds only id, title, type and like.
        return "MediaDetailsInfo{id='" + id + "', title='" + title + "', type=" + type + ", like=" + like + "}";
    }
}
