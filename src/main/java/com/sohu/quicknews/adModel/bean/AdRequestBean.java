/*
 * Ad request: adds token, userId and an integer positionId to BaseRequestBean.
 */
package com.sohu.quicknews.adModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class AdRequestBean extends BaseRequestBean {

    public String token;
    public String userId;

    public int positionId;
}
