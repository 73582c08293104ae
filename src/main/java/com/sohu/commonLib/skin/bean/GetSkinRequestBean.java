/*
 * Builds the request for fetching the current skin. Device details (IP, brand, model, channel and
 * OS version) are filled from DeviceUtil by the field initialisers, which run after
 * BaseRequestBean's constructor and before the body below.
 */
package com.sohu.commonLib.skin.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;

public class GetSkinRequestBean extends BaseRequestBean {
	public String userId;
	public String token;
	public String cityCode="";
	public String ip=DeviceUtil.getInstance().getIPAddress();
	public String brand=DeviceUtil.getInstance().getBrand();
	public String model=DeviceUtil.getInstance().getDeviceModel();
	public String mobileChannel=DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication());
	public String osVersion=DeviceUtil.getInstance().getOSVersion();
	public GetSkinRequestBean() {
		super();
		UserEntity userEntity= UserInfoManager.getUserInfo();
		// With no stored user, userId and token stay null.
		if (userEntity!=null){
			this.userId = userEntity.getUserId();
			this.token = userEntity.getAppSessionToken();
		}

	}
}
