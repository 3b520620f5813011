// Stand-in for the TrackZ user-service SDK's purchase result bean (vendor SDK not available).
package com.svkj.lib_trackz.bean;

/**
 * A created (unpaid) order: the WeChat pay fields, the Alipay order string and the order number.
 */
public class BuyResultBean {
    public String orderNo;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageStr;
    public String sign;
    public String orderString;
}
