/*
 * Writes app-wide report parameters into the static fields of CommonConfig. Public setters store
 * values directly. init6 fills the log version, app name, id, version, unique id and carrier, and
 * the loaders for name, id and version keep any value that is already non-empty. So setters called
 * before init6 take precedence over values read from the package, while setters called after it
 * overwrite them.
 */
package com.sohu.shdataanalysis.pub;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.CommonConfig;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.DeviceInfo;
import com.sohu.shdataanalysis.utils.UniqueIdUtil;

/**
 * 公用的一些参数配置
 */
public class CommonConfigureManager {

    /**
     * Default passed to init6. Calling setLogVersion before init6 replaces it.
     */
    private static String logVersion = "1.0.1";

    public static final String USER_ID_KEY = "user_id";

    public static void setLogVersion(String version) {
        logVersion = version;
    }

    /**
     * The product key is stored as CommonConfig.cacheTag.
     */
    public static void setProductKey(String key){
        CommonConfig.cacheTag = key;
    }

    public static void setAppVersion(String appVersion) {
        CommonConfig.appVersion = appVersion;
    }

    public static void setAppName(String appName) {
        CommonConfig.appName = appName;
    }

    public static void setAppId(String appId) {
        CommonConfig.appId = appId;
    }

    public static void setSiteCode(String siteCode) {
        CommonConfig.siteCode = siteCode;
    }

    public static void setDistributionId(String distributionId) {
        CommonConfig.distributionId = distributionId;
    }

    /**
     * A null context logs an error and leaves all fields unchanged. Calling it again keeps the
     * name, id and version but generates a new unique id each time.
     */
    public static void init6(Context context){
        if(context==null){
            DebugLog.logError("CommonConfigureManager  init() context==null");
            return;
        }

        applyLogVersion(logVersion);//log_version
        loadAppName(context);//app_name
        loadAppId(context); //app_id
        loadAppVersion(context);   //app_version
        CommonConfig.uniqueId = UniqueIdUtil.generateUniqueId();//unique_id
        // The carrier is looked up with the context held by EventConfigure, not the argument.
        CommonConfig.carrier = DeviceInfo.getOperatorName(EventConfigure.getContext()); //运营商名字

    }

    /**
     * An empty version is logged and ignored, keeping the previous CommonConfig.logVersion.
     */
    private static void applyLogVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            DebugLog.logError("CommonConfigureManager  getLogVersion() log_version==null");
            return;
        }

        CommonConfig.logVersion = version;
    }

    public static void setPageReferrer(String pageReferrer) {
        CommonConfig.pageReferrer = pageReferrer;
    }

    public static void clearPageReferrer(){
        // Cleared to an empty string rather than null.
        CommonConfig.pageReferrer = "";
    }

    private static void loadAppName(Context context) {
        if (context == null) {
            DebugLog.logError("CommonConfigureManager  getAPPName() context==null");
            return;
        }

        if (!TextUtils.isEmpty(CommonConfig.appName)) {
            return;
        }

        // 获取app_name
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Reads the application label through its resource id when one is declared, so the name
            // follows the current locale's resources.
            int labelRes = packageInfo.applicationInfo.labelRes;
            // An app without a label resource id falls back to the label that PackageManager
            // reports.
            CommonConfig.appName = labelRes != 0 ? context.getResources().getString(labelRes)
                    : context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private static void loadAppId(Context context) {
        if (context == null) {
            DebugLog.logError("CommonConfigureManager  getAPPID() context==null");
            return;
        }

        if (!TextUtils.isEmpty(CommonConfig.appId)) {
            return;
        }

        // 获取app id
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The app id is the package name.
            CommonConfig.appId = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取app verison
     *
     * @param context context
     */
    public static void loadAppVersion(Context context) {
        if (context == null) {
            DebugLog.logError("CommonConfigureManager  getAPPVersion() context==null");
            return;
        }

        if (!TextUtils.isEmpty(CommonConfig.appVersion)) {
            return;
        }

        // 获取app versison
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The catch handles any exception, so a failed lookup leaves appVersion as it was.
            CommonConfig.appVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取AppDistriID
     *
     * @param context context
     */
    public static void loadDistributionId(Context context) {

        // Not called by init6, and unlike the other loaders it overwrites any existing
        // distributionId. An app with no meta-data makes getString throw, and that exception is
        // caught, leaving the field unchanged.
        if (context == null) {
            DebugLog.logError("CommonConfigureManager  getAPPDistriID() context==null");
            return;
        }

        PackageManager manager;
        ApplicationInfo applicationInfo;
        try {
            manager = context.getPackageManager();
            applicationInfo = manager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                // 读取渠道eg：UMENG_CHANNEL
                CommonConfig.distributionId = applicationInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
