/*
 * Builds a Serializable user profile from a ShareSDK Platform's stored data. For WeChat, the
 * constructor parses the platform's exported data as JSON to get union id, open id, gender and
 * location. For any other platform it takes only the user id. It then copies the avatar, a
 * possibly shortened user name, gender, token, secret, validity and platform name. The no-argument
 * constructor leaves every field null or 0 for filling through the setters.
 */
package com.sohu.quicknews.shareModel.bean;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.utils.DensityUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;

/**
 * 类描述：第三方分享用户信息
 *
 */
public class ShareUserInfo implements Serializable{

    private String unionid;         //微信用户唯一表示
    private String userID;          //用户id
    private String userIcon;        //用户头像连接
    private String userName;        //用户姓名
    private String userGender;      //用户性别
    private String userToken;       //用户授权码
    private String userSecret;      //用户授权密钥
    private Boolean userValid;      //用户授权是否有效

    private String province;
    private String city;
    private String country;
    private int gender;

    private String accessToken; //授权token
    private String openID;      //用户身份标识id
    private String platformName;

    public ShareUserInfo() {

    }

    public ShareUserInfo(Platform plat) {
        // All six keys must be present: get returns null for a missing key, and toString then
        // throws NullPointerException. A non-numeric gender makes Integer.valueOf throw
        // NumberFormatException. On this branch userID stays null, and on the other branch the
        // union id, open id and location fields stay unset.
        if(plat.getName().equals(Wechat.NAME)){
            JSONObject jsonObject = JSON.parseObject(plat.getDb().exportData());
            String unionId = jsonObject.get("unionid").toString();
            String openID = jsonObject.get("openid").toString();
            int gender = Integer.valueOf(jsonObject.get("gender").toString());
            String province = jsonObject.get("province").toString();
            String country = jsonObject.get("country").toString();
            String city = jsonObject.get("city").toString();
            setGender(gender);
            setUnionid(unionId);
            setOpenID(openID);
            setProvince(province);
            setCountry(country);
            setCity(city);
        }else{
            setUserID(plat.getDb().getUserId());
        }


        if(plat.getDb().getUserIcon().startsWith("http://") || plat.getDb().getUserIcon().startsWith("https://")){
            setUserIcon(plat.getDb().getUserIcon());
        }else{
            setUserIcon("");
            CrashReport.postCatchedException(new Throwable("testuser, userName" + plat.getDb().getUserIcon()));
        }

        String userName = plat.getDb().getUserName();
        // A name whose length by DensityUtils.getByteLength exceeds 16 is cut to at most its first
        // 15 characters. For example, a 20-character name measuring 20 becomes 15 characters. A
        // 10-character name measuring 20 stays whole, because Math.min keeps the cut within its
        // length.
        int length = DensityUtils.getByteLength(userName);
        if(length > 16) {
            userName = userName.substring(0, Math.min(15, userName.length()));
        }
        setUserName(userName);
        setUserGender(plat.getDb().getUserGender());
        // userToken and accessToken both receive the same platform token.
        setUserToken(plat.getDb().getToken());
        setUserSecret(plat.getDb().getTokenSecret());
        setUserValid(plat.getDb().isValid());
        setAccessToken(plat.getDb().getToken());
        setPlatformName(plat.getName());
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getUserSecret() {
        return userSecret;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public Boolean getUserValid() {
        return userValid;
    }

    public void setUserValid(Boolean userValid) {
        this.userValid = userValid;
    }
}
