package com.sohu.quicknews.userModel.bean;

/**
 * 查询手机号、微信绑定情况的返回，调用方只看接口的成功与失败
 */
public class CheckPhoneAndWechatBean {
}
