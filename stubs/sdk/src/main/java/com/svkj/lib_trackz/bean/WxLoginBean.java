// Stand-in for the TrackZ user-service SDK's WeChat login bean (vendor SDK not available).
package com.svkj.lib_trackz.bean;

/**
 * WeChat login reply.
 */
public class WxLoginBean {
    public String token;
    public String userId;
    public String nikeName;
    public String iconPath;
}
