/*
 * Answers calls made from Flutter through the AbsChannelMethod contract, reading native state such
 * as skin colours, device and user ids, app version, server environment, HTTPS and proxy settings.
 * It also forwards page views, exposures and events into DataAnalysisUtil, and eventCode/data
 * pairs onto RxBus. The class keeps no state of its own; only pv changes shared state, by setting
 * the global bury point.
 */
package com.sohu.quicknews.commonLib.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.flutter_native.AbsChannelMethod;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterDeviceInfoProvider extends AbsChannelMethod {
    private static final String TAG = "FlutterDeviceInfoProvid";

    @Override
    public Map<String, Integer> getColors(List<String> colorNames) {
        // Maps each requested colour name to a resolved colour; an exception stops the loop, but
        // entries already added are still returned.
        Map<String, Integer> colors = new HashMap<>();
        if (colorNames == null) {
            return colors;
        }
        try {
            for (String colorName : colorNames) {
                colors.put(colorName, InfoNewsSkinManager.getColor(MApplication.mContext.getResources()
                        .getIdentifier(colorName, "color", MApplication.mContext.getPackageName())));
            }
        } catch (Exception ignored) {
        }
        return colors;
    }

    @Override
    public void crashReport(String content) {
        // Wraps the Flutter message in FlutterException so it is reported as a caught exception.
        CrashReport.postCatchedException(new FlutterException(content));
    }

    @Override
    public String getDid() {
        return DeviceUtil.getInstance().getDid();
    }

    @Override
    public Boolean isDarkMode() {
        return InfoNewsSkinManager.isDarkMode();
    }

    @Override
    public String getGuessRule() {
        return BasicPrefs.getGuessRule();
    }

    @Override
    public String getUID() {
        // Any failure, for example missing user info, returns null instead of throwing across the
        // channel.
        try {
            return UserInfoManager.getUserInfo().getUserId();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getToken() {
        try {
            return UserInfoManager.getUserInfo().getAppSessionToken();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getAppVersion() {
        return DeviceUtil.getInstance().getAppVersionName();
    }

    @Override
    public boolean getForbidHttps() {
        // The default of 0 never forbids HTTPS; a stored time of 1000 ms with a current time of
        // 2000 ms returns true.
        long expire = SPUtil.INSTANCE.getLong("ver_timestamp", 0L);
        return expire > 0 && System.currentTimeMillis() > expire;
    }

    @Override
    public int getDomain() {
        // "dev", "debug" and "alpha" map to 0, 1 and 2; any other host name gives 3.
        String host = ServerHost.getServerHost();
        if (host.equals("dev")) {
            return 0;
        } else if (host.equals("debug")) {
            return 1;
        } else if (host.equals("alpha")) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public boolean getCapturePackageFlag() {
        // True when either JVM proxy property is non-empty.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(proxyHost) || !TextUtils.isEmpty(proxyPort);
    }

    @Override
    public String getProxyAddress() {
        return System.getProperty("http.proxyHost");
    }

    @Override
    public String getProxyPort() {
        return System.getProperty("http.proxyPort");
    }

    @Override
    public boolean pv(String pageName, String url, String originPageInfo, String originSuitableData) {
        // Builds the bury point from spmB, spmC, spmD and pvId in the JSON, logs the page view
        // with the parsed page info, and then stores the bury point as global; ev and event skip
        // that last step.
        JSONObject originBpinfo = JSON.parseObject(originSuitableData);
        String spmB = originBpinfo.getString("spmB");
        String spmC = originBpinfo.getString("spmC");
        String spmD = originBpinfo.getString("spmD");
        String pvId = originBpinfo.getString("pvId");
        BuryPointBean bpinfo = DataAnalysisUtil.getBury(spmB, spmC, spmD, pvId);
        DataAnalysisUtil.pv(pageName, url, JSON.parseObject(originPageInfo, PageInfoBean.class), bpinfo);
        DataAnalysisUtil.setGlobalBuryPointBean(bpinfo);
        return true;
    }

    @Override
    public boolean ev(String originPageInfo, String originSuitableData) {
        // Same parsing as pv, without touching the global bury point.
        JSONObject originBpinfo = JSON.parseObject(originSuitableData);
        String spmB = originBpinfo.getString("spmB");
        String spmC = originBpinfo.getString("spmC");
        String spmD = originBpinfo.getString("spmD");
        String pvId = originBpinfo.getString("pvId");
        BuryPointBean bpinfo = DataAnalysisUtil.getBury(spmB, spmC, spmD, pvId);
        DataAnalysisUtil.ev(JSON.parseObject(originPageInfo, PageInfoBean.class), bpinfo);
        return true;
    }

    @Override
    public boolean event(String action, String originPageInfo, String originSuitableData, String eventData) {
        JSONObject originBpinfo = JSON.parseObject(originSuitableData);
        String spmB = originBpinfo.getString("spmB");
        String spmC = originBpinfo.getString("spmC");
        String spmD = originBpinfo.getString("spmD");
        String pvId = originBpinfo.getString("pvId");
        BuryPointBean bpinfo = DataAnalysisUtil.getBury(spmB, spmC, spmD, pvId);
        // The action and the raw eventData string are passed through unparsed.
        DataAnalysisUtil.event(action, bpinfo, JSON.parseObject(originPageInfo, PageInfoBean.class), eventData);
        return true;
    }

    @Override
    public boolean getMasterSwitch() {
        // Always false.
        return false;
    }

    @Override
    public String getPvId() {
        return DeviceUtil.getInstance().generatePvId();
    }

    @Override
    public long getCurrentTimeMillis() {
        return TimeUtil.getCurrentTimeMillis();
    }

    @Override
    public boolean sendEvent(int eventCode, String data) {
        LogUtil.d(TAG, "sendEvent() called with: eventCode = [" + eventCode + "], data = [" + data + "]");
        // eventCode becomes requestTag and the string becomes data on a BaseEvent posted to the
        // default RxBus; the method always returns true.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = eventCode;
        baseEvent.data = data;
        RxBus.getDefault().post(baseEvent);
        return true;
    }
}
