/*
 * Read-only holder for the token and user id returned by a login call.
 */
package com.music.qipao.bean;

/**
 * Login reply of ServerApi.loginByQQ / loginByPhone.
 */
public class LoginNewBean {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
