/*
 * Request base with only user id, nick and token on BaseRequestBean, without UserBaseBean's device
 * fields.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class UserBaseHttpsBean extends BaseRequestBean {

    public String userId;  //内部帐号编号，未登录不填
    public String nick;  //用户昵称
    public String token;  //内部帐号token

}
