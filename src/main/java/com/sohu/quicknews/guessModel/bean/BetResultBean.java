package com.sohu.quicknews.guessModel.bean;

public class BetResultBean {
    /**
     *返回结果
     *0-正常下注；
     *1-余额不足；
     *2-已加入全员盘，不能下注；
     *3-下注已限额；
     *4-未知错误
     */
    public int result;
    /**
     * 下注X币，可获得奖金：Y币
     */
    public int betCount;
    /**
     * bonus is the Y in the message above; betCount is the X.
     */
    public int bonus;
}
