/*
 * Plain record of a login result report with public fields.
 */
package com.sohu.businesslibrary.reportModel.bean;

public class LoginResultBean {

    public int requestElement;
    public String requestId;

    public int playTime;
}
