/*
 * A request bean on top of BaseRequest that holds a real name, an identity, an order number and an
 * operation type; each setter stores its value as given, with no checks or trimming.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * Certification result query; the strings are null until set.
 */
public class UserCertifyResultRequest extends BaseRequest {
    private String realName;
    private String identity;
    /**
     * Primitive, so an unset operation type is sent as 0.
     */
    private int optType;
    /**
     * Like realName and identity, orderNo has no initializer, so an unset order number stays null
     * rather than an empty string.
     */
    private String orderNo;

    public String getIdentity() {
        return identity;
    }

    public int getOptType() {
        return optType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
