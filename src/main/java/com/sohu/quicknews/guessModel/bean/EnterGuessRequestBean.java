/*
 * Request body for entering a guess, carrying the guess and user ids, a source code, the session
 * token and a signature on top of the BaseRequestBean fields.
 */
package com.sohu.quicknews.guessModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class EnterGuessRequestBean extends BaseRequestBean {
    public String guessId;
    public String userId;
    public int source;
    public String token;
    public String sign;

    /**
     * Leaves every field null or zero, for callers that set the fields directly.
     */
    public EnterGuessRequestBean() {
    }

    public EnterGuessRequestBean(String guessId, String userId, int source, String token, String userChannel, long time, String sign) {
        this.guessId = guessId;
        this.userId = userId;
        this.source = source;
        this.token = token;
        this.sign = sign;
    }
}
