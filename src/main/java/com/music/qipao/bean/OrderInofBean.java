/*
 * Two-level holder for an order reply: order_no plus a nested OrderInfoBean that carries the
 * payment fields. Callers reach the payment values through getOrder_info and then pick the WeChat
 * fields or orderString from the nested object.
 */
package com.music.qipao.bean;

/**
 * Order reply: the pay fields and the order number.
 */
public class OrderInofBean {
    /**
     * Null when the reply has no pay fields, so check it before calling the nested getters.
     */
    private OrderInfoBean order_info;
    private String order_no;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public String getOrder_no() {
        return order_no;
    }

    /**
     * WeChat pay fields plus the Alipay order string.
     */
    public static class OrderInfoBean {
        /**
         * Every field is text with a getter only, timestamp included, so callers pass the values
         * on without converting them.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String packageX;
        private String sign;
        private String orderString;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderString() {
            return orderString;
        }
    }
}
