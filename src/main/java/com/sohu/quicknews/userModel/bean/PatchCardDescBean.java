/*
 * Pairs a make-up sign card id with the message giving the reason.
 */
package com.sohu.quicknews.userModel.bean;

public class PatchCardDescBean {
    /**
     * 补签卡id
     */
    public String cardId;

    /**
     * 补签原因
     */
    public String message;
}
