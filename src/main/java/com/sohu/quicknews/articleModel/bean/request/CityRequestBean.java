/*
 * Request body with no fields of its own beyond the inherited base request.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class CityRequestBean extends BaseRequestBean {
}
