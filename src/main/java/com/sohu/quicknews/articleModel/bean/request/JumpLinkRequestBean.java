/*
 * Request body that adds only an author name to the inherited base request.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class JumpLinkRequestBean extends BaseRequestBean {

    public String authorName;
}
