/*
 * The price list sits two levels deep, as config.price.
 */
package com.music.qipao.bean;

import java.util.List;

/**
 * Price config of PayActivity.
 */
public class PackageBean {
    private ConfigBean config;

    /**
     * Either config or its price list can be null, so check both levels before iterating.
     */
    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {
        private List<VipPackageInfo> price;

        public List<VipPackageInfo> getPrice() {
            return price;
        }
    }
}
