/*
 * Generic passport reply holding a status code, a message and a typed payload.
 */
package com.sohu.login.usermodel.passport.bean;

/**
 * Description： 搜狐通行证 基类
 */
public class PassportBaseResponse<T> {
    public String message;
    public int status;
    public T data;
}
