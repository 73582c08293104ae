/*
 * Keeps one process-wide manager that registers a single broadcast receiver for package added,
 * removed and replaced events plus one custom action, and holds a queue of download tracking
 * parameters. Callers queue parameters with addAppInstallTracking, and init2 must run with a
 * Context so the receiver gets registered. When an added or replaced broadcast arrives, every
 * queued entry whose package name matches is reported as install-finished through ExposeReporter
 * and then dropped from the queue. The queue is shared between callers and the receiver, and all
 * reads and writes of it go through methods synchronized on the manager instance.
 */
package app.receiver;

import app.ad.util.Logger2;
import app.ad.util.ExposeReporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.util.bean.DownloadTrackingParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用广播接收类
 * <p/>
 */
public class AppReceiverManager {

    public static final String TAG = "AppReceiverManager";

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed manager.
     */
    public volatile static AppReceiverManager instance;

    public Context context;

    /**
     * Stays null until the first registration, and its non-null value is what stops a later init2
     * call from registering a second receiver.
     */
    public AppInstallReceiver receiver;
    /**
     * Entries wait here until a matching package broadcast arrives. Duplicates are allowed, and
     * one broadcast reports and removes every matching entry.
     */
    public volatile List<DownloadTrackingParams> pendingTrackings = new ArrayList<DownloadTrackingParams>();


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static AppReceiverManager getInstance() {
        if (instance == null) {
            synchronized (AppReceiverManager.class) {
                if (instance == null) {
                    instance = new AppReceiverManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initialize the AppReceiverManager and register the app receiver.
     */
    public void init2(Context context) {
        if (Logger2.debug) {
            Logger2.log(TAG, "init()");
        }

        // The stored context is overwritten on every call, even when registration below returns
        // early because a receiver already exists.
        this.context = context;
        registerAppReceiver2(context);
    }

    /**
     * 添加待安装完成打点的参数
     * @param params 所有监播参数
     */
    public synchronized void addAppInstallTracking(DownloadTrackingParams params) {
        if (Logger2.debug) {
            Logger2.log(TAG, "addAppInstallTracking");
        }

        // A null argument is ignored without error, so the queue never holds null entries.
        if (params != null) {
            if (Logger2.debug) {
                Logger2.log(TAG, "params = " + params);
            }
            pendingTrackings.add(params);
        }
    }

    /**
     * 安装完成时打点
     * @param params 所有监播参数
     */
    private synchronized void trackInstallFinish(DownloadTrackingParams params) {
        if (Logger2.debug) {
            Logger2.log(TAG, "installFinishTracking");
        }

        if (params != null) {
            if (Logger2.debug) {
                Logger2.log(TAG, "DownloadTrackingParams = " + params);
            }
            String uuid = params.getUuid();
            String packageName = params.getPackageName();
            List<MonitorEntity> list = params.getInstallFinish();
            // Reporting needs a non-empty package name; the uuid is only logged.
            if (!TextUtils.isEmpty(packageName)) {
              // Reports the install-finish monitor list, together with the entry's ad body, as an
              // installed event.
              ExposeReporter.reportInstalled(params.getAdBoby(), list);

                if (Logger2.debug) {
                    Logger2.log(TAG, "onInstallFinish packageName: " + packageName);
                }
            }

            if (Logger2.debug) {
                Logger2.log(TAG, "installFinishTracking, uuid = " + uuid);
                Logger2.log(TAG, "installFinishTracking, packageName = " + packageName);
            }
        }
    }

    /**
     * 根据包名触发安装完成打点
     * @param packageName 包名
     */
    private synchronized void trackByPackageName(String packageName) {
        if (Logger2.debug) {
            Logger2.log(TAG, "trackingByPackageName, packageName = " + packageName);
        }

        // After a removal at index i the later entries shift down by one, so i is decremented to
        // re-check the same slot. With entries [A(x), B(x)] and package x, A is removed at i=0, i
        // goes to -1 and then back to 0, and B is checked; without the decrement B would be
        // skipped.
        for(int i=0; i<pendingTrackings.size(); i++){
            DownloadTrackingParams params = pendingTrackings.get(i);
            if(params instanceof DownloadTrackingParams){
                DownloadTrackingParams dp = params;
                if(dp.getPackageName().equals(packageName)){
                    // trackInstallFinish locks the same monitor, and Java monitors are reentrant,
                    // so this nested call does not block.
                    trackInstallFinish(dp);
                    pendingTrackings.remove(dp);
                    i--;
                }
            }

        }

    }

    /**
     * 注册广播监听安装卸载
     */
    private void registerAppReceiver2(Context context) {
        if (Logger2.debug) {
            Logger2.log(TAG, "registerAppReceiver()");
        }
        if (receiver != null) {
            if (Logger2.debug) {
                Logger2.logMessage("registerAppReceiver: appReceiver has been registered");
            }
            return;
        }
        receiver = new AppInstallReceiver();
        IntentFilter filter = new IntentFilter();
        // Because a data scheme is also set, an intent only matches if its data URI uses the
        // package scheme, and that includes intents sent with the custom action.
        filter.addAction(AppInstallReceiver.ACTION);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // System package broadcasts carry a URI such as package:com.example.app, which this scheme
        // lets through.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    /**
     * 应用广播接收类
     * <p/>
     */
    public class AppInstallReceiver extends BroadcastReceiver {

        public static final String ACTION = "com.sohu.app.ads.download.broadcastreceiver.AppReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Logger2.debug) {
                Logger2.log(TAG, "onReceive");
            }
            try {
                //接收安装广播
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    if (Logger2.debug) {
                        Logger2.log(TAG, "监听到系统广播添加");
                    }

                    // For the data package:com.example.app the scheme-specific part is
                    // com.example.app, the name that queued entries are matched against.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (Logger2.debug) {
                        Logger2.log(TAG, "安装了:" + packageName + "包名的程序");
                    }

                    AppReceiverManager.this.trackByPackageName(packageName);
                }
                //接收卸载广播
                if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                    if (Logger2.debug) {
                        Logger2.log(TAG, "监听到系统广播移除");
                    }

                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (Logger2.debug) {
                        Logger2.log(TAG, "卸载了:" + packageName + "包名的程序");
                    }
                }
                //接收替换广播
                if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
                    if (Logger2.debug) {
                        Logger2.log(TAG, "监听到系统广播替换");
                    }

                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (Logger2.debug) {
                        Logger2.log(TAG, "替换了:" + packageName + "包名的程序");
                    }

                    AppReceiverManager.this.trackByPackageName(packageName);
                }
            } catch (Exception e) {
                Logger2.logError(TAG, e);
            }
        }
    }
}
