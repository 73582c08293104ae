package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：文章详情的请求参数
 */

public class ArticleDetailRequest extends BaseRequest {
    /**
     * Code of the article to load; not checked, so null stays null.
     */
    private String articleCode;

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }
}
