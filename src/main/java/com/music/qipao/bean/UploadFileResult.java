/*
 * Upload reply holding an id and a url. Only the id has a getter.
 */
package com.music.qipao.bean;

/**
 * Upload reply.
 */
public class UploadFileResult {
    private String id;
    private String url;

    public String getId() {
        return id;
    }
}
