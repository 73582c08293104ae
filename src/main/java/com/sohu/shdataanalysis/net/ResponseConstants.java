/*
 * Holds the marker text that upload tasks search for in a response body.
 */
package com.sohu.shdataanalysis.net;

public class ResponseConstants {

    // 成功服务器返回的消息
    public static final String SUCCESS = "success";

}
