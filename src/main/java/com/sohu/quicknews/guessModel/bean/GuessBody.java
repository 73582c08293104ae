/*
 * Request body for a bet, built in one of two shapes: one keyed by guess id, with a bet count, a
 * signature and a voucher card id; the other keyed by news subject id, with only option, user and
 * token.
 */
package com.sohu.quicknews.guessModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class GuessBody extends BaseRequestBean {
    public String guessId;
    public String optionId;
    public String userId;
    public int betCount;
    public int source;
    public String token;
    public String sign;
    public String cardId;//代金券
    public String subjectId;//新闻id

    public GuessBody(String guessId, String optionId, String userId, int betCount, int source, String token, String sign,String cardId) {
        this.guessId = guessId;
        this.optionId = optionId;
        this.userId = userId;
        this.betCount = betCount;
        this.source = source;
        this.token = token;
        this.sign = sign;
        this.cardId = cardId;
    }

    /**
     * This shape leaves guessId, betCount, sign and cardId at null or zero and fixes source to 1.
     */
    public GuessBody(String subjectId, String optionId, String userId, String token) {
        this.subjectId = subjectId;
        this.optionId = optionId;
        this.userId = userId;
        this.token = token;
        source = 1;
    }
}
