/*
 * Holds a card id and a message string.
 */
package com.sohu.businesslibrary.userModel.bean;

public class PatchCardDescBean {
    public String cardId;
    public String message;
}
