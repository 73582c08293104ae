/*
 * Request bean adding user id, token and identity type to BaseRequestBean; callers set each.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class GetBankCardResultBean extends BaseRequestBean {
   public String userId;
   public String token;
   //身份类型
   public int identityType;
}
