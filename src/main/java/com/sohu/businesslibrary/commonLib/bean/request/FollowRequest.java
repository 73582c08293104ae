/*
 * Follow request that names an account by id and carries an operation type as a bare int whose
 * values come from callers.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class FollowRequest extends BaseRequest {
    private String accountId;
    /**
     * Stays 0 until setOptType runs.
     */
    private int optType;

    public String getAccountId() {
        return accountId;
    }

    public int getOptType() {
        return optType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }
}
