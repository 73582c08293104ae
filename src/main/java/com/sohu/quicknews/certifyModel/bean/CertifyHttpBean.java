/*
 * Request body that adds a user id and token to the base request fields.
 */
package com.sohu.quicknews.certifyModel.bean;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class CertifyHttpBean extends BaseRequestBean {
    public String userId;
    // 用户身份令牌
    public String token;
}
