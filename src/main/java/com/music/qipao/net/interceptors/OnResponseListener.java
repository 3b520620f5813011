package com.music.qipao.net.interceptors;

/**
 * Result of a ServerApi call. ServerApi may pass null for any argument.
 */
public interface OnResponseListener {
    void onSuccess(Object o);

    void onError(String code, String message, String detail);
}
