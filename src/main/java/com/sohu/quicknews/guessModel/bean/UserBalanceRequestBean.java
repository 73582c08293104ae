/*
 * Request body for a user balance query, holding the user id, a source code, the session token and
 * a signature beside the BaseRequestBean fields.
 */
package com.sohu.quicknews.guessModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class UserBalanceRequestBean extends BaseRequestBean {

    public String userId;
    public int source;
    public String token;
    public String sign;

    public UserBalanceRequestBean(String userId, int source, String token, String sign) {
        this.userId = userId;
        this.source = source;
        this.token = token;
        this.sign = sign;
    }
}
