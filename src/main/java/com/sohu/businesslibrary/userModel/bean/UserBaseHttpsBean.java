/*
 * A minimal request holding user id, token and nickname over BaseRequestBean.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class UserBaseHttpsBean extends BaseRequestBean {
    public String userId;
    public String token;
    public String nick;//	是	string	用户名
}
