/*
 * Serializable holder for one user ring list: id, ringtoneName, description and photoUrl. All four
 * are text with both a getter and a setter, so a caller can fill an instance field by field.
 */
package com.music.qipao.bean;

import java.io.Serializable;

/**
 * A user ring list (playlist).
 */
public class RingListDetails implements Serializable {
    private String id;
    private String ringtoneName;
    private String description;
    private String photoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public String toString() {
        // Quotes every field, so a null value shows as 'null' inside the quotes.
        return "RingListDetails{id='" + id + "', ringtoneName='" + ringtoneName + "', description='" + description + "', photoUrl='" + photoUrl + "'}";
    }
}
