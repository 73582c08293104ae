/*
 * Plain holder for a login result log; its fields are set directly after construction.
 */
package com.sohu.quicknews.reportModel.bean;

public class LoginResultBean {
    public String requestId;

    public int requestElement;

    public int  playTime;

    public LoginResultBean() {
    }
}
