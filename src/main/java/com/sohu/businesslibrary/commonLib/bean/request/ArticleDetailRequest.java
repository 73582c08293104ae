/*
 * Request body that carries one article code on top of the BaseRequest fields; the code stays null
 * until setArticleCode is called.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class ArticleDetailRequest extends BaseRequest {

    private String articleCode;

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }
}
