/*
 * Response body of the log report call; LogReporter reads resultCode 0 as success.
 */
package com.sohu.commonLib.log.response;

public class ReportResponse {

    public int resultCode;
}
