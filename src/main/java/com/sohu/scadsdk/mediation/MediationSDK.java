/*
 * Initialises the shared context and the base SDK, then starts a config update and, when it ends,
 * hands the per-platform init values to the caller's listener. It also keeps a thread-guarded
 * record of which ad platforms are initialised. It stores an app id string and passes an OAID
 * through to BaseSDK.
 */
package com.sohu.scadsdk.mediation;

import android.content.Context;

import com.sohu.scadsdk.base.BaseSDK;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.MConfig;
import com.sohu.scadsdk.mconfig.MConfigUpdateListener;
import com.sohu.scadsdk.mconfig.bean.MConfigBean;
import com.sohu.scadsdk.mediation.core.loader.Preloader;
import com.sohu.scadsdk.utils.ContextUtils;

import java.util.HashMap;
import java.util.Map;

public class MediationSDK {

    /**
     * 初始化的SDK记录
     */
    private static Map<String, Boolean> sInitSDK = new HashMap<String, Boolean>();
    /**
     * Stays an empty string until setGdtAppId is called.
     */
    private static String S_GDT_APP_ID = "";

    public static void init(Context context, String mobileAppId, String mobileAppName, String channelCode, final MSDKInitListener listener) {
        ContextUtils.init(context.getApplicationContext());
        BaseSDK.init(mobileAppId, mobileAppName, channelCode);
        final long startTime = System.currentTimeMillis();
        // The listener is called only from updateOver. startTime lets the log show how long the
        // update took, and a null listener just skips the callback.
        MConfig.updateConfig(new MConfigUpdateListener() {
            @Override
            public void updateOver() {
                MLog.e("MediationSDK", "update config cost time :" + (System.currentTimeMillis() - startTime));
                if (listener != null) {
                    long start2 = System.currentTimeMillis();
                    // The init values are read from MConfigBean only here, after the update has
                    // finished.
                    listener.onInitOver(MConfigBean.getAdInitCtr());
                    MLog.e("MediationSDK", "init third sdk cost time:" + (System.currentTimeMillis() - start2));
                }
            }
        });
    }

    /**
     * 预加载广告
     */
    public static void preload() {
        Preloader.preload();
    }

    public static void setAdInit(String adtype) {
        // Both accessors lock on the map itself so that puts and gets from different threads do
        // not interleave.
        synchronized (sInitSDK) {
            sInitSDK.put(adtype, true);
        }
    }

    public static boolean isAdInit(String adType) {
        synchronized (sInitSDK) {
            Boolean init = sInitSDK.get(adType);
            // A type that was never passed to setAdInit has no entry and reads as false.
            if (init != null) {
                return init;
            } else {
                return false;
            }
        }
    }

    public static void setGdtAppId(String appId) {
        S_GDT_APP_ID = appId;
    }

    public static String getGdtAppId() {
        return S_GDT_APP_ID;
    }

    public static void setOAID(String oaid) {
        MLog.i("MediationSDK", "set oaid, value :" + oaid);
        BaseSDK.setOaid(oaid);
    }
}
