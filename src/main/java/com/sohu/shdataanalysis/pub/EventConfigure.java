/*
 * Sets up the analytics SDK once per main process and keeps its shared static state: the
 * Application context, the init flag and the two timers. ConfigureBuilder collects settings,
 * pushes them into CommonConfigureManager, UrlConfig and SHEVTimer, and then calls initSdk.
 * initSdk opens the database, device info and common config, then crash handling, the timers and
 * ANR monitoring, in that order. After initSdk the builder sets CommonConfig.channel to a fresh id
 * and reports an "open" event through EventReporter. destroy resets the flags and stops the
 * timers, so later EventReporter calls are dropped.
 */
package com.sohu.shdataanalysis.pub;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.sohu.shdataanalysis.SHTimerManager;
import com.sohu.shdataanalysis.anr.AnrManager;
import com.sohu.shdataanalysis.config.AnalysisConfig;
import com.sohu.shdataanalysis.crash.CrashHandler;
import com.sohu.shdataanalysis.database.DBManager;
import com.sohu.shdataanalysis.evcache.SHEVTimer;
import com.sohu.shdataanalysis.device.DeviceInfoManager;
import com.sohu.shdataanalysis.bean.CommonConfig;
import com.sohu.shdataanalysis.bean.DeviceConfig;
import com.sohu.shdataanalysis.bean.UserInfoBean;
import com.sohu.shdataanalysis.net.UrlConfig;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.DeviceInfo;
import com.sohu.shdataanalysis.utils.LocationUtil;
import com.sohu.shdataanalysis.utils.SharedPrefUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EventConfigure {
    /**
     * Copied from the builder's debug flag just before initSdk runs; initSdk creates and starts
     * the SHEVTimer instance only when this is true.
     */
    public static boolean monitorEnabled;
    private static Application application;
    /**
     * Stops initSdk from running twice; destroy clears it so a later initSdk call can run again.
     */
    private static volatile boolean initialized;
    private static SHTimerManager tracker;
    private static SHEVTimer crashReporter;

    /**
     * Returns null, after logging an error, until initSdk has stored the Application;
     * EventReporter passes this result straight to DeviceUtils.getNetType.
     */
    public static Context getContext() {
        if (application == null) {
            DebugLog.logError("请先在application中实例化SHEventConfigure");
            return null;
        }
        return application;
    }

    private static void initSdk(Application app) {
        if (initialized) {
            DebugLog.logError("SHEventConfigure 已经初始化init(),请勿重复操作!!!!!!");
            return;
        }

        if (app == null) {
            DebugLog.logError("SHEventConfigure初始化失败，application==null!");
            return;
        }

        String processName = DeviceInfo.getProcessName(app, android.os.Process.myPid());

        // If the process is not the one named after the package, or its name cannot be read, the
        // SDK stays uninitialized and application stays null.
        if (processName == null || !app.getPackageName().equals(processName)) {// 仅在主进程中初始化
            DebugLog.logError("SHEventConfigure 初始化进程为:" + processName + ",不在主进程中!");
            return;
        }
        application = app;
        // EventReporter drops every report while AnalysisConfig.enabled is true, so setting it to
        // false here lets reports through; destroy sets it back to true.
        AnalysisConfig.enabled = false;

        // The database, device info and common config are set up first, then the crash handler and
        // the timers; initialized becomes true only after all of these.
        DBManager.init(application);
        DeviceInfoManager.init5(application);

        CommonConfigureManager.init6(application);
        // 初始化CrashHandler
        CrashHandler.getInstance().init();

        // 实例化SHTimerManager
        tracker = SHTimerManager.getInstance(application);
        if (tracker != null) {
            tracker.start();
        }
        // monitorEnabled is read here, so the builder must write it before it calls initSdk.
        if (monitorEnabled) {
            crashReporter = SHEVTimer.getInstance4(application);
            if (crashReporter != null) {
                crashReporter.start8();
            }
        }
        initialized = true;
        // ANR monitoring is started in FRAME mode with logging on, a check interval of 1000L and a
        // timeout of 5000L, as passed to the builder.
        AnrManager.start(new AnrManager.AnrManagerBuilder(application)
                .setMonitorMode(AnrManager.MonitorMode.FRAME)
                .setLogEnabled(true)
                .setCheckInterval(1000L)
                .setTimeout(5000L)
                .setListener(new AnrManager.AnrListener() {
                    @Override
                    public void onAnr(String[] traces, String appInfo, long... histories) {
                        // Only the first trace is put into the JSON under "message"; a null or
                        // empty trace array is ignored.
                        if (traces != null && traces.length > 0) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("message", traces[0]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
        );

        DebugLog.logVerbose("SHEventConfigure run  on thread-->" + Thread.currentThread().getName());
    }

    /**
     * CommonConfig.channel becomes the sessionId of every report built by EventReporter.
     */
    public static void setChannel(String channel) {
        CommonConfig.channel = channel;
    }

    /**
     * A null bean stores an empty string under "userInfo"; otherwise its JSON text is stored,
     * written through the stored Application.
     */
    public static void setUserInfo(UserInfoBean userInfoBean) {
        if (null == userInfoBean) {
            SharedPrefUtils.putParam2(application, "userInfo", "");
        } else {
            SharedPrefUtils.putParam2(application, "userInfo", userInfoBean.toJson().toString());
        }
    }

    /**
     * Clears initialized and sets AnalysisConfig.enabled so later reports return early. It then
     * stops each timer that was created and closes the database.
     */
    public static void destroy() {
        initialized = false;
        AnalysisConfig.enabled = true;
        if (crashReporter != null) {
            crashReporter.stop4();
        }
        if (tracker != null) {
            tracker.stop();
        }
        DBManager.close();
        DebugLog.logVerbose("SHEventConfigure --> onDestroy()");
    }

    /**
     * Most settings stay in the builder until start. The exceptions are setSessionTimeout,
     * setSpmIdValue and printLog, which write global config as soon as they are called.
     */
    public static class ConfigureBuilder {
        private boolean debugMode = false;
        private boolean secure = false;
        private String appVersion = "1.0.0";
        private String sdkVersion = "1.0.0";
        private String productId = "";
        private String channel = "";
        private String deviceId = "";
        private String appKey = "";
        private String spmId = "";
        private String spmA;
        /**
         * Handed to SHEVTimer.setPeriod in start; the default is 3000.
         */
        private long reportInterval = 3000;

        private Application application;

        public ConfigureBuilder(Application application) {
            this.application = application;
        }

        /**
         * 单位毫秒，仅大于0时生效
         *
         * @param millis 毫秒
         */
        public ConfigureBuilder setSessionTimeout(long millis) {

            // Zero or negative values are ignored, and the current
            // AnalysisConfig.uploadIntervalMillis is kept.
            if (millis > 0) {
                AnalysisConfig.uploadIntervalMillis = millis;
            }
            return this;
        }

        private ConfigureBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }


        private ConfigureBuilder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }


        public ConfigureBuilder setProductId(String productId) {
            this.productId = productId;
            return this;
        }


        public ConfigureBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }


        public ConfigureBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }


        public ConfigureBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ConfigureBuilder setSpmId(String spmId) {
            this.spmId = spmId;
            return this;
        }

        public ConfigureBuilder setSpmA(String spmA) {
            this.spmA = spmA;
            return this;
        }

        public ConfigureBuilder setReportInterval(long reportInterval) {
            this.reportInterval = reportInterval;
            return this;
        }

        public ConfigureBuilder setSpmIdValue(String idValue) {
            // Written straight to DeviceConfig; if the value is still empty when start runs, start
            // fills it from BuryPointUtils.getSuv.
            DeviceConfig.spmIdValue = idValue;
            return this;
        }

        /**
         * sdk里打印log的开关, written to DebugLog immediately.
         */
        public ConfigureBuilder printLog(boolean print) {
            DebugLog.printEnabled = print;
            return this;
        }

        public ConfigureBuilder setDebug(boolean debug) {
            this.debugMode = debug;
            return this;
        }

        public ConfigureBuilder setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }


        /**
         * Returns early, with only an error log, when application is null, spmA is empty or the
         * process is not the main one. The location request comes before the process check, so it
         * can still be issued in a process where start then stops.
         */
        public void start() {
            DebugLog.logVerbose("SHEventConfigure.Builder#start()");
            if (application == null) {
                DebugLog.logError("SHEventConfigure.Builder#start() application: 不能为空!");
                return;
            }

            if (TextUtils.isEmpty(spmA)) {
                DebugLog.logError("SHEventConfigure.Builder#start() spmA: 不能为空!");
                return;
            }

            // An explicit setSpmIdValue call takes precedence; getSuv is consulted only when
            // nothing was set.
            if (TextUtils.isEmpty(DeviceConfig.spmIdValue)) {
                DeviceConfig.spmIdValue = BuryPointUtils.getSuv(application);
            }

            // Location is requested only on API 23 or later, and only when both fine and coarse
            // location permissions are granted; below API 23 no request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PackageManager.PERMISSION_GRANTED == application.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) && PackageManager.PERMISSION_GRANTED == application.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    LocationUtil.requestLocation(application, new LocationUtil.LocationCallBack() {
                        @Override
                        public void onLocation(Location location) {
                            // Latitude is stored through setFallbackAddress and longitude through
                            // setFallbackCoordinate; a failed request is ignored.
                            LocationUtil.setFallbackAddress(String.valueOf(location.getLatitude()));
                            LocationUtil.setFallbackCoordinate(String.valueOf(location.getLongitude()));
                        }

                        @Override
                        public void onLocationError(String errorMsg) {

                        }
                    });
                }
            }

            String processName = DeviceInfo.getProcessName(application, android.os.Process.myPid());
            if (processName == null || !application.getPackageName().equals(processName)) {// 仅在主进程中初始化
                DebugLog.logError("SHEventConfigure.Builder#start() 初始化进程为:" + processName + " 不在主进程中!");
                return;
            }
            // enable boolean
            EventConfigure.monitorEnabled = debugMode;
            // url configure
            UrlConfig.setTestMode(secure);

            // Each builder field goes to the CommonConfigureManager setter on the same line, in
            // exactly the pairing written here.
            CommonConfigureManager.setLogVersion(appVersion);
            CommonConfigureManager.setProductKey(sdkVersion);
            CommonConfigureManager.setAppVersion(productId);
            CommonConfigureManager.setAppName(appKey);
            CommonConfigureManager.setAppId(channel);
            CommonConfigureManager.setDistributionId(spmId);
            CommonConfigureManager.setPageReferrer(deviceId);
            CommonConfigureManager.setSiteCode(spmA);

            // Must come before initSdk, which starts the SHEVTimer when monitorEnabled is true.
            SHEVTimer.setPeriod(reportInterval);
            // initSdk can return early, for example when already initialized, yet start still goes
            // on to set the channel and send the open event.
            EventConfigure.initSdk(application);
            // 拼接sessionid
            EventConfigure.setChannel(BuryPointUtils.generateId());
            // Builds aext as {"type":"open"} through EventReporter.toJson and sends it as event
            // code "8030". spmCnt is set to the default spm; for example, siteCode "x" gives
            // "x.0.0.0.0".
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "open");
            BuryPointBean buryPointBean = new BuryPointBean();
            buryPointBean.deviceInfo = SpmHelper.getDefaultSpm();
            EventReporter.reportEvent("8030", buryPointBean, null, EventReporter.toJson(map));
        }
    }
}
