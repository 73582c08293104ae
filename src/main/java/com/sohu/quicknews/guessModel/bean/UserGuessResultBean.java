/*
 * Request body asking for one user's result on a guess, identified by guess id, with the user id,
 * a source code, the token and a signature.
 */
package com.sohu.quicknews.guessModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class UserGuessResultBean extends BaseRequestBean {
    public String guessId;
    public String userId;
    public int source;
    public String token;
    public String sign;

    public UserGuessResultBean(String guessId, String userId, int source, String token, String sign) {
        this.guessId = guessId;
        this.userId = userId;
        this.source = source;
        this.token = token;
        this.sign = sign;
    }
}
