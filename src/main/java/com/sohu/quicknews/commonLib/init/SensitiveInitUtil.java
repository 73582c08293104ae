package com.sohu.quicknews.commonLib.init;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.sohu.businesslibrary.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.businesslibrary.configModel.ConfigManager;
import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.MiitHelper;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.passport.sdk.PassportSDKUtil;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.sharelibrary.init.ShareLibrary;
import com.sohu.sharelibrary.init.UMengInitManager;
import com.sohu.sharelibrary.utils.ShareManager;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

//涉及隐私政策信息
public class SensitiveInitUtil {
    /**
     * Fully qualified class name, used as the log tag in initShareSdk.
     */
    public static final String TAG = SensitiveInitUtil.class.getName();

    /**
     * Picks the Bugly app id key from the app name. "2" and "4" get their own keys, and any other
     * name, null included, gets the default key.
     */
    private static String getReleaseAppId() {
        if ("2".equals(CommonLibrary.getInstance().getAppName())) {
            return "BUGLY_APP_ID_RELEASE_2";
        } else if ("4".equals(CommonLibrary.getInstance().getAppName())) {
            return "BUGLY_APP_ID_RELEASE_4";
        }
        return "BUGLY_APP_ID_RELEASE";
    }

    /**
     * Same mapping as getReleaseAppId, but for the test keys.
     */
    private static String getTestAppId() {
        if ("2".equals(CommonLibrary.getInstance().getAppName())) {
            return "BUGLY_APP_ID_TEST_2";
        } else if ("4".equals(CommonLibrary.getInstance().getAppName())) {
            return "BUGLY_APP_ID_TEST_4";
        }
        return "BUGLY_APP_ID_TEST";
    }

    /**
     * Starts the SDKs that depend on the user's privacy choices. Bugly and the full UMeng init
     * each check a privacy policy flag first. The full share SDK init runs through an Observable
     * rather than directly in this method.
     */
    public static void init(final Application application) {
        // The process name is compared with the package name to tell the main process apart.
        final String currentProcessName = SystemUtil.getProcessName(application, android.os.Process.myPid());
        final String packageName = SystemUtil.getPackageName(application);

        //初始化OAID获取
        MiitHelper.initOaid(application);
        //开关初始化
        AdSwitchProxy.getInstance().init(application);
        // 各个业务配置
        ConfigManager.loadConfig();
        // A null process name counts as the main process, so crash upload stays on when the name
        // can't be resolved.
        initBugly(application, currentProcessName == null || currentProcessName.equals(packageName));
        /**
         * 初始化通行证
         */
        initPassport(application);
        /**
         * 前台简单初始化友盟的环境，后台再初始化
         */
        ShareManager.getInstance();
        // This is only a pre-init on the calling thread. The full init with platform keys happens
        // in initShareSdk, and only when the share privacy policy is enabled.
        UMengInitManager.preInit(application, ShareLibrary.getInstance().getUmengAppKey(), DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication()));
        /**
         * 启动后台线程执行初始化
         */
        initShareInBackground(application);//初始化分享SDK

    }

    private static void initPlaceholder(final Application application) {
    }

    /**
     * Exceptions thrown by initShareSdk are caught by Observable.create and delivered as an error,
     * so they never propagate out of init.
     */
    private static void initShareInBackground(final Application application) {
        Observable.create(e -> initShareSdk(application, e))
                .H5(Schedulers.e()).Z3(AndroidSchedulers.mainThread())
                .B5();
    }

    /**
     * Returns early, with no crash reporting for this launch, unless the optimisation-improvement
     * privacy policy is enabled.
     */
    private static void initBugly(final Context context, boolean isMainProcess) {
        boolean isOptimizationImprovementEnable = PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_OPTIMIZATION_IMPROVEMENT_ENABLE);

        if (!isOptimizationImprovementEnable) {
            return;
        }

        // 创建Bugly上报策略实例
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);

        // App version, channel and device id are attached to every report.
        userStrategy.setAppVersion(CommonLibrary.getInstance().getAppVersion());//参考你App的发布版本
        // app的发布渠道
        userStrategy.setAppChannel(DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication()));
        // 设备 ID
        userStrategy.setDeviceID(DeviceUtil.getInstance().getDeviceId());
        //设置Crash发生时回调接口，返回值为补充的用户数据，最终数据会在bug的extraMessage字段中显示。
        userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                // LinkedHashMap keeps the extra entries in insertion order.
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                //注意此接口内不能做耗时操作，否则可能被系统杀掉，导致记录重要信息的时间不足，比如导致自定义ANR采集不到trace堆栈数据。
                map.put("currentThread", Thread.currentThread().getName());
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                // Every Java platform supports UTF-8, so the null return only satisfies the
                // checked exception.
                try {
                    //注意此接口内不能做耗时操作，否则可能被系统杀掉，导致记录重要信息的时间不足，比如导致自定义ANR采集不到trace堆栈数据。
                    return ("Extra data.").getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });

        //只在主进程上报
        userStrategy.setUploadProcess(isMainProcess);

        if (CommonLibrary.getInstance().isDebug()) {
            //bugly 初始化
            CrashReport.initCrashReport(context, getReleaseAppId(), true, userStrategy);
        } else {
            CrashReport.initCrashReport(context, getTestAppId(), false, userStrategy);
        }

    }

    /**
     * Maps the server host to a passport environment and key. "online", "alpha" and any unknown
     * host use the release environment with the online key. Only "dev" and "debug" use the test
     * key. A null host makes the String switch throw NullPointerException.
     */
    private static void initPassport(Context context) {
        // An empty string means no gid was saved.
        String gid = SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid");
        String appKey;
        boolean isReleaseEnv;
        switch (ServerHost.getServerHost()) {
            case "online":
            case "alpha":
                isReleaseEnv = true;
                appKey = CommonLibrary.getInstance().getOnlineAppKey();
                break;
            case "dev":
            case "debug":
                appKey = CommonLibrary.getInstance().getTestAppKey();
                isReleaseEnv = false;
                break;
            default:
                isReleaseEnv = true;
                appKey = CommonLibrary.getInstance().getOnlineAppKey();
        }

        PassportSDKUtil passportSDKUtil = PassportSDKUtil.getInstance();
        passportSDKUtil.setEnvironment(context, isReleaseEnv);
        // With no saved gid the app registers without one. Otherwise the saved gid is passed along
        // with the app id, key and version.
        if (TextUtils.isEmpty(gid)) {
            passportSDKUtil.registerApp(context, String.valueOf(CommonLibrary.getInstance().getAppId()), appKey, CommonLibrary.getInstance().getAppVersion());
        } else {
            passportSDKUtil.registerAppIdAndKey(context, String.valueOf(CommonLibrary.getInstance().getAppId()), appKey, CommonLibrary.getInstance().getAppVersion(), gid);
        }
    }

    /**
     * Always emits one empty item and completes, whether or not UMeng was initialised, so a
     * subscriber sees completion in both cases.
     */
    private static void initShareSdk(final Application application, ObservableEmitter e) throws Exception {
        // BaseApplication.mContext must already be set. If it is null, this line throws and the
        // chain ends in an error before device info is initialised.
        LogUtil.logWarnWithTag(TAG, " BaseApplication.mContext 1 = " + BaseApplication.mContext.toString());
        DeviceUtil.getInstance().initDeviceInfo();
        boolean isSharePrivacyPolicyEnable = PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE);
        if (isSharePrivacyPolicyEnable) {
            UMengInitManager.init(application
                    , ShareLibrary.getInstance().getFileProvider()
                    , ShareLibrary.getInstance().getUmengAppKey()
                    , ShareLibrary.getInstance().getChannel()
                    , ShareLibrary.getInstance().getWeixinAppId()
                    , ShareLibrary.getInstance().getWeixinAppSecret()
                    , ShareLibrary.getInstance().getQqAppId()
                    , ShareLibrary.getInstance().getQqAppKey()
                    , ShareLibrary.getInstance().getWeiboAppKey()
                    , ShareLibrary.getInstance().getWeiboAppSecret()); //初始化友盟
        }

        e.onNext("");
        e.onComplete();
    }
}
