/*
 * Plain request holder whose four public fields are set once in the constructor. operationType
 * selects the action and mediaType the kind of resource.
 */
package com.music.qipao.bean;

/**
 * An operation request (5 = download, 7 = set ringtone, 9 = another operation).
 */
public class SetOperationBean {
    public String resourceId;
    public String path;
    public int operationType;
    public int mediaType;

    public SetOperationBean(String resourceId, String path, int operationType, int mediaType) {
        this.resourceId = resourceId;
        this.path = path;
        this.operationType = operationType;
        this.mediaType = mediaType;
    }
}
