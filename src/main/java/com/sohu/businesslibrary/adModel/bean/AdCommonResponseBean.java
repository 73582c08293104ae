/*
 * Holds an error code and message returned with a response.
 */
package com.sohu.businesslibrary.adModel.bean;

public class AdCommonResponseBean {
    public int errorCode;
    public String message;
}
