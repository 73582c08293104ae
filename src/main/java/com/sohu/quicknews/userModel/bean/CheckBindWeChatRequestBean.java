/*
 * Request body for checking a WeChat binding, adding token, user id, openId and unionId to the
 * base request fields.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class CheckBindWeChatRequestBean extends BaseRequestBean {
    public String token;
    public String userId;
    public String openId;
    public String unionId;

}
