/*
 * Fetches the mediation ad configuration from the server and answers per-position lookups from it.
 * updateConfig requests the URL built by MConfigRequestParams.getParams. On success the body is
 * parsed and stored through MConfigFile; on failure or an empty body the previously stored file is
 * loaded instead. Both paths run on a newly started thread and then call the optional listener's
 * updateOver. getConfigByPos and getConfigIds read through MConfigFile.getConfigContent, which
 * returns the in-memory map when it has entries and otherwise parses the file.
 */
package com.sohu.scadsdk.mconfig;

import android.os.Looper;
import android.text.TextUtils;

import com.sohu.scadsdk.base.net.INetWorkExecuter;
import com.sohu.scadsdk.base.net.MNetWorkExecuter;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.bean.MConfigBean;
import com.sohu.scadsdk.mconfig.bean.MConfigRequestParams;

import java.util.Map;

public class MConfig {

    private static String TAG = "MConfig";

    /**
     * updateListener may be null. When present, updateOver is called on every success or failure
     * path, after the store or fallback load has been attempted, whether or not those steps threw.
     */
    public static void updateConfig(MConfigUpdateListener updateListener) {
        MLog.i(TAG, "begin update mediation config");
        MNetWorkExecuter.reuqestString(getRequestConfigUrl(), null, new INetWorkExecuter.INetWorkExecuterListener<String>() {
            @Override
            public void onSuccess(final String obj) {
                MLog.i(TAG, "mediation config load success\n" + obj);
                new Thread("mediation_init_thread_s") {
                    @Override
                    public void run() {
                        // Looper.prepare gives this thread a message queue, and the Looper.loop
                        // call at the end keeps the thread running that queue after updateOver
                        // returns; nothing here quits it.
                        Looper.prepare();
                        try {
                            // A null or empty body is not written over the stored file; the stored
                            // copy is read back instead.
                            if (!TextUtils.isEmpty(obj)) {
                                MConfigFile.updateFileContent(obj);
                            } else {
                                try {
                                    MConfigFile.getConfigContent();
                                } catch (Exception e) {
                                    MLog.ex(e);
                                }
                            }
                        } catch (Exception e) {
                            // If parsing or writing the new body throws, fall back to the
                            // previously stored file so lookups can still find a config.
                            MLog.ex(e);
                            try {
                                MConfigFile.getConfigContent();
                            } catch (Exception ex) {
                                MLog.ex(ex);
                            }
                        }
                        if (updateListener != null) {
                            updateListener.updateOver();
                        }
                        Looper.loop();
                    }
                }.start();
            }

            @Override
            public void onFailed() {
                MLog.i(TAG, "mediation config load failed");
                new Thread("mediation_init_thread_f") {
                    @Override
                    public void run() {
                        Looper.prepare();
                        try {
                            MConfigFile.getConfigContent();
                        } catch (Exception e) {
                            MLog.ex(e);
                        }
                        if (updateListener != null) {
                            updateListener.updateOver();
                        }
                        Looper.loop();
                    }
                }.start();
            }
        }, false);
    }

    /**
     * Returns null when positionId has no entry, when no config could be loaded, or when loading
     * throws; the exception is logged, not rethrown.
     */
    public static MConfigBean getConfigByPos(String positionId) {
        MConfigBean result = null;
        try {
            Map<String, MConfigBean> configCache = MConfigFile.getConfigContent();
            if (configCache != null) {
                result = configCache.get(positionId);
            }
        } catch (Exception e) {
            MLog.ex(e);
        }
        return result;
    }

    /**
     * When a config is cached, this is the same map MConfigFile holds in memory, not a copy; it is
     * null when nothing could be loaded.
     */
    public static Map<String, MConfigBean> getConfigIds() {
        Map<String, MConfigBean> result = null;
        try {
            result = MConfigFile.getConfigContent();
        } catch (Exception e) {
            MLog.ex(e);
        }
        return result;
    }

    private static String getRequestConfigUrl() {
        return MConfigRequestParams.getParams();
    }
}
