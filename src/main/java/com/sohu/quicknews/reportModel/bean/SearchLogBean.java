/*
 * Holds one search report: the keyword, result and exposure counts, response time and keyword
 * source.
 */
package com.sohu.quicknews.reportModel.bean;

public class SearchLogBean {
    public String searchKey;
    public int totalNum;
    public int exposeNum;
    public int responseTime;
    public int   skeySource;
}
