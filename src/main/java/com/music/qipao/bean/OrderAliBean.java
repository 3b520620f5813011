package com.music.qipao.bean;

/**
 * Alipay order string holder.
 */
public class OrderAliBean {
    private String order_info;

    public String getOrder_info() {
        return order_info;
    }
}
