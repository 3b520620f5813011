// Stand-in for the TrackZ user-service SDK's user bean (vendor SDK not available).
package com.svkj.lib_trackz.bean;

/**
 * The user as the user service sends it; the app copies it into its UserInfo by field name.
 */
public class UserBean {
    public String userId;
    public String token;
    public String nikeName;
    public String iconPath;
    public String phoneNo;
    public int userType;
    public int memberStatus;
    public int signStatus;
    public String firstInterest;
}
