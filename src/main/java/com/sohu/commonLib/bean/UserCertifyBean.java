/*
 * Plain getters and setters pass each value in and out unchanged; no field has a default, so each
 * getter returns null until its setter runs, and nothing ties the fields to one another.
 */
package com.sohu.commonLib.bean;

/**
 * Holds the five values of one certification order. sign is only stored here, never computed or
 * checked.
 */
public class UserCertifyBean {

    private String appId;
    private String faceId;
    private String nonce;
    private String orderNo;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    /**
     * Stores nonce as given, with no uniqueness or length check here.
     */
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
