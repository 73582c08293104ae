/*
 * Holds a user's profile from a login or share platform: ids, icon, name, location, gender and
 * tokens. The map constructor reads the platform's fields by fixed keys, checks the icon URL and
 * shortens long names. The remaining fields are filled only through setters. The class is
 * Serializable, so every field, tokens included, goes into its serialized form.
 */
package com.sohu.sharelibrary.bean;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.util.Map;

public class ShareUserInfo implements Serializable {

	private String unionid;
	private String userID;
	private String openID;
	private String userIcon;
	private String userName;
	private String userGender;
	private int gender;
	private String province;
	private String country;
	private String city;
	/**
	 * Boxed, so it stays null until setUserValid is called.
	 */
	private Boolean userValid;

	private String platformName;//分享的平台名称
	private String userToken;
	private String userSecret;
	private String accessToken;

	public ShareUserInfo() {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public int getGender() {
		return gender;
	}

	public String getOpenID() {
		return openID;
	}

	public String getPlatformName() {
		return platformName;
	}

	public String getProvince() {
		return province;
	}

	public String getUnionid() {
		return unionid;
	}

	public String getUserGender() {
		return userGender;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserSecret() {
		return userSecret;
	}

	public String getUserToken() {
		return userToken;
	}

	public Boolean getUserValid() {
		return userValid;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setOpenID(String openID) {
		// Logs the id at info level before storing it; the map constructor goes through this
		// setter, so ids taken from the map are logged too.
		LogUtil.logInfoWithTag("ShareUserInfo", "setOpenID() called with: openID = [" + openID + "]");
		this.openID = openID;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public void setUserGender(String userGender) {
		this.userGender = userGender;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserSecret(String userSecret) {
		this.userSecret = userSecret;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public void setUserValid(Boolean userValid) {
		this.userValid = userValid;
	}

	/**
	 * Reads the platform map by fixed lower-case keys such as "unionid", "openid", "uid" and
	 * "iconurl". platformName, userGender, userToken, userSecret and userValid are not set here.
	 */
	public ShareUserInfo(Map<String, String> platInfo) {

		String unionId = platInfo.get("unionid");
		String openId = platInfo.get("openid");
		String userID = platInfo.get("uid");
		String genderStr = platInfo.get("gender");
		String province = platInfo.get("province");
		String country = platInfo.get("country");
		String city = platInfo.get("city");
		String userIcon = platInfo.get("iconurl");

		// "gender" must hold an integer string, so "1" gives 1. A missing value or text such as
		// "m" makes Integer.parseInt throw NumberFormatException, and the constructor does not
		// complete.
		int gender = Integer.parseInt(genderStr);

		setGender(gender);
		setUnionid(unionId);
		setUserID(userID);
		setOpenID(openId);
		setProvince(province);
		setCountry(country);
		setCity(city);
		if (userIcon.startsWith("http://") || userIcon.startsWith("https://")) {
			setUserIcon(userIcon);
		} else {
			setUserIcon("");
			CrashReport.postCatchedException(new Throwable("janedoe, userName" + userIcon));
		}
		String userName = platInfo.get("name");
		// The cut is decided by the display width from DisplayUtil, but made by character count. A
		// name over width 16 keeps at most its first 15 characters, so a 20-character name becomes 15
		// characters.
		int length = DisplayUtil.getStringWidth(userName);
		if (length > 16) {
			userName = userName.substring(0, Math.min(15, userName.length()));
		}
		setUserName(userName);
		// The token key is camel-case, unlike the lower-case keys above, and a missing key simply
		// leaves accessToken null.
		String accessToken = platInfo.get("accessToken");
		setAccessToken(accessToken);
	}
}
