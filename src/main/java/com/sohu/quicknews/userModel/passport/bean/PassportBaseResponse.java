/*
 * Generic holder for a passport status, a payload and a message; sendVCode fills in only the
 * status.
 */
package com.sohu.quicknews.userModel.passport.bean;

public class PassportBaseResponse<T> {
    public int status;
    public T data;
    public String message;
}
