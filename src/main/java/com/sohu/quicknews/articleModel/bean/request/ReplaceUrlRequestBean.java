/*
 * Request body carrying a url and a domain on top of the base request.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class ReplaceUrlRequestBean extends BaseRequestBean {

    public String url;
    public String domain;

}
