/*
 * Builds an attribution report request by collecting device, network and channel data when it is
 * constructed. The only input is the event type, which also decides whether the user id is
 * included.
 */
package com.sohu.quicknews.reportModel.bean;

import android.os.Build;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.quicknews.commonLib.MApplication;

import java.util.TimeZone;

public class ReyunReportRequestBean extends BaseRequestBean {

    /**
     * androidId
     */
    public String androidid;

    /**
     * 渠道标识
     */
    public String campaignid;

    /**
     * 设备型号
     */
    public String devicetype;

    /**
     * 国际移动设备标识，15位数字组成的设备识别码
     */
    public String imei;

    /**
     * 请求上报的IP地址
     */
    public String ip;

    /**
     * 设备品牌
     */
    public String manufacturer;

    /**
     * 网络类型，如wifi,4g等
     */
    public String network;

    /**
     * 运营商名称，如中国移动、中国联通、中国电信等
     */
    public String op;

    /**
     * 设备分辨率，如720*1080
     */
    public String resolution;

    /**
     * Android或iOS
     */
    public String ryos;

    /**
     * 时区
     */
    public String tz;

    /**
     * 用户账号ID，注册和登录时填写
     */
    public String userId;

    /**
     * 是指自定义事件的类型
     * 1=激活，【必传】
     * 2=启动，【必传】
     * 3=注册，【必传】
     * 4=登录，【必传】
     * 5=交易，【必传】
     * 6=付费，【必传】
     * 8=设备信息填充完毕,【必传】
     * 9=打开或进入，【必传】
     * eventName 为 11 为事件上报 【必传】
     */
    public int requestType;

    /**
     * Every field is read once here, so the values reflect the device and session state at the
     * moment the object is created.
     */
    public ReyunReportRequestBean(int requestType) {
        DeviceUtil deviceUtil = DeviceUtil.getInstance();

        this.androidid = deviceUtil.getAndroidId();

        this.devicetype = deviceUtil.getDeviceModel();

        this.imei = deviceUtil.getIMEI();

        this.ip = deviceUtil.getIPAddress();

        this.manufacturer = Build.BRAND;

        this.network = NetUtil.getNetworkType(MApplication.mContext);

        this.op = deviceUtil.getSimOperatorName();

        // Uses the same DeviceUtil singleton as deviceUtil above, reached again through
        // getInstance.
        this.resolution = DeviceUtil.getInstance().getDeviceScreenSize();

        this.ryos = "Android";

        // Passing true asks for the daylight-saving short name, so zones with daylight time report
        // that name whatever the season, while zones without it report their standard name.
        this.tz = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT);

        // Only register (3) and login (4) events carry the user id; for every other type, userId
        // stays null.
        if (requestType == 3 || requestType == 4) {
            this.userId = UserInfoManager.getUserInfo().getUserId();
        }

        this.requestType = requestType;

        // The channel, like the network type, is read through the application context held in
        // MApplication.mContext.
        this.campaignid = deviceUtil.getChannel(MApplication.mContext);
    }
}
