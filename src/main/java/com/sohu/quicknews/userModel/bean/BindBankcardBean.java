/*
 * Holds a user's real name, bank card number and identity number for a bank card bind request,
 * plus an integer bind result, as a BaseRequest subclass with plain accessors.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class BindBankcardBean extends BaseRequest {
    //绑定银行卡信息
    private String realName;
    private String bankcard;
    private String identity;
    /**
     * status holds the bind result; the other fields pass through without validation.
     */
    private int status;//绑定结果

    public String getBankcard() {
        return bankcard;
    }

    public String getIdentity() {
        return identity;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Returns 0 until setStatus is called, because an unset int field defaults to zero.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Stores the value as given, null included, with no format check.
     */
    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
