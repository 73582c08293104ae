package com.sohu.quicknews.commonLib.init;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.MiitHelper;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.passport.sdk.PassportSDKUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.quicknews.commonLib.switchproxy.YunqingSwitchProxy;
import com.sohu.quicknews.configModel.ConfigManager;
import com.sohu.quicknews.shareModel.platform.ShareManager;
import com.sohu.scadsdk.general.SohuAdSDK;
import com.sohu.scadsdk.general.model.AdError;
import com.sohu.scadsdk.general.model.MediationInfo;
import com.tencent.bugly.crashreport.CrashReport;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

//涉及隐私政策信息
public class SensitiveInitUtil {
    /**
     * Fully qualified class name, used as the log tag in initDeviceInfo.
     */
    public static final String TAG = SensitiveInitUtil.class.getName();

    /**
     * The app id registered with the passport server.
     */
    private static final String PASSPORT_APP_ID = "YOUR_PASSPORT_APP_ID";

    /**
     * The app id registered with the mediation ad server, and the ids of the three ad platforms.
     */
    private static final String AD_APP_ID = "YOUR_AD_APP_ID";
    private static final String TOUTIAO_APP_ID = "YOUR_TOUTIAO_APP_ID";
    private static final String BAIDU_APP_ID = "YOUR_BAIDU_APP_ID";
    private static final String GDT_APP_ID = "YOUR_GDT_APP_ID";

    /**
     * Sequence number of the tag request, echoed back to JiGuangMessageReceiver.onTagOperatorResult.
     */
    private static int jiGuangSequence = 0;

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
     * Starts the SDKs that depend on the user's privacy choices. The device info init runs
     * through an Observable rather than directly in this method.
     */
    public static void init(final Application application) {
        // The process name is compared with the package name to tell the main process apart.
        final String currentProcessName = SystemUtil.getProcessName(application, android.os.Process.myPid());
        final String packageName = SystemUtil.getAppPackageName(application);

        //初始化OAID获取
        MiitHelper.initOaid(application);
        //开关初始化
        AdSwitchProxy.getInstance().initialize(application);
        initAdSdk(application);
        YunqingSwitchProxy.getInstance().initialize(application);
        // 各个业务配置
        ConfigManager.init();
        // A null process name counts as the main process, so crash upload stays on when the name
        // can't be resolved.
        initBugly(application, currentProcessName == null || currentProcessName.equals(packageName));
        /**
         * 初始化通行证
         */
        initPassport(application);
        /**
         * 初始化分享SDK
         */
        ShareManager.getInstance();
        /**
         * 启动后台线程执行初始化
         */
        initDeviceInfoInBackground(application);

    }

    private static void initPlaceholder(final Application application) {
    }

    /**
     * Exceptions thrown by initDeviceInfo are caught by Observable.create and delivered as an error,
     * so they never propagate out of init.
     */
    private static void initDeviceInfoInBackground(final Application application) {
        Observable.create(e -> initDeviceInfo(application, e))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> { }, t -> LogUtil.e(TAG, "device info init failed: " + t));
    }

    private static void initAdSdk(final Application application) {
        MediationInfo mediationInfo = new MediationInfo(application.getString(R.string.app_name), TOUTIAO_APP_ID, BAIDU_APP_ID, GDT_APP_ID);
        SohuAdSDK.init(application, AD_APP_ID, null, MiitHelper.getOaid(application), mediationInfo, new SohuAdSDK.InitListener() {
            @Override
            public void onSuccess(SohuAdSDK.InitInfo initInfo) {
                LogUtil.d(TAG, "ad sdk mediation started");
            }

            @Override
            public void onError(AdError error) {
                LogUtil.e(TAG, "ad sdk init failed: " + error);
            }
        });
    }

    private static void initBugly(final Context context, boolean isMainProcess) {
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
            CrashReport.initCrashReport(context, getTestAppId(), true, userStrategy);
        } else {
            CrashReport.initCrashReport(context, getReleaseAppId(), false, userStrategy);
        }

    }

    /**
     * Maps the server host to a passport environment and key. "online", "alpha" and any unknown
     * host use the release environment with the release key. Only "dev" and "debug" use the test
     * environment and the debug key. A null host makes the String switch throw
     * NullPointerException.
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
                appKey = CommonLibrary.getInstance().getPassportReleaseKey();
                break;
            case "dev":
            case "debug":
                appKey = CommonLibrary.getInstance().getPassportDebugKey();
                isReleaseEnv = false;
                break;
            default:
                isReleaseEnv = true;
                appKey = CommonLibrary.getInstance().getPassportReleaseKey();
        }

        PassportSDKUtil passportSDKUtil = PassportSDKUtil.getInstance();
        passportSDKUtil.setEnvironment(context, isReleaseEnv);
        // With no saved gid the app registers without one. Otherwise the saved gid is passed along
        // with the app id, key and version.
        if (TextUtils.isEmpty(gid)) {
            passportSDKUtil.registerApp(context, PASSPORT_APP_ID, appKey, CommonLibrary.getInstance().getAppVersion());
        } else {
            passportSDKUtil.registerAppIdAndKey(context, PASSPORT_APP_ID, appKey, CommonLibrary.getInstance().getAppVersion(), gid);
        }
    }

    /**
     * Always emits one empty item and completes, so a subscriber sees completion.
     */
    private static void initDeviceInfo(final Application application, ObservableEmitter e) throws Exception {
        // BaseApplication.mContext must already be set. If it is null, this line throws and the
        // chain ends in an error before device info is initialised.
        LogUtil.logWarnWithTag(TAG, " BaseApplication.mContext 1 = " + BaseApplication.mContext.toString());
        DeviceUtil.getInstance().getDid();

        e.onNext("");
        e.onComplete();
    }

    /**
     * Starts the JiGuang push SDK. Called when the push client registers.
     */
    public static void initJiGuangSdk() {
        JPushInterface.init(MApplication.mContext);
    }

    /**
     * Tags this device with the app version and the channel, so pushes can be aimed at them. A
     * failed request is retried by JiGuangMessageReceiver.
     */
    public static void jiGuangSetTag() {
        Set<String> tags = new HashSet<>();
        tags.add(CommonLibrary.getInstance().getAppVersion());
        tags.add(DeviceUtil.getInstance().getChannel(MApplication.mContext));
        JPushInterface.setTags(MApplication.mContext, ++jiGuangSequence, tags);
    }
}
