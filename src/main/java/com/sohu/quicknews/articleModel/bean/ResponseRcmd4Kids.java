/*
 * Carries an integer errorCode and a message string as public fields.
 */
package com.sohu.quicknews.articleModel.bean;

public class ResponseRcmd4Kids {
    public int errorCode;
    public String message;
}
