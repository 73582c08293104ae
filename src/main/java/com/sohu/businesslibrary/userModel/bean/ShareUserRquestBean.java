package com.sohu.businesslibrary.userModel.bean;

import com.sohu.sharelibrary.bean.ShareUserInfo;

public class ShareUserRquestBean extends UserBaseBean {
    public String nick;//	是	string	用户名
    public String pic;//	是	string	用户头像url
    public String thirdpartyType;//	是	string	第三方id 1手机号 2微信 3微博 4qq
    public String accessToken;//	是	String	第三方通行证 请求参数access_token

    /**
     * The superclass constructor runs first, so the device fields are filled before these four.
     */
    public ShareUserRquestBean(ShareUserInfo mLoginBean) {
        nick = mLoginBean.getUserName();
        pic = mLoginBean.getUserIcon();
        thirdpartyType = getType(mLoginBean.getPlatformName());
        accessToken = mLoginBean.getAccessToken();
    }

    /**
     * Matches exact, case-sensitive platform names. Any other name gives an empty string, not
     * null. name must not be null, since a switch on a null String throws NullPointerException.
     */
    private String getType(String name) {
        switch (name) {
            case "QQ":
                return "4";
            case "Wechat":
                return "2";
            case "SinaWeibo":
                return "3";
            default:
                return "";
        }
    }
}
