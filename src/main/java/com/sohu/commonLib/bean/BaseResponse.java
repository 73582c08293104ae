/*
 * Generic envelope that pairs an error code and message with a typed data payload.
 */
package com.sohu.commonLib.bean;

@Deprecated
public class BaseResponse<T>{

    public int errorCode;
    public String message;
    public T data;

}
