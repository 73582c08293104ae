/*
 * Request body wrapping a list of news ids; the constructor keeps the given list reference.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

import java.util.List;

public class Request_QueryArticleList extends BaseRequestBean {

    public List<String> newsids;

    public Request_QueryArticleList(List<String> newsids) {
        this.newsids = newsids;
    }
}
