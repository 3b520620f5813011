/*
 * Serializable holder for one VIP package. The prices and firstSignPay stay text and are returned
 * as received, while days and type are ints.
 */
package com.music.qipao.bean;

import java.io.Serializable;

/**
 * A VIP package.
 */
public class VipPackageInfo implements Serializable {
    private String id;
    private String name;
    private String price;
    private String originalPrice;
    private int days;
    private int type;
    private String firstSignPay;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getType() {
        return type;
    }

    public String getFirstSignPay() {
        return firstSignPay;
    }

    @Override
    public String toString() {
        // Leaves out originalPrice.
        return "VipPackageInfo{id='" + id + "', name='" + name + "', price='" + price + "', days=" + days + ", type=" + type + ", firstSignPay='" + firstSignPay + "'}";
    }
}
