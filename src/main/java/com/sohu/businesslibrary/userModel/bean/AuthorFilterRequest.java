/*
 * Request carrying an account id and an operation type string on top of BaseRequest's fields.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class AuthorFilterRequest extends BaseRequest{
    private String accountId;
    private String optType;//操作类型

    public String getAccountId() {
        return accountId;
    }

    public String getOptType() {
        return optType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }
}
