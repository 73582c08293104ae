/*
 * Gathers the parameters sent when requesting the quiz list. The constructor fills network,
 * carrier, location, device, user and template fields from helper classes at the moment the bean
 * is built. index, count, guessTime, guessversion, imagemode, ip, idfa and idfv are left at 0 or
 * null until a caller sets them.
 */
package com.sohu.quicknews.guessModel.bean;

import android.os.Build;
import android.text.TextUtils;

import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.ChannelKeyUtil;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;
import com.sohu.commonLib.thread.UserInfoManager;

/**
 * 左侧竞猜入口请求接口需要的参数
 */
public class GuessRequestBean extends BaseRequestBean {
    public String uid;
    public String refresh;
    public String version;

    public int contenttpl; // 内容模板
    public int feedstpl; // 广告模板
    public int imagemode; // 图片的版本 ,根据网络进行计算 流量模式：四期新设计图片 0，其他的都用1

    public String nets;
    public String carrier;
    public String deviceBrand;
    public String deviceType;
    public float dpi;
    public String mac;
    public String osVersion;
    public String resolution;
    public String imei;
    public String imsi;
    public String openUDID;
    public String idfa; // 为空
    public String idfv; // 为空

    public String lbs;
    public String region;
    public String ssid;

    public int index; // 区头的index标题 index会与以下4个参数一起用，得到竞猜的区头
    public int count; // 默认为0
    public long guessTime; //竞猜结果传过来的时间戳 默认第一个值为0
    public String guessversion; // 竞猜版本，默认为0，在保存本地竞猜结果的时候用到，和index是一一对应的

    public long requestTime;
    public String ip; // 为空

    public GuessRequestBean() {
        this.nets = NetworkUtils.getNetworkType(MApplication.mContext);
        this.carrier = DeviceUtil.getInstance().getCarrierName();
        // Built by string concatenation in the form Latitude=<lat>,Longitude=<lng>,Aoiname=<name>;
        // any null part appears as the text null.
        this.lbs = "Latitude=" + ChannelKeyUtil.getLatitude() + ",Longitude=" + ChannelKeyUtil.getLongitude() + ",Aoiname=" + ChannelKeyUtil.getAoiName();
        this.region = ChannelKeyUtil.getRegion();

        // Captured once at construction, so a bean reused for a later request still carries the
        // earlier time.
        this.requestTime = System.currentTimeMillis();

        this.deviceBrand = Build.BRAND; // android.os.Build.BRAND，不是deviceInfo的
        this.deviceType = Build.MODEL; // android.os.Build.MODEL, 不是deviceInfo的
        this.dpi = DeviceUtil.getInstance().getDensityDpi();
        this.mac = DeviceUtil.getMacAddress();
        this.osVersion = Build.VERSION.RELEASE; // android.os.Build.VERSION.RELEASE 不是deviceInfo的
        this.resolution = DeviceUtil.getInstance().getResolution();
        this.imei = DeviceUtil.getInstance().getImei();
        this.imsi = DeviceUtil.getImsi();
        this.openUDID = DeviceUtil.getInstance().getDeviceUuid();
        this.ssid = DeviceUtil.getInstance().getSsid();

        // TextUtils.isEmpty treats both a null and an empty session token as missing, in which
        // case uid is the empty string instead of the user id.
        this.uid = TextUtils.isEmpty(UserInfoManager.getInstance().getAppSessionToken()) ? "" : UserInfoManager.getInstance().getUserId();
        this.version = "4.0.0";
        this.refresh = "Top";

        this.feedstpl = 520;
        this.contenttpl = 2112;
    }
}
