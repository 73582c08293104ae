/*
 * ShareSDK authorization page that hides the ShareSDK logo once the base page has been created.
 */
package com.sohu.quicknews.shareModel;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

/**
 * 第三方登录/注册授权页面
 */
public class ShareAuthorizePage extends AuthorizeAdapter {

    @Override
    public void onCreate() {
        super.onCreate();
        hideShareSDKLogo();
    }

}
