/*
 * Holds one bet: the chosen option, the count, a time bonus, its creation time and whether a guess
 * voucher was used; the no-arg constructor leaves every field at its Java default.
 */
package com.sohu.quicknews.guessModel.bean;

public class BetInfoBean {
    public BetInfoBean() {
    }

    public BetInfoBean(String optionId,int count,float timeBonus, long createTime,boolean isGuessVoucher){
        this.optionId = optionId;
        this.count = count;
        this.timeBonus = timeBonus;
        this.createTime = createTime;
        this.isGuessVoucher = isGuessVoucher;
    }

    public String optionId;
    public int count;
    public float timeBonus;
    public long createTime;
    public boolean isGuessVoucher;

}
