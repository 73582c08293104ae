/*
 * Base for every report event. onInit fills the shared envelope of the log from app-wide
 * singletons: app, device identity, phone, network, time, login, location, session and counter
 * data. onData routes the event bean through fillFields to fillBean. Subclasses call super first
 * and then add or overwrite fields, so whatever they set replaces what onInit wrote. Each onInit
 * call increments the shared MApplication.mEventCounter, so counter values follow the order in
 * which logs are built.
 */
package com.sohu.quicknews.reportModel.event;

import android.os.Build;
import android.text.TextUtils;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.log.model.BaseLogEvent;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.OaidHelper;
import com.sohu.proto.rawlog.nano.AppMeta;
import com.sohu.proto.rawlog.nano.GeoInfo;
import com.sohu.proto.rawlog.nano.LogTime;
import com.sohu.proto.rawlog.nano.Network;
import com.sohu.proto.rawlog.nano.PhoneMeta;
import com.sohu.proto.rawlog.nano.UID;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.pushModel.manager.PushManager;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.userModel.cache.SettingInfoCache;

import java.util.ArrayList;

public abstract class BaseLog<T> extends BaseLogEvent<T> {

    @Override
    protected void onInit() {

        AppMeta appMeta = new AppMeta();
        // appVer and appName are constants, not read at runtime; appName is the literal "2" parsed
        // to the int 2.
        appMeta.appVer = "5.1.1";
        appMeta.appName = Integer.parseInt("2");
        appMeta.channel = DeviceUtil.getInstance().getChannel(MApplication.mContext);//渠道
        // Collects feature flags: 1 when the cached push setting is on and 2 when the grow plan is
        // open, so with both on the list is [1, 2].
        ArrayList<Integer> list = new ArrayList<>();
        if (SettingInfoCache.getCachedSetting().getPushinfo()) {
            list.add(1);
        }
        if (UserInfoManager.getInstance().isOpenGrowPlan()) {
            list.add(2);
        }
        // The flags are copied into an int array only when there is at least one, so with neither
        // flag accessList is left unset.
        if (list.size() > 0) {
            int[] ls = new int[list.size()];
            int i = 0;
            for (int l : list) {
                ls[i] = l;
                i = i + 1;
            }

            appMeta.accessList = ls;
        }
        log.appMeta = appMeta;
        log.type = 1;

        UID uid = new UID();
        uid.androidID = DeviceUtil.getInstance().getAndroidId();
        uid.did = DeviceUtil.getInstance().getInstallId();
        uid.imei = DeviceUtil.getInstance().getImei();
        uid.imsi = DeviceUtil.getInstance().getSubscriberId();
        // Concatenating with "" turns a null from these getters into the text "null" rather than
        // leaving the field null.
        uid.mac = "" + DeviceUtil.getInstance().getWifiMacAddress();
        uid.uuid = "" + UserInfoManager.getInstance().getUserId();

        uid.cid = "" + PushManager.getInstance().getToken();
        uid.oaid = "" + OaidHelper.getOaid(MApplication.mContext);

        log.uid = uid;

        PhoneMeta phoneMeta = new PhoneMeta();
        phoneMeta.brand = Build.BRAND;
        phoneMeta.model = Build.MODEL;
        phoneMeta.os = 1;
        phoneMeta.osVer = "" + Build.VERSION.RELEASE;
        phoneMeta.apiVer = "" + Build.VERSION.SDK_INT;
        phoneMeta.resolution = DeviceUtil.getInstance().getResolution();
        log.phoneMeta = phoneMeta;

        Network network = new Network();
        network.carrier = DeviceUtil.getInstance().getCarrierName();
        network.signal = ReportUtil.parseNetworkType(NetworkUtils.getNetworkType(MApplication.mContext));
        network.ip = NetworkUtils.getIpAddress() == null ? "" : NetworkUtils.getIpAddress();
        log.network = network;

        LogTime logTime = new LogTime();
        // Both times are whole seconds. submit uses the server-corrected clock and phone uses the
        // device clock, for example 5999 ms gives 5.
        logTime.submit = (int) (DateUtils.getCurrentServerTime() / 1000);
        logTime.phone = (int) (System.currentTimeMillis() / 1000);
        log.logTime = logTime;

        // This first login value depends only on whether a session token exists (1 without, 2
        // with); the loginType switch below replaces it whenever a login type is known.
        if (TextUtils.isEmpty(UserInfoManager.getInstance().getAppSessionToken())) {
            log.login = 1;
        } else {
            log.login = 2;
        }

        GeoInfo geoInfo = new GeoInfo();
        // The city prefers the local geo ad code, then the remote ad code, and falls back to an
        // empty string when both are empty.
        if (!TextUtils.isEmpty(LocationHelper.getGeoInfo().getAdCode())) {
            geoInfo.city = LocationHelper.getGeoInfo().getAdCode();
        } else if (!TextUtils.isEmpty(LocationHelper.getRemoteAdCode())) {
            geoInfo.city = LocationHelper.getRemoteAdCode();
        } else {
            geoInfo.city = "";
        }
        // Each remaining geo string maps null to empty, so these fields are never null; ts is cast
        // straight to int without scaling.
        geoInfo.latitude = LocationHelper.getGeoInfo().getLatitude() == null ? "" : LocationHelper.getGeoInfo().getLatitude();
        geoInfo.longitude = LocationHelper.getGeoInfo().getLongitude() == null ? "" : LocationHelper.getGeoInfo().getLongitude();
        geoInfo.ts = (int) LocationHelper.getGeoInfo().getTs();
        geoInfo.baName = LocationHelper.getGeoInfo().getBaName() == null ? "" : LocationHelper.getGeoInfo().getBaName();
        geoInfo.baCenterPoint = LocationHelper.getGeoInfo().getBaCenterPoint() == null ? "" : LocationHelper.getGeoInfo().getBaCenterPoint();
        geoInfo.aoiCode = LocationHelper.getGeoInfo().getAoiCode() == null ? "" : LocationHelper.getGeoInfo().getAoiCode();
        geoInfo.aoiName = LocationHelper.getGeoInfo().getAoiName() == null ? "" : LocationHelper.getGeoInfo().getAoiName();
        geoInfo.aoiId = LocationHelper.getGeoInfo().getAoiId() == null ? "" : LocationHelper.getGeoInfo().getAoiId();
        geoInfo.aoiCenterPoint = LocationHelper.getGeoInfo().getAoiCenterPoint() == null ? "" : LocationHelper.getGeoInfo().getAoiCenterPoint();
        geoInfo.accuracy = LocationHelper.getGeoInfo().getAccuracy() == null ? "" : LocationHelper.getGeoInfo().getAccuracy();
        log.geoInfo = geoInfo;

        log.session = MApplication.getSession();
        // Pre-increments the shared counter and stores the new value, for example a counter at 4
        // stores 5 and stays at 5.
        log.eventCounter = ++MApplication.mEventCounter;

        // Known login types map to 1 through 6 and any other type maps to 0; a null type keeps the
        // token-based value set above.
        UserEntity.LoginType loginType = UserInfoManager.getInstance().getLoginType();
        if (loginType != null) {
            switch (loginType) {
                case visitor:
                    log.login = 1;
                    break;
                case Moblie:
                    log.login = 2;
                    break;
                case Wechat:
                    log.login = 3;
                    break;
                case QQ:
                    log.login = 4;
                    break;
                case SinaWeibo:
                    log.login = 5;
                    break;
                case QUICK_LOGIN:
                    log.login = 6;
                    break;
                default:
                    log.login=0;
                    break;
            }
        }
    }

    /**
     * onData 交给 fillFields，fillFields 交给 fillBean: 子类覆写其中一个来填本事件的字段
     */
    @Override
    public void onData(T t) {
        fillFields(t);
    }

    public void fillFields(T t) {
        fillBean(t);
    }

    /**
     * Does nothing by default, so an event that overrides none of onData, fillFields or fillBean
     * carries only the onInit fields.
     */
    public void fillBean(T t) {
    }
}
