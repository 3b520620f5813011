// Stand-in for the carrier one-key sign-in SDK's token result (not served): the JSON the token
// callbacks receive.
package com.umeng.umverify.model;

import com.google.gson.Gson;

public class UMTokenRet {
    public String code;
    public String msg;
    public String token;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }
}
