/*
 * Response holder with only an error code and a message, for calls whose payload is ignored.
 */
package com.sohu.quicknews.commonLib.net.bean;

/**
 * 用于解析 不关心data的Response
 */
public class BaseResponseNoData {

    public int errorCode;
    public String message;
}
