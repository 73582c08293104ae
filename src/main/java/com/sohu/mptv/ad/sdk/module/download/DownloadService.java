/*
 * Runs a started Android service that drives APK downloads recorded in a content-provider table.
 * Each command intent carries a url and an action, and onStartCommand hands it to a background
 * executor. There processDownload reloads every row into downloadInfos, prunes stale rows and
 * files, drops tasks whose rows are gone, then starts, stops, resumes or deletes the task for that
 * url, based on the row's state or a delete action. Each task reports through a DownloadNotifier,
 * which writes states back to the table, keeps one notification per url, forwards callbacks to
 * listeners held by ApkDownloadManager, and on completion fires tracking and opens the installer.
 * Switching from WiFi to mobile data, or finding an empty table, stops every task and the service.
 */
package com.sohu.mptv.ad.sdk.module.download;

import app.ad.player.tracker.callback.ExposeTracker;
import app.ad.util.ApkInstallUtil;
import app.ad.util.Logger2;
import app.ad.util.TaskExecutor;
import app.download.ApkDownloadManager;
import app.download.DownloadInfo;
import app.download.DownloadInfo2;
import app.download.DownloadListener3;
import app.download.DownloadLog;
import app.download.DownloadStarter;
import app.download.CommonUtils;
import app.download.HttpDownloadExecutor;
import app.receiver.AppReceiverManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;
import com.sohu.mptv.ad.sdk.module.util.bean.DownloadTrackingParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Not bindable; all work arrives as start intents whose action and url_path extra select what
 * processDownload does.
 */
public class DownloadService extends Service {

    /**
     * In-memory copy of the table keyed by urlPath, rebuilt from scratch on every command by
     * loadDownloadInfos; a later row with the same url overwrites an earlier one.
     */
    public Map<String, DownloadInfo> downloadInfos = null;
    /**
     * Created lazily in initManagers and nulled in finishAll, so a command after a shutdown builds
     * a fresh one.
     */
    public DownloadStarter downloadManager = null;
    /**
     * Live tasks keyed by the same urlPath as downloadInfos; processDownload removes any task
     * whose key has no row.
     */
    public Map<String, DownloadTask> taskMap = null;

    /**
     * Built with the no-argument constructor while the service is being created, so it posts to
     * that thread's looper; every DownloadNotifier receives this same handler.
     */
    public Handler handler = new Handler();
    /**
     * Passed as the second argument to the DownloadStarter built in initManagers.
     */
    public static final int MAX_DOWNLOADING_COUNT = 3;
    public static final int MAX_RETRY_COUNT = 10;
    /**
     * 72 × 60 × 60 × 1000 = 259,200,000 ms, which still fits in an int; it is widened to long only
     * when subtracted from the current time.
     */
    public static final int CACHE_TIMEOUT_MS = 72 * 60 * 60 * 1000;// 72小时
    // 0: 无网络, 1: WiFi, 2: 移动网络
    public int networkType = 0;
    /**
     * Intent extra key under which onStartCommand reads a serializable DownloadTrackingParams that
     * is later handed to each new DownloadNotifier.
     */
    public static final String EXTRA_TRACKING_PARAMS = "DownloadTrackingParams";

    /**
     * Tracks the active network type; a change from WiFi (networkType 1) to mobile (2) calls
     * finishAll, which halts every task and stops the service.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Prefixing an empty string turns a null action into the text "null", so the
            // comparison below cannot throw.
            String apkRoot = "" + intent.getAction();
            if (apkRoot.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Losing the network only logs, so networkType keeps its last value and a later
                // mobile connection is still compared with it.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    String name = networkInfo.getTypeName();
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        Logger2.debug("");
                        DownloadLog.debug("WiFi网络");

                        networkType = 1;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        DownloadLog.debug("3g网络 ");

                        // Only a direct WiFi-to-mobile change stops downloads: starting on mobile
                        // takes networkType from 0 to 2 without stopping anything.
                        if (networkType == 1) {
                            finishAll();
                        }
                        networkType = 2;
                    }
                } else {
                    Logger2.debug("wu网络");
                }
            }
        }
    };

    /**
     * Removes rows in state 6, the state finishInstall writes, whose start time is older than 72
     * hours, together with their file and matching ".cfg" file, then prunes the database.
     */
    private void deleteTimeoutCache() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, DownloadInfo>> itr = downloadInfos.entrySet().iterator();
        try {
            while (itr != null && itr.hasNext()) {
                Map.Entry<String, DownloadInfo> entry = itr.next();
                String key = entry.getKey();
                DownloadInfo val = entry.getValue();
                if (key == null || val == null) {
                    continue;
                }
                // Entries in any other state stay in memory here; only the database deletes below
                // touch them.
                if (val.state != 6) {
                    continue;
                }
                // Example: with now = 1,000,000,000,000 the cutoff is 999,740,800,000, so a row
                // started at 999,700,000,000 is removed and one started at 999,800,000,000 is
                // kept.
                if (val.startTime < now - CACHE_TIMEOUT_MS) {
                    DownloadLog.info("delete cache timeout list+file key = " + key);

                    // Removing through the iterator is what allows changing the map while it is
                    // being walked without a ConcurrentModificationException.
                    itr.remove();
                    if (downloadInfos.containsKey(key)) {
                        downloadInfos.remove(key);
                    }

                    File cacheFile = new File(val.localPath);
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    File cfgFile = new File(val.localPath + ".cfg");
                    if (cfgFile.exists()) {
                        cfgFile.delete();
                    }
                }
            }
            // The cutoff is built as a string because selection arguments are passed as strings;
            // both deletes run once, after the loop, whatever it removed.
            int count = getContentResolver().delete(DownloadProvider.UriConstants.CONTENT_URI, "state=? and start<?",
                    new String[]{"6", now - CACHE_TIMEOUT_MS + ""});
            DownloadLog.info("delete installed db rows = " + count);

            // This second pass drops every row older than the cutoff in any state, so the first
            // delete's rows are a subset of it; files of those rows are not deleted here.
            count = getContentResolver().delete(DownloadProvider.UriConstants.CONTENT_URI, "start<?",
                    new String[]{now - CACHE_TIMEOUT_MS + ""});
            DownloadLog.info("delete cache timeout db rows = " + count);
        } catch (Exception e) {
            Logger2.error(e);
        }
        downloadInfos.size();
    }

    /**
     * Runs on the executor thread for each command, and the order matters: managers must exist
     * before rows load, rows must load before pruning, and pruning must finish before the lookup
     * by url.
     */
    private void processDownload(final String url, final String action, final DownloadTrackingParams params) {
        initManagers();
        // 加载数据库中的项目
        loadDownloadInfos();
        // 删除超时缓存
        deleteTimeoutCache();

        DownloadLog.debug("mAdDownloadInfoMap.size = " + downloadInfos.size());

        // With no rows left there is nothing to run, so finishAll stops all tasks and the service
        // itself.
        if (downloadInfos.size() <= 0) {
            finishAll();
            return;
        }

        try {
            // First reconciles taskMap with the freshly loaded rows, releasing tasks whose rows
            // were pruned or deleted elsewhere.
            Set<Map.Entry<String, DownloadTask>> set = taskMap.entrySet();
            Iterator<Map.Entry<String, DownloadTask>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DownloadTask> entry = iterator.next();
                String key = entry.getKey();
                DownloadTask val = entry.getValue();

                DownloadLog.info("mAdDownloadTaskMap  download task key = " + key);

                if (!downloadInfos.containsKey(key)) {
                    DownloadLog.debug("mAdDownloadTaskMap delete download task key = " + key);

                    iterator.remove();
                    val.release();
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // The tag is the Base64 of the url passed to this command and the id is the
                    // same 101 that DownloadNotifier posts with.
                    notificationManager.cancel(CommonUtils.base64Encode(url), 101);
                }
            }

            // A null action takes this branch too, so any command that is not "delete" for a known
            // url is handled by the row's state.
            if (downloadInfos.containsKey(url) && (action == null || !action.equals("delete"))) {

                DownloadInfo val = downloadInfos.get(url);
                final DownloadTask dt = taskMap.get(url);
                DownloadLog.info("DownloadService mAdDownloadInfoMap including url = " + url);

                DownloadLog.info("DownloadService mAdDownloadInfoMap val.state = " + val.state);

                DownloadLog.info("DownloadService mAdDownloadInfoMap dt = " + dt);

                // States 0, 2 and 5 all start work: an existing task is restarted, otherwise a new
                // task is made with a fresh DownloadNotifier carrying this command's tracking
                // params and stored under the row's urlPath. State 3 stops the task, and other
                // states change nothing.
                if (val.state == 0) {
                    DownloadLog.debug("mDownloadManager.startDownload ");

                    if (dt != null) {
                        dt.start(true);
                    } else if (downloadManager != null) {
                        // The boolean arguments are the same in all three start branches, so each
                        // new task is configured the same way whatever state it came from.
                        DownloadTask dt2 = downloadManager.startTask(val.urlPath, val.localPath,
                                new DownloadNotifier(getApplicationContext(), handler, val, params), false, true, true);
                        // 加入映射
                        taskMap.put(val.urlPath, dt2);
                    }
                } else if (val.state == 3) {// 暂停状态进入这里
                    DownloadLog.info("mDownloadManager.pause download");

                    if (dt != null) {
                        dt.stop();
                    }
                } else if (val.state == 2) {
                    DownloadLog.info("mDownloadManager.resume download");

                    if (dt != null) {
                        dt.start(true);
                    } else if (downloadManager != null) {
                        DownloadTask dt2 = downloadManager.startTask(val.urlPath, val.localPath,
                                new DownloadNotifier(getApplicationContext(), handler, val, params), false, true, true);
                        // 加入映射
                        taskMap.put(val.urlPath, dt2);
                    }
                } else if (val.state == 5) {
                    DownloadLog.info("mDownloadManager.recover download");

                    if (dt != null) {
                        dt.start(true);
                    } else if (downloadManager != null) {
                        DownloadTask dt2 = downloadManager.startTask(val.urlPath, val.localPath,
                                new DownloadNotifier(getApplicationContext(), handler, val, params), false, true, true);
                        // 加入映射
                        taskMap.put(val.urlPath, dt2);
                    }
                }
            } else if (downloadInfos.containsKey(url) && ("" + action).equals("delete")) {

                // 任务直接移除
                DownloadInfo val = downloadInfos.remove(url);

                // Removing from both maps before stopping means no later command can find and
                // restart this task; the downloaded file and its ".cfg" file go next.
                DownloadTask dt = taskMap.remove(url);
                if (dt != null) {
                    dt.stop();
                }
                // 删除文件
                File cacheFile = new File(val.localPath);
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                File cfgFile = new File(val.localPath + ".cfg");
                if (cfgFile.exists()) {
                    cfgFile.delete();
                }

            } else {
                // Reached when the url has no row after loading and pruning, for example a
                // notification tapped after its row timed out.
                DownloadLog.error("shouldn't go into here!!! DownloadService mAdDownloadTaskMap not including url = " + url);
            }
        } catch (FileNotFoundException ex) {
            Logger2.error(ex);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Synchronized because commands run on executor threads; each field is created only if still
     * null, so repeated calls keep existing state.
     */
    private synchronized void initManagers() {
        if (downloadInfos == null) {
            downloadInfos = new HashMap<String, DownloadInfo>();
        }
        if (downloadManager == null) {
            String rpList = ApkDownloadManager.getInstance(this).getUserAgent();
            downloadManager = new DownloadStarter(rpList, MAX_DOWNLOADING_COUNT);
        }
        if (taskMap == null) {
            taskMap = new HashMap<String, DownloadTask>();
        }
    }

    /**
     * 完成所有下载，即停止服务
     */
    private void finishAll() {

        // Order: notifications are cleared first, then each task's listener gets onCancel and the
        // task is stopped, then the executor is shut down and the service stops itself.
        DownloadLog.debug("finishAll------");

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll also clears tagged notifications, which cancel(101) without a tag would not
        // match.
        mNotificationManager.cancel(101);
        mNotificationManager.cancelAll();// 取消所有断点通知

        // The try covers the whole loop, so an exception from one task's listener ends the loop
        // and leaves the remaining tasks in the map.
        Iterator<Map.Entry<String, DownloadTask>> iterator = null;
        try {
            iterator = taskMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DownloadTask> entry = iterator.next();
                String key = entry.getKey();
                DownloadTask task = entry.getValue();
                DownloadLog.debug("finishAll stop download task key = " + key);

                // For a DownloadNotifier listener this posts a "download failed, tap to continue"
                // notification with the fail action, so those notifications survive the cancelAll
                // above.
                task.getListener().onCancel();
                task.stop();

                iterator.remove();
            }
        } catch (Exception e) {
            Logger2.error(e);
        }

        // Nulling the field after shutdown lets initManagers build a new starter if another
        // command arrives before the service is gone.
        HttpDownloadExecutor executor = (HttpDownloadExecutor) downloadManager;
        if (executor != null) {
            executor.shutdown();
            downloadManager = null;
        }

        File file = new File(ApkDownloadManager.getInstance(this).getDownloadDirPath());
        // stopSelf ends the service even if other commands are still queued on the executor;
        // onDestroy then runs its cleanup.
        stopSelf();
    }

    /**
     * Replaces downloadInfos with the full table: each row becomes a DownloadInfo keyed by its
     * url_path.
     */
    private synchronized void loadDownloadInfos() {

        Cursor c = null;
        try {
            c = getContentResolver().query(DownloadProvider.UriConstants.CONTENT_URI, DownloadProvider.Columns.ALL_COLUMNS, null, null, null);
            if (c != null) {
                DownloadLog.info("query ok count = " + c.getCount());

                // The map is cleared only when the query returns a cursor, so a null cursor leaves
                // the previous entries in place.
                downloadInfos.clear();
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        // 动态加入mDownloadInfos中
                        DownloadInfo di = new DownloadInfo();
                        di.name = c.getString(c.getColumnIndex("name"));
                        di.size = c.getLong(c.getColumnIndex("size"));
                        di.state = c.getInt(c.getColumnIndex("state"));
                        di.startTime = c.getLong(c.getColumnIndex("start"));
                        di.endTime = c.getLong(c.getColumnIndex("end"));
                        di.downloadedSize = c.getLong(c.getColumnIndex("download_size"));
                        di.urlPath = c.getString(c.getColumnIndex("url_path"));
                        di.localPath = c.getString(c.getColumnIndex("local_path"));
                        di.iconPath = c.getString(c.getColumnIndex("expose"));
                        di.exposeUrl = c.getString(c.getColumnIndex("icon_path"));
                        di.dump();
                        // A row whose url_path is null is stored under the null key, which the
                        // prune loop skips.
                        downloadInfos.put(di.urlPath, di);
                    } while (c.moveToNext());
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            try {
                // Closing sits in its own try so that a failure while closing is logged rather
                // than thrown from the load.
                c.close();
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }

    @Override
    public void onCreate() {

        DownloadLog.debug("onCreate()");

        super.onCreate();
    }

    @Override
    public void onDestroy() {

        DownloadLog.debug(" onDestroy()");

        // Runs before the receiver is unregistered, so shared download state is reset even if
        // unregistering fails.
        ApkDownloadManager.getInstance(this).resetRunningTasks();
        unregisterReceiver(networkReceiver);

        super.onDestroy();
    }

    /**
     * Static entry point used by the executor runnable; it only forwards to processDownload on
     * that background thread.
     */
    private static void handleCommand(DownloadService service, String url, String action, DownloadTrackingParams params) {
        service.processDownload(url, action, params);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {

        // Each call registers networkReceiver again, whatever the intent held, then returns the
        // default start mode.
        DownloadLog.info("onStartCommand");

        if (intent != null) {
            final String url = intent.getStringExtra("url_path");
            final String action = intent.getAction();

            DownloadLog.info("onStartCommand url = " + url);
            DownloadLog.info("onStartCommand action = " + action);
            final DownloadTrackingParams params = (DownloadTrackingParams) intent.getSerializableExtra(EXTRA_TRACKING_PARAMS);
            DownloadLog.info("onStartCommand params = " + params);

            // Only a non-empty url reaches the executor; all database and file work happens there,
            // off the main thread.
            if (!TextUtils.isEmpty(url)) {
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadService.handleCommand(DownloadService.this, url, action, params);
                    }
                });
            } else {
                DownloadLog.debug("onStartCommand shouldn't go here!!! url is null or empty");
            }
        } else {
            DownloadLog.debug("onStartCommand shouldn't go here!!! intent is null");
        }

        // Registration happens here rather than in onCreate, so the receiver is first active once
        // a command arrives.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    /**
     * Returning null rejects binding; the service is driven only through start intents.
     */
    @Override
    public IBinder onBind(Intent arg0) {

        return null;
    }

    /**
     * Listener attached to one download task: it writes each state change to the table, keeps that
     * url's notification, and forwards every callback to the listener set ApkDownloadManager holds
     * for the url.
     */
    public static class DownloadNotifier implements DownloadListener3 {

        public static final String TAG = "ServiceDownloadNotifier";
        /**
         * Every notification uses this id; tags (the Base64 of the url) keep concurrent downloads
         * in separate notifications.
         */
        public static final int NOTIFICATION_ID = 101;
        /**
         * These three actions come back to DownloadService as intent actions; only "delete" has
         * its own branch there, and "start" and "fail" are handled by the row's state.
         */
        public static final String ACTION_START = "start";
        public static final String ACTION_DELETE = "delete";
        public static final String ACTION_FAIL = "fail";
        public String url = null;
        public Context context = null;
        public Handler handler = null;
        public String tag = "DOWNLOAD";
        public String exposeInfo = "";
        public String iconPath = "";
        /**
         * getUrl holds the download url and getFileName holds the local path set in the
         * constructor, which is the file finishInstall hands to the installer.
         */
        public DownloadInfo2 fileInfo = null;
        /**
         * notificationManager and builder stay null until showNotification runs, so onResume must
         * precede onSuccess, onSpeedUpdate, onCancel and cancelNotification, which all use them.
         */
        public Notification notification = null;
        public NotificationManager notificationManager = null;
        /**
         * Weak, so the listener set can be collected once ApkDownloadManager drops it; forwarding
         * then skips quietly until refreshNotifiers finds a new set.
         */
        public WeakReference<HashSet<DownloadListener3>> notifiers = null;
        public NotificationCompat.Builder builder = null;
        public Intent intent = null;
        public PendingIntent pendingIntent = null;

        /**
         * May be null; reportFinishTracking does nothing then.
         */
        public DownloadTrackingParams trackingParams;

        /**
         * Copies what it needs from the row so the notifier does not depend on later changes to
         * the DownloadInfo; the listener set is looked up right away.
         */
        public DownloadNotifier(Context context, Handler handler, DownloadInfo download, DownloadTrackingParams params) {
            this.context = context;
            this.handler = handler;
            // Base64 of the url, used as the notification tag and, through hashCode, as the
            // PendingIntent request code.
            this.tag = CommonUtils.base64Encode(download.urlPath);
            this.exposeInfo = download.iconPath;
            this.iconPath = download.exposeUrl;
            this.url = download.urlPath;
            this.fileInfo = new DownloadInfo2(download.urlPath);
            this.fileInfo.setFilePath(download.name);
            this.fileInfo.setTotalSize(download.size);
            this.fileInfo.setFileName(download.localPath);
            this.trackingParams = params;
            // Fetched once here and again after every callback, so listeners registered after the
            // task started still get later events.
            refreshNotifiers();
        }

        /**
         * Opens the installer for the downloaded file through the app's ".fileProvider" authority,
         * marks the row as state 6 with an end time, and fires a download impression.
         */
        private void finishInstall() {
            ApkInstallUtil.installApk(context, new File(fileInfo.getFileName()),
                    context.getApplicationContext().getPackageName() + ".fileProvider");
            long endtime = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            // State 6 plus the start time is what deleteTimeoutCache later uses to find finished
            // rows older than 72 hours.
            values.put("state", 6);
            values.put("end", endtime);
            int count =
                    context.getContentResolver().update(DownloadProvider.UriConstants.CONTENT_URI, values, "url_path=?", new String[]{fileInfo.getUrl()});
            if (count == 0) {
                DownloadLog.debug("update install failure!");
            } else {
                DownloadLog.debug("update install success!");
            }

            ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.DOWNLOAD, exposeInfo, Plugin_VastTag.VAST_IMPRESSION,
                    Plugin_ExposeAction.EXPOSE_SHOW);
        }

        /**
         * Holds the set only weakly, and sets the field to null when ApkDownloadManager has no set
         * for this url.
         */
        private void refreshNotifiers() {
            HashSet<DownloadListener3> notifiers = ApkDownloadManager.getInstance(context).getNotifiers(url);
            if (notifiers != null) {
                this.notifiers = new WeakReference<HashSet<DownloadListener3>>(notifiers);
            } else {
                this.notifiers = null;
            }
        }

        /**
         * Fills in the display name only when none came from the row, then repaints the
         * notification with that title.
         */
        @Override
        public void onSuccess(String name) {
            DownloadLog.warn("onFileNameReturned name = " + name);

            // A name from the database is never overwritten by the name the task reports.
            if (fileInfo != null && TextUtils.isEmpty(fileInfo.getFilePath())) {
                fileInfo.setFilePath(name);
            }
            // Relies on showNotification having run; see the note on the notification field.
            updateNotification2();
            // 通知监听器
            if (notifiers != null) {
                HashSet<DownloadListener3> set = notifiers.get();
                if (set != null) {
                    Iterator<DownloadListener3> itr = set.iterator();
                    while (itr != null && itr.hasNext()) {
                        DownloadListener3 l = itr.next();
                        if (l != null) {
                            l.onSuccess(name);
                        }
                    }
                }
            }
            // Looked up again after each callback so that listeners added later receive later
            // events.
            refreshNotifiers();
        }

        /**
         * Only forwards the pause; it writes no state and does not change the notification.
         */
        @Override
        public void onPause() {
            // 通知监听器
            if (notifiers != null) {
                HashSet<DownloadListener3> set = notifiers.get();
                if (set != null) {
                    Iterator<DownloadListener3> itr = set.iterator();
                    while (itr != null && itr.hasNext()) {
                        DownloadListener3 l = itr.next();
                        if (l != null) {
                            l.onPause();
                        }
                    }
                }
            }
            refreshNotifiers();// 及时更新
        }

        /**
         * Marks the row as state 1 and builds the notification state every later callback needs.
         */
        @Override
        public void onResume() {
            DownloadLog.warn(" onPrepare url = " + fileInfo.getUrl());

            // 更新数据库状态到开始下载
            ContentValues values = new ContentValues();
            values.put("state", 1);
            int count =
                    context.getContentResolver().update(DownloadProvider.UriConstants.CONTENT_URI, values, "url_path=?", new String[]{fileInfo.getUrl()});
            if (count == 0) {
                DownloadLog.debug("update start failure!");
            }
            DownloadLog.debug("update start success!");

            // Only creates the builder and manager; nothing is shown until a later call builds and
            // posts the notification.
            showNotification();

            // 通知监听器
            if (notifiers != null) {
                HashSet<DownloadListener3> set = notifiers.get();
                if (set != null) {
                    Iterator<DownloadListener3> itr = set.iterator();
                    while (itr != null && itr.hasNext()) {
                        DownloadListener3 l = itr.next();
                        if (l != null) {
                            l.onResume();
                        }
                    }
                }
            }
            refreshNotifiers();// 及时更新
        }

        /**
         * Turns the notification into a dismissible "download failed, tap to continue" entry;
         * tapping it sends the fail action, which processDownload resolves by the row's state, so
         * a row left in state 5 by onError is restarted.
         */
        @Override
        public void onCancel() {

            DownloadLog.debug("onError updateNotificationFail");

            // The fields intent and pendingIntent are reused here, replacing the ones from
            // showNotification.
            intent = new Intent(context, DownloadService.class);
            intent.setAction(ACTION_FAIL);
            intent.putExtra("url_path", fileInfo.getUrl());
            // Same request code as in showNotification; with FLAG_UPDATE_CURRENT and a different
            // action, this makes a separate PendingIntent, not an update of the start one.
            pendingIntent = PendingIntent.getService(context.getApplicationContext(), tag.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            // 2.设置可删除
            builder.setOngoing(false);
            builder.setContentText("下载失败，点击继续下载");

            builder.setTicker("");
            notification = builder.build();

            // Clears every notification the app has posted, not just this tag, before posting this
            // one.
            notificationManager.cancelAll();

            notificationManager.notify(tag, NOTIFICATION_ID, notification);
        }

        /**
         * 消除notification
         */
        public void cancelNotification() {

            // Removes only this url's notification, using the same tag and id it was posted with.
            notificationManager.cancel(tag, NOTIFICATION_ID);
        }

        /**
         * Prepares the notification without posting it: tapping sends the start action and
         * dismissing sends the delete action, whose branch in processDownload stops the task and
         * deletes its files.
         */
        public void showNotification() {

            DownloadLog.debug("sendNotification");

            intent = new Intent(context, DownloadService.class);
            intent.setAction(ACTION_START);
            intent.putExtra("url_path", fileInfo.getUrl());
            pendingIntent = PendingIntent.getService(context.getApplicationContext(), tag.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // Both PendingIntents share tag.hashCode() as the request code, but their actions
            // differ, so the delete intent does not overwrite the start intent.
            intent = new Intent(context, DownloadService.class);
            intent.setAction(ACTION_DELETE);
            intent.putExtra("url_path", fileInfo.getUrl());
            PendingIntent pendingIntent2 = PendingIntent.getService(context.getApplicationContext(), tag.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Ongoing is false at first so the user can swipe the entry away, which fires the
            // delete intent; progress updates later set it to true.
            builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(fileInfo.getFilePath()).setContentText("开始下载").setContentIntent(pendingIntent)
                    .setDeleteIntent(pendingIntent2).setWhen(System.currentTimeMillis()).setOngoing(false)// 默认false可以删除
                    .setTicker("");

            try {
                // Uses the app's own launcher icon as the small icon; if the lookup fails the
                // error is logged and no icon is set.
                int nSmallIcon =
                        context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
                builder.setSmallIcon(nSmallIcon);
            } catch (Exception e) {
                Logger2.error(e);
            }

            // Set last, so a failure above still leaves the manager available to later callbacks.
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }

        /**
         * Rebuilds from the existing builder with the current file name as title and posts it
         * under this url's tag.
         */
        public void updateNotification2() {
            DownloadLog.debug("updateNotification()");

            // Clears all of the app's notifications first, so only this download's notification
            // remains afterwards.
            notificationManager.cancelAll();

            // 3.设置标题
            builder.setContentTitle(fileInfo.getFilePath());
            // 4.设置滚动
            builder.setTicker("");

            notification = builder.build();
            notificationManager.notify(tag, NOTIFICATION_ID, notification);
        }

        /**
         * Records the total length, writes state 2 and the size to the row, then forwards the
         * values unchanged.
         */
        @Override
        public void onProgress(long downloadedBytes, long fileLength) {
            DownloadLog.warn("onReceiveFileLength downloadedBytes = " + downloadedBytes);

            DownloadLog.warn("onReceiveFileLength fileLength = " + fileLength);

            // Only the total is kept in fileInfo here; the downloaded count is stored by
            // onSpeedUpdate.
            this.fileInfo.setTotalSize(fileLength);
            ContentValues values = new ContentValues();
            values.put("state", 2);
            values.put("size", fileLength);
            int count =
                    context.getContentResolver().update(DownloadProvider.UriConstants.CONTENT_URI, values, "url_path=?", new String[]{fileInfo.getUrl()});
            if (count == 0) {
                DownloadLog.debug("update file length failure!");
            } else {
                DownloadLog.debug("update file length success!");
            }

            // 通知监听器
            if (notifiers != null) {
                HashSet<DownloadListener3> set = notifiers.get();
                if (set != null) {
                    Iterator<DownloadListener3> itr = set.iterator();
                    while (itr != null && itr.hasNext()) {
                        DownloadListener3 l = itr.next();
                        if (l != null) {
                            l.onProgress(downloadedBytes, fileLength);
                        }
                    }
                }
            }
            refreshNotifiers();// 及时更新
        }

        /**
         * Repaints the progress notification and forwards the values; it never writes the
         * database.
         */
        @Override
        public void onSpeedUpdate(long downloadedBytes, long totalSize, int speed) {
            DownloadLog.warn("onProgressUpdate fileLength = " + totalSize);

            DownloadLog.warn("onProgressUpdate downloadedBytes = " + downloadedBytes);

            DownloadLog.warn("onProgressUpdate speed = " + speed);
            // The guard avoids dividing by zero; for 3,000,000 of 12,000,000 bytes the logged
            // percent is 300,000,000 / 12,000,000 = 25.
            if (totalSize > 0) {
                DownloadLog.warn("onProgressUpdate percent = " + (int) ((downloadedBytes * 100L / totalSize)));
            }

            this.fileInfo.setDownloadedSize(downloadedBytes);
            this.fileInfo.setTotalSize(totalSize);
            updateProgressNotification(downloadedBytes, totalSize, speed);
            // 通知监听器
            if (notifiers != null) {
                HashSet<DownloadListener3> set = notifiers.get();
                if (set != null) {
                    Iterator<DownloadListener3> itr = set.iterator();
                    while (itr != null && itr.hasNext()) {
                        DownloadListener3 l = itr.next();
                        if (l != null) {
                            l.onSpeedUpdate(downloadedBytes, totalSize, speed);
                        }
                    }
                }
            } else {
                Logger2.debug("mDownloadNotifiers = null");
            }
            refreshNotifiers();// 及时更新
        }

        /**
         * Converts bytes to whole kilobytes for the progress bar and picks a speed unit; the bar
         * max is the total in KB, so for 5,242,880 of 10,485,760 bytes the bar shows 5120 of
         * 10240, half full.
         */
        public void updateProgressNotification(long downloadedBytes, long fileLength, int speed) {
            int currentByte = (int) downloadedBytes / 1024;
            int totalByte = (int) fileLength / 1024;

            String format = speed / 1024 + "kb/s";
            // Speeds up to 1,048,576 bytes/s show as kb/s, e.g. 51,200 gives "50kb/s"; above that
            // integer division gives mb/s, e.g. 2,500,000 gives "2mb/s".
            if (speed > 1024 * 1024) {
                format = (speed / (1024 * 1024)) + "mb/s";
            }
            // 1.将下载进度封装到到Notifiaction中
            builder.setContentText(format);
            // 4.设置进度条
            builder.setProgress(totalByte, currentByte, false);

            // Ongoing while progress is shown, so the notification cannot be swiped away
            // mid-download and the delete intent cannot fire.
            builder.setOngoing(true);
            // 5.设置滚动
            builder.setTicker("");

            notification = builder.build();
            notificationManager.notify(tag, NOTIFICATION_ID, notification);

        }

        /**
         * Runs on completion: writes state 4 with final sizes, reports finish tracking, hands the
         * file to the installer (which writes state 6), removes the notification, then tells
         * listeners.
         */
        @Override
        public void onBytesUpdate(final long downloadedBytes, final long fileLength, int totalTimeInSeconds) {
            DownloadLog.warn("onComplete downloadedBytes = " + downloadedBytes);

            DownloadLog.warn("onComplete fileLength = " + fileLength);

            DownloadLog.warn("onComplete totalTimeInSeconds = " + totalTimeInSeconds);

            int state = 4;
            ContentValues values = new ContentValues();
            values.put("state", state);
            values.put("size", fileLength);
            values.put("download_size", downloadedBytes);
            int count =
                    context.getContentResolver().update(DownloadProvider.UriConstants.CONTENT_URI, values, "url_path=?", new String[]{fileInfo.getUrl()});
            if (count == 0) {
                DownloadLog.debug("update complete failure!");
            } else {
                DownloadLog.debug("update complete success!");
            }
            // Tracking is sent before the installer opens; both run before listeners are told the
            // download finished.
            reportFinishTracking(trackingParams);
            finishInstall();
            cancelNotification();

            // 通知监听器
            if (notifiers != null) {
                HashSet<DownloadListener3> set = notifiers.get();
                if (set != null) {
                    Iterator<DownloadListener3> itr = set.iterator();
                    while (itr != null && itr.hasNext()) {
                        DownloadListener3 l = itr.next();
                        if (l != null) {
                            l.onBytesUpdate(downloadedBytes, fileLength, totalTimeInSeconds);
                        }
                    }
                }
                // The download entry is removed only when a listener-set reference was held.
                ApkDownloadManager.getInstance(context).removeDownloadEntry(url);
            }
            refreshNotifiers();// 及时更新
        }

        /**
         * Writes state 5 with the byte count reached so a later fail or start command resumes
         * through the state-5 branch, shows the retry notification, then forwards the error.
         */
        @Override
        public void onError(final long downloadedBytes, Throwable e) {
            DownloadLog.warn("onError downloadedBytes = " + downloadedBytes);

            DownloadLog.warn("onError e = " + e.toString());

            int state = 5;
            ContentValues values = new ContentValues();
            values.put("state", state);
            values.put("download_size", downloadedBytes);
            int count =
                    context.getContentResolver().update(DownloadProvider.UriConstants.CONTENT_URI, values, "url_path=?", new String[]{fileInfo.getUrl()});
            if (count == 0) {
                DownloadLog.debug("update fail state failure!");
            }
            DownloadLog.debug("update fail state success!");

            // Reuses onCancel to post the tap-to-retry notification with the fail action.
            onCancel();

            // 通知监听器
            if (notifiers != null) {
                HashSet<DownloadListener3> set = notifiers.get();
                if (set != null) {
                    Iterator<DownloadListener3> itr = set.iterator();
                    while (itr != null && itr.hasNext()) {
                        DownloadListener3 l = itr.next();
                        if (l != null) {
                            l.onError(downloadedBytes, e);
                        }
                    }
                }
                // As on completion, the download entry is removed only when a listener-set
                // reference was held.
                ApkDownloadManager.getInstance(context).removeDownloadEntry(url);
            }
            refreshNotifiers();// 及时更新

            DownloadLog.warn("onError done.");
        }

        /**
         * Only forwards the start to listeners; the database state is written by onResume.
         */
        @Override
        public void onStart() {
            // 通知监听器
            if (notifiers != null) {
                HashSet<DownloadListener3> set = notifiers.get();
                if (set != null) {
                    Iterator<DownloadListener3> itr = set.iterator();
                    while (itr != null && itr.hasNext()) {
                        DownloadListener3 l = itr.next();
                        if (l != null) {
                            l.onStart();
                        }
                    }
                }
            }
            refreshNotifiers();// 及时更新
        }

        /**
         * For each download-finish monitor url, replaces every "__CLICK_ID__" with the click id
         * and sends it as a download expose; the params then go to AppReceiverManager for install
         * tracking.
         */
        private void reportFinishTracking(DownloadTrackingParams trackingParams) {
            if (trackingParams != null) {
                Logger2.debug(TAG, "DownloadTrackingParams = " + trackingParams);

                String uuid = trackingParams.getUuid();
                String packageName = trackingParams.getPackageName();
                String clickIdReplace = trackingParams.getClickId();
                List<MonitorEntity> listCompleted = trackingParams.getDownloadFinish();
                // A null list skips the expose calls, but the params are still registered for
                // install tracking below.
                if (listCompleted != null) {
                    for (MonitorEntity entity : listCompleted) {
                        try {
                            String completeUrl = entity.getUrl();
                            //.替换所有__CLICK_ID__
                            completeUrl = completeUrl.replaceAll("__CLICK_ID__", clickIdReplace);
                            Logger2.debug(TAG, "replacedUrl = " + completeUrl);

                            ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.OAD, completeUrl,
                                    Plugin_VastTag.SOHUSDK, Plugin_ExposeAction.EXPOSE_DOWNLOAD);
                        } catch (Exception e) {
                            Logger2.error(TAG, e);
                        }
                    }
                }
                Logger2.debug(TAG, "downloadFinishTracking, uuid = " + uuid);
                Logger2.debug(TAG, "downloadFinishTracking, packageName = " + packageName);
                // Runs for every non-null params object, whether or not any finish urls were sent.
                AppReceiverManager.getInstance().addAppInstallTracking(trackingParams);
            }
        }
    }

}
