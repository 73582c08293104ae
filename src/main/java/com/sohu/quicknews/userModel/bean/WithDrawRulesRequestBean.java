/*
 * Request for withdrawal rules, adding only the user id to BaseRequestBean.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class WithDrawRulesRequestBean extends BaseRequestBean {

    public String userId;
}
