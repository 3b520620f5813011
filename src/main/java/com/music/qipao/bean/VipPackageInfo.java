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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFirstSignPay() {
        return firstSignPay;
    }

    public void setFirstSignPay(String firstSignPay) {
        this.firstSignPay = firstSignPay;
    }

    @Override
    public String toString() {
        return "VipPackageInfo{id='" + id + "', name='" + name + "', price='" + price + "', days=" + days + ", type=" + type + ", firstSignPay='" + firstSignPay + "'}";
    }
}
