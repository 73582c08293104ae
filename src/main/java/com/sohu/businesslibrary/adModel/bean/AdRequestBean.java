/*
 * Request bean that adds a user id, token and integer position id to BaseRequestBean.
 */
package com.sohu.businesslibrary.adModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class AdRequestBean extends BaseRequestBean {

    public String userId;
    public String token;
    public int positionId;
}
