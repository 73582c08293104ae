/*
 * Common ad response: an integer errorCode plus a message text.
 */
package com.sohu.quicknews.adModel.bean;

public class AdCommonResponseBean {

    /**
     * 错误码
     */
    public int errorCode;

    /**
     * 文案
     */
    public String message;
}
