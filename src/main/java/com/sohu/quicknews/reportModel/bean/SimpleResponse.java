/*
 * Response model whose only field is an int error code.
 */
package com.sohu.quicknews.reportModel.bean;

public class SimpleResponse {
    public int errorCode;

}
