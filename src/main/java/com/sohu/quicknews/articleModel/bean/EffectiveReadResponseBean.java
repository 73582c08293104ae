package com.sohu.quicknews.articleModel.bean;

/**
 * An int flag; an unset value stays 0, meaning not reached.
 */
public class EffectiveReadResponseBean {

    /**
     * 是否达到了有效阅读 0 没达到，1 达到
     */
    public int isEffective;
}
