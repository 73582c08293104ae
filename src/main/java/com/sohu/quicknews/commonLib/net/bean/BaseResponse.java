/*
 * Generic response holder with an error code, a message and a typed data payload.
 */
package com.sohu.quicknews.commonLib.net.bean;

/**
 * 用于解析 带data的Response，data 为泛型
 */
@Deprecated
public class BaseResponse<T> {

    public int errorCode;
    public String message;

    public T data;
}
