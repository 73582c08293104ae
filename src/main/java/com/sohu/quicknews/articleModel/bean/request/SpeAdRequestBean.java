/*
 * Builds the query parameters for an ad request on the topic news page as public string fields,
 * all filled once in the constructor. The caller supplies only the ad slot id. Everything else is
 * read at build time from DeviceUtil, Build, NetUtil, TimeUtil, LocationUtil and MiitHelper, so
 * each instance is a snapshot of device, network, time and location at the moment it is created.
 * The nested Type enum holds the slot ids that callers pass in through getId().
 */
package com.sohu.quicknews.articleModel.bean.request;

import android.os.Build;

import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LocationUtil;
import com.sohu.commonLib.utils.MiitHelper;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.commonLib.MApplication;

/**
 * desc:专题新闻页广告请求参数
 */
public class SpeAdRequestBean {
    public String androidid;
    public String timetag; //时间戳毫秒
    public String itemspaceid;//广告
    public String sdkv;
    public String appv;//应用版本
    public String os;//平台：1（固定参数）
    public String mac;
    public String imsi;
    public String imei;//设备标识
    public String appchn;//渠道号
    public String density;//设备像素比
    public String scs;//设备像素,eg,1440x2560
    public String osv;//设备系统版本,eg,7.0,8.0.0
    public String nets;//手机网络状态
    public String carrier;
    public String did;
    public String manufacturer;//手机品牌,eg,Honor,huawei,OPPO
    public String pn;//品牌型号,eg,荣耀10,荣耀9i,荣耀V10,OPPO R11s
    public String e1;
    public String k1;
    public String t1;
    public String oaid;//移动安全联盟
    public String citycode;//高德地图adCode
    public String longitude;//经度
    public String latitude;//纬度

    /**
     * Numeric values such as density and the timestamp are turned into text with String.valueOf,
     * so every field stays a String.
     */
    public SpeAdRequestBean(String itemspaceid) {
        this.itemspaceid = itemspaceid;
        androidid = DeviceUtil.getInstance().getDeviceId();
        appv = "5.3.2";
        carrier = DeviceUtil.getInstance().getSimOperatorName();
        density = String.valueOf(DeviceUtil.getInstance().getDeviceDensity());
        imei = DeviceUtil.getInstance().getIMEI();
        imsi = DeviceUtil.getInstance().getImsi();
        mac = DeviceUtil.getInstance().getMacAddress();
        manufacturer = Build.BRAND;
        nets = NetUtil.getNetworkType(MApplication.mContext);
        os = "1";
        osv = Build.VERSION.RELEASE;
        pn = Build.MODEL;
        scs = DeviceUtil.getInstance().getDeviceScreenSize();
        // The timestamp is fixed when the bean is built, so a reused bean would send an old time;
        // build a new one for each request.
        timetag = String.valueOf(TimeUtil.getCurrentTimeMillis());
        appchn = DeviceUtil.getInstance().getChannel(MApplication.mContext);
        did = DeviceUtil.getInstance().getDid();
        // The constructor starts no location request of its own. These three values are whatever
        // LocationUtil's static getters return at build time.
        citycode = LocationUtil.getAdCode();
        longitude = LocationUtil.getLongitude();
        latitude = LocationUtil.getLatitude();
        oaid = MiitHelper.getOaid(MApplication.mContext);
    }

    //广告的ID
    public enum Type {

        //        专题半屏悬浮窗 1000006
        HALF_SCREEN_FLOAT_AD("1000006"),

        //        动态Push消息流插屏广告 1000017
        DYNAMIC_FLOAT_AD("1000017"),
        /**
         * The lone semicolon ends the constant list; new slots go above it, each with its id
         * string.
         */
        ;

        /**
         * Set once by the constructor and returned unchanged by getId.
         */
        private String id;

        Type(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

}
