/*
 * Serializable holder for one song with text fields id, muTitle, signer, muImg and audioUrl, plus
 * a like flag.
 */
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
    /**
     * The only field with a setter, so it is the one value callers can change after the object
     * exists. It starts false.
     */
    private boolean like;

    public String getId() {
        return id;
    }

    public String getMuTitle() {
        return muTitle;
    }

    public String getSigner() {
        return signer;
    }

    public String getMuImg() {
        return muImg;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    @Override
    public String toString() {
        // Leaves out muImg and audioUrl.
        return "MusicBean{id='" + id + "', muTitle='" + muTitle + "', signer='" + signer + "', like=" + like + "}";
    }
}
