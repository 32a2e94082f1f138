/*
 * Login answer: the session token plus account flags, membership type and expiry, and the payment
 * app id. The field notes give the meaning of some codes. Every field is read-only.
 */
package com.eldarix.location.net.res;

public class LoginRes {
    private AccessTokenVO accessTokenVO;
    private int isPay; //1 收费
    private int examineStatus; //0 审核通过
    private int isBrandFree;
    private String appid; //微信支付id
    private int type; //0 非会员
    private long endDate; //会员到期时间(毫秒)
    private int addressType; //1 开启位置共享

    public AccessTokenVO getAccessTokenVO() {
        return accessTokenVO;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getExamineStatus() {
        return examineStatus;
    }

    public int getIsBrandFree() {
        return isBrandFree;
    }

    public String getAppid() {
        return appid;
    }

    public int getType() {
        return type;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getAddressType() {
        return addressType;
    }

    /**
     * Holds only the token. The outer field is null when the answer omits it, so check it before
     * reading the token.
     */
    public static class AccessTokenVO {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
