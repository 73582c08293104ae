package com.sohu.quicknews.taskCenterModel.bean;

/**
 * An exchanged card. expireDate is kept as text, and status 1 means valid.
 */
public class ExchangePatchCardResult {
    /**
     * id
     */
    public int id;

    /**
     * 标题 抑制热点卡
     */
    public String name;

    /**
     * 副标题 人为干扰必点卡
     */
    public String desc;

    /**
     * 有效期
     */
    public String expireDate;

    /**
     *  0 无效 1 有效
     */
    public int status;

}
