/*
 * Plain search request holding id, offset, limit, keyword and timestamp fields with no logic.
 */
package com.sohu.quicknews.articleModel.bean.request;

public class SearchRequestBean {
    public String tid;
    public String offset;
    public Integer limit;
    public String keyword;
    public long timestamp;
}
