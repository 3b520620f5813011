package com.music.qipao.bean;

/**
 * The user and its VIP state. Filled from the user service's UserBean through JSON, so the field
 * names are those of UserBean. A new UserInfo is a visitor without membership.
 */
public class UserInfo {
    private String userId;
    private String token;
    private String nikeName;
    private String iconPath;
    private String phoneNo;
    /**
     * 0 visitor, 1 phone user, 2 WeChat user, 3 QQ user.
     */
    private int userType;
    /**
     * 0 no membership, 1 member, 2 paid but the renewal contract is not signed yet.
     */
    private int memberStatus;
    /**
     * 1 when an auto-renewal contract is signed.
     */
    public int signStatus;
    /**
     * "0" while the first-purchase offer is still open.
     */
    private String firstInterest;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getFirstInterest() {
        return firstInterest;
    }

    public boolean isVisitor() {
        return userType == 0;
    }

    public boolean isPhoneUser() {
        return userType == 1;
    }

    public boolean isRealVip() {
        return memberStatus == 1;
    }

    public boolean isUnSignVip() {
        return memberStatus == 2;
    }

    /**
     * Paid the renewal plan but has not signed its contract yet: the user the sign page is for.
     */
    public boolean isRenewalVip() {
        return isUnSignVip();
    }

    @Override
    public String toString() {
        return "UserInfo{userId='" + userId + "', nikeName='" + nikeName + "', phoneNo='" + phoneNo + "', userType=" + userType
                + ", memberStatus=" + memberStatus + ", signStatus=" + signStatus + ", firstInterest='" + firstInterest + "'}";
    }
}
