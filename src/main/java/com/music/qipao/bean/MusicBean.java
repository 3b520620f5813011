package com.music.qipao.bean;

import java.io.Serializable;

/**
 * A song.
 */
public class MusicBean implements Serializable {
    private String id;
    private String muTitle;
    private String signer;
    private String muImg;
    private String audioUrl;
    private boolean like;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMuTitle() {
        return muTitle;
    }

    public void setMuTitle(String muTitle) {
        this.muTitle = muTitle;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getMuImg() {
        return muImg;
    }

    public void setMuImg(String muImg) {
        this.muImg = muImg;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    @Override
    public String toString() {
        return "MusicBean{id='" + id + "', muTitle='" + muTitle + "', signer='" + signer + "', like=" + like + "}";
    }
}
