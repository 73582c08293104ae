package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

import java.util.UUID;

/**
 * 文件描述：文章详情的请求参数
 */

public class ArticleDetailRequest extends BaseRequest {
    /**
     * Code of the article to load; not checked, so null stays null.
     */
    private String articleCode;
    /**
     * Names this request; items built from its reply carry it as their request_id.
     */
    private String requestId = UUID.randomUUID().toString();

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
