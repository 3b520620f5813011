// Stand-in for the TrackZ user-service SDK's purchase request bean (vendor SDK not available).
package com.svkj.lib_trackz.bean;

/**
 * A purchase request for the buy service, made with BuyBuilder.
 */
public class BuyRequestBean {
    public String cheapStatus;
    public String firstSignPay;
    public String memberDays;
    public String memberName;
    public String payType;
    public String signMemStatus;
    public String todayPrice;
    public String userValue;
    public String memberType;

    public static class BuyBuilder {
        private final BuyRequestBean bean = new BuyRequestBean();

        public BuyBuilder setCheapStatus(String cheapStatus) {
            bean.cheapStatus = cheapStatus;
            return this;
        }

        public BuyBuilder setFirstSignPay(String firstSignPay) {
            bean.firstSignPay = firstSignPay;
            return this;
        }

        public BuyBuilder setMemberDays(String memberDays) {
            bean.memberDays = memberDays;
            return this;
        }

        public BuyBuilder setMemberName(String memberName) {
            bean.memberName = memberName;
            return this;
        }

        public BuyBuilder setPayType(String payType) {
            bean.payType = payType;
            return this;
        }

        public BuyBuilder setSignMemStatus(String signMemStatus) {
            bean.signMemStatus = signMemStatus;
            return this;
        }

        public BuyBuilder setTodayPrice(String todayPrice) {
            bean.todayPrice = todayPrice;
            return this;
        }

        public BuyBuilder setUserValue(String userValue) {
            bean.userValue = userValue;
            return this;
        }

        public BuyBuilder setMemberType(String memberType) {
            bean.memberType = memberType;
            return this;
        }

        public BuyRequestBean build() {
            return bean;
        }
    }
}
