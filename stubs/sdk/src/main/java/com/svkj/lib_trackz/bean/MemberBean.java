// Stand-in for the TrackZ user-service SDK's member plan bean (vendor SDK not available).
package com.svkj.lib_trackz.bean;

/**
 * A member plan. Prices are in cents.
 */
public class MemberBean {
    public String memberType;
    public String memberName;
    public int memberDays;
    public double todayPrice;
    public double originalPrice;
    public String bottomCopy;
}
