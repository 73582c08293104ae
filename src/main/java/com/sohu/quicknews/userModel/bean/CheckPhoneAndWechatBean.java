package com.sohu.quicknews.userModel.bean;

public class CheckPhoneAndWechatBean {
}
