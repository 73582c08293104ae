/*
 * Builds a third-party login request from a share-SDK user: the constructor copies name, icon and
 * access token and turns the platform name into a type code through getType.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.quicknews.shareModel.bean.ShareUserInfo;

public class ShareUserRquestBean extends UserBaseBean {

    /**
     * "nick" : "示例用户",
     * "pic" : "http://image.example/avatar.jpg",   头像
     * "accessToken" : "",
     * "thirdPartyType" : "2"      1 sohu 2  wechat 3 weibo 4 qq
     */

    public String nick;
    public String pic;
    public String accessToken;
    public String thirdpartyType;

    /**
     * Wechat gives 2, SinaWeibo 3, QQ 4, and any other name an empty string; a null name throws
     * NullPointerException from the String switch.
     */
    private String getType(String name) {
        switch (name) {
            case "Wechat":
                return "2";
            case "SinaWeibo":
                return "3";
            case "QQ":
                return "4";
            default:
                return "";
        }
    }

    public ShareUserRquestBean(ShareUserInfo shareUserInfo) {
        this.nick = shareUserInfo.getUserName();
        this.pic = shareUserInfo.getUserIcon();
        this.thirdpartyType = getType(shareUserInfo.getPlatformName());
        this.accessToken = shareUserInfo.getAccessToken();
    }


}
