/*
 * Process-wide manager for APK downloads, which keeps one row per download URL in the
 * DownloadProvider table, keyed by url_path. It also keeps an in-memory map from each URL to its
 * listener sets. Start, resume and stop write a state value to that row and then start
 * DownloadService with the URL. queryDownloadInfo and the install checks read the row back and
 * look for the local file, whose path is always downloadDirPath plus the URL's last path segment.
 * The map is null until loadDownloadList fills it from the table, so the public methods that need
 * it call loadDownloadList first.
 */
package app.download;

import app.ad.player.tracker.callback.ExposeTracker;
import app.ad.util.ApkInstallUtil;
import app.ad.util.Logger2;
import app.receiver.AppReceiverManager;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.download.DownloadProvider;
import com.sohu.mptv.ad.sdk.module.download.DownloadService;
import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;
import com.sohu.mptv.ad.sdk.module.util.Utils;
import com.sohu.mptv.ad.sdk.module.util.bean.DownloadTrackingParams;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 封装下载的界面层，
 */

public class ApkDownloadManager {

    public final static String TAG = "ApkDownloadMgr";
    /**
     * Used by the constructor when the caller passes a null or empty user agent.
     */
    public static volatile String defaultUserAgent = "sohu_ad";

    /**
     * Keys looked up in the adParams map; startDownloadWithTracking reads keyTitle for the row's
     * name and keyIcon for icon_path.
     */
    public static String keyAppId = "download_appid";
    public static String keyVp = "vp";
    public static String keyDownloadUrl = "download_url";
    public static String keySize = "size";
    public static String keyIcon = "icon";
    public static String keyTitle = "title";
    public static String keyText = "text";

    /**
     * Held in a static field and created lazily by getInstance; nothing here ever clears it.
     */
    public static ApkDownloadManager instance;

    /**
     * Ends with File.separator when set, so a file name can be appended directly; stays null if
     * the cache directory is unavailable.
     */
    public String downloadDirPath = null;
    public Context context = null;

    //url 与监听的map
    public Map<String, HashSet<DownloadListener3>> downloadNotifierMap = null;
    public String userAgent;

    public ApkDownloadManager(Context context, String userAgent) {
        // Keeps the application context, because the instance lives in a static field for the
        // whole process.
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
        if (TextUtils.isEmpty(userAgent)) {
            this.userAgent = defaultUserAgent;
        }
        Utils.init(context);
        // Utils.init must run first, since the cache directory is looked up through Utils.
        if (Utils.getAdDownloadCacheDirectory() != null) {
            downloadDirPath = Utils.getAdDownloadCacheDirectory().getPath() + File.separator;
        }
    }

    /**
     * Passes a null user agent, so the first call through this overload creates the instance with
     * defaultUserAgent.
     */
    public static ApkDownloadManager getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * Deletes every provider row for this url and leaves the in-memory map unchanged; failures are
     * only logged.
     */
    private void deleteDownloadRecord(String url) {
        try {
            int ret = context.getContentResolver().delete(DownloadProvider.UriConstants.CONTENT_URI,
                    "url_path=?", new String[]{url});
            if (ret == 0) {
                Logger2.debug(TAG, "resume failure!");
            } else {
                Logger2.debug(TAG, "resume success!");
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    /**
     * Returns the live set held in the map, not a copy; null if the map is not loaded yet or the
     * url is unknown.
     */
    public synchronized HashSet<DownloadListener3> getNotifiers(String url) {
        if (downloadNotifierMap != null) {
            return downloadNotifierMap.get(url);
        }
        return null;
    }

    /**
     * 有下载回调
     *
     * @param url
     * @param listener
     */
    public synchronized void startDownloadWithNotifier(String url, DownloadListener3 listener) {
        // Passes no ad params, so a new row gets no name and an empty icon_path.
        startDownload(url, null, listener);
    }

    /**
     * 查询某个URL当前下载的当前状态
     *
     * @param url
     * @return 下载信息, url为空时返回null
     */
    public DownloadInfo queryDownloadInfo(String url) {
        Logger2.debug(TAG, "queryDownloadState url = " + url);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // This object is returned with state 0 and sizes 0 when no row matches or the query
        // throws; only an empty url gives null.
        DownloadInfo downloadInfo = new DownloadInfo();
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(DownloadProvider.UriConstants.CONTENT_URI,
                    DownloadProvider.Columns.ALL_COLUMNS, "url_path=?", new String[]{url}, null);

            if (cursor != null && cursor.getCount() > 0) {
                Logger2.debug(TAG, "queryDownloadState cursor");
                // Only the first matching row is read, even if the table holds several rows for
                // the same url.
                cursor.moveToFirst();
                downloadInfo.state = cursor.getInt(cursor.getColumnIndex("state"));

                downloadInfo.size = cursor.getInt(cursor.getColumnIndex("size"));
                // The local name is the text after the last slash: a URL ending in /files/game.apk
                // gives game.apk, and a url without any slash is used whole.
                String path = downloadDirPath + url.substring(url.lastIndexOf("/") + 1);
                File f = new File(path);
                if (f.exists()) {
                    long downloadsize = f.length();
                    downloadInfo.downloadedSize = downloadsize;
                    Logger2.info(TAG, "already download!downloadedSize=" + downloadsize);
                } else {
                    // The row says a download exists but the file is gone, so the row is written
                    // back to state 0 and the caller sees no progress.
                    downloadInfo.state = 0;
                    downloadInfo.downloadedSize = 0;
                    updateState(url, 0);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                }
            }
        }
        return downloadInfo;
    }

    /**
     * 恢复下载
     *
     * @param url
     */
    public synchronized void resumeDownload(String url) {
        Logger2.debug(TAG, "resumeDownload url = " + url);

        // Fills the map from the provider if needed; only URLs already in the map can be resumed.
        loadDownloadList();
        if (!downloadNotifierMap.containsKey(url)) {
            Logger2.debug(TAG, "resume fail, not in downloadlist!");
            return;
        } else {
            // Writes state 2, the same value startDownloadWithTracking writes, before
            // DownloadService is started.
            updateState(url, 2);
            // start download service
            Intent service = new Intent(context, DownloadService.class);
            service.putExtra("url_path", url);
            context.startService(service);
        }
    }

    /**
     * 停止下载
     *
     * @param url
     */
    public synchronized void stopDownload(String url) {
        Logger2.debug(TAG, "stopDownload url = " + url);
        loadDownloadList();
        if (!downloadNotifierMap.containsKey(url)) {
            Logger2.debug(TAG, "stop fail, not in downloadlist!");
            return;
        } else {
            // Writes state 3, the same value resetRunningTasks uses for rows left in state 1 or 2.
            updateState(url, 3);
            // start download service
            Intent service = new Intent(context, DownloadService.class);
            service.putExtra("url_path", url);
            context.startService(service);
        }
    }

    /**
     * Double-checked creation under the class lock; once the instance exists, later context and
     * userAgent arguments are ignored.
     */
    public static ApkDownloadManager getInstance(Context context, String userAgent) {
        if (instance == null) {
            synchronized (ApkDownloadManager.class) {
                if (instance == null) {
                    Logger2.debug(TAG, "getInstance create userAgent = " + userAgent);
                    instance = new ApkDownloadManager(context, userAgent);
                }
            }
        }

        return instance;
    }

    /**
     * 重置所有下载任务的状态
     */
    public synchronized void resetRunningTasks() {
        Logger2.debug(TAG, "resetRunningDownloadTaskState");
        // Rows left in state 1 or 2 are moved to state 3, so no task still looks active after a
        // restart of this manager.
        loadDownloadList();
        if (downloadNotifierMap == null || downloadNotifierMap.isEmpty()) {
            return;
        }
        Logger2.debug(TAG, "mAdDownloadNotifierMap.size = " + downloadNotifierMap.size());
        for (String key : downloadNotifierMap.keySet()) {
            // queryDownloadInfo also resets to 0 any row whose local file is missing, so such rows
            // are skipped by the check below.
            DownloadInfo info = queryDownloadInfo(key);
            if (info.state == 1
                    || info.state == 2) {
                Logger2.debug(TAG, "url = " + key
                        + " state = " + info.state + " set state pause");
                updateState(key, 3);
            }
        }
    }


    /**
     * 移除指定下载的监听
     *
     * @param url
     * @param listener
     */
    public synchronized void removeDownloadNotifier(String url, DownloadListener3 listener) {
        // Nothing happens if the map was never loaded, because this method does not call
        // loadDownloadList.
        if (downloadNotifierMap == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (downloadNotifierMap.containsKey(url) && listener != null) {
            Logger2.debug(TAG, "mAdDownloadNotifierMap.size() = " + downloadNotifierMap.size());
            HashSet<DownloadListener3> notifiers = downloadNotifierMap.get(url);
            if (notifiers != null) {
                Logger2.debug(TAG, "removeDownloadNotifier url = " + url);
                Logger2.debug(TAG, "notifiers.size() = " + notifiers.size());
                notifiers.remove(listener);
            }
        }
    }


    public String getDownloadDirPath() {
        return downloadDirPath;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * 下载开始时的监测
     *
     * @param info
     */
    private void trackDownloadStart(DownloadTrackingParams info) {
        if (info == null) {
            return;
        }
        Logger2.debug(TAG, "DownloadTrackingParams = " + info);
        String uuid = info.getUuid();
        String packageName = info.getPackageName();
        String clickId = info.getClickId();
        // Each monitor URL is reported separately; an exception on one entry is logged and the
        // loop goes on with the next.
        List<MonitorEntity> monitorUrls = info.getDownloadFinish();
        if (monitorUrls != null) {
            for (MonitorEntity entity : monitorUrls) {
                try {
                    String url = entity.getUrl();
                    // replaceAll treats clickId as replacement syntax, so a $ or backslash in it
                    // is interpreted; a null clickId throws and is caught below.
                    String replacedUrl = url.replaceAll("__CLICK_ID__", clickId);
                    Logger2.debug(TAG, "replacedUrl = " + replacedUrl);
                    ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.OAD, replacedUrl, Plugin_VastTag.SOHUSDK, Plugin_ExposeAction.EXPOSE_DOWNLOAD);
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                }
            }
        }

        Logger2.debug(TAG, "downloadStartTracking, uuid = " + uuid);
        Logger2.debug(TAG, "downloadStartTracking, packageName = " + packageName);
    }

    /**
     * 删除下载的状态
     *
     * @param id
     */
    public synchronized void removeDownloadEntry(String id) {
        // Removes only the in-memory entry; the provider row stays, and a later startDownload for
        // this id takes the new-row branch.
        if (downloadNotifierMap == null || TextUtils.isEmpty(id)) {
            return;
        }
        Logger2.debug(TAG, "registDownloadNotifier url = " + id);
        downloadNotifierMap.remove(id);
    }

    /**
     * 若已经下载完成，直接启动
     *
     * @param url
     * @return
     */
    public boolean installIfDownloaded(String url) {
        Cursor c = null;
        try {
            // Matches only rows in state 4 or 6 for this url; the same pair marks a finished
            // download in startDownloadWithTracking.
            c = context.getContentResolver().query(DownloadProvider.UriConstants.CONTENT_URI,
                    DownloadProvider.Columns.ALL_COLUMNS, "(state=? or state =?) and url_path=?",
                    new String[]{"4", "6", url}, null);
            if (c != null && c.getCount() > 0) {
                c.close();
                String path = downloadDirPath + url.substring(url.lastIndexOf("/") + 1);
                File f = new File(path);
                // A matching row is not enough: the file at the derived path must also exist, or
                // false is returned.
                if (f.exists()) {
                    Logger2.debug(TAG, "already download, just installed!");
                    // Installs through the file provider authority built from this app's package
                    // name plus .fileProvider.
                    ApkInstallUtil.installApk(context, f, ApkInstallUtil.getPackageName(context) + ".fileProvider");
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                }
            }
        }
        return false;
    }

    /**
     * 添加指定下载的listener.
     *
     * @param URL
     * @param listener
     */
    public synchronized void registerNotifier(String URL, DownloadListener3 listener) {
        // Loads the map first, so a URL already in the table keeps its placeholder listener and
        // gains this one.
        loadDownloadList();

        if (downloadNotifierMap == null) {
            return;
        }

        if (TextUtils.isEmpty(URL)) {
            return;
        }

        if (listener == null) {
            return;
        }

        Logger2.debug(TAG, "registDownloadNotifier url = " + URL);

        HashSet<DownloadListener3> notifiers;
        // A URL with no set yet gets a new one, even if it has no provider row; resume and stop
        // will then act on that URL.
        if (downloadNotifierMap.containsKey(URL) && downloadNotifierMap.get(URL) != null) {
            notifiers = downloadNotifierMap.get(URL);

        } else {
            notifiers = new HashSet<DownloadListener3>();
            downloadNotifierMap.put(URL, notifiers);
        }
        notifiers.add(listener);
        Logger2.debug(TAG, "notifiers size = " + downloadNotifierMap.get(URL).size());
    }

    private void trackDownloadFinish(DownloadTrackingParams info) {
        if (info == null) {
            return;
        }
        Logger2.debug(TAG, "DownloadTrackingParams = " + info);

        String uuid = info.getUuid();
        String packageName = info.getPackageName();
        String clickId = info.getClickId();

        List<MonitorEntity> monitorUrls = info.getDownloadFinish();
        if (monitorUrls != null) {
            for (MonitorEntity entity : monitorUrls) {
                try {
                    String url = entity.getUrl();
                    String replacedUrl = url.replaceAll("__CLICK_ID__", clickId);
                    Logger2.debug(TAG, "replacedUrl = " + replacedUrl);
                    ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.OAD, replacedUrl, Plugin_VastTag.SOHUSDK, Plugin_ExposeAction.EXPOSE_DOWNLOAD);
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                }
            }
        }

        Logger2.debug(TAG, "downloadFinishTracking, uuid = " + uuid);
        Logger2.debug(TAG, "downloadFinishTracking, packageName = " + packageName);

        // Besides the monitor URLs, the params are handed to AppReceiverManager for install
        // tracking.
        AppReceiverManager.getInstance().addAppInstallTracking(info);
    }


    /**
     * 如果还未创建下载列表，则将从数据库中创建数据
     */
    private synchronized void loadDownloadList() {
        Logger2.debug(TAG, "ensureDownloadList");
        // Loads only once; rows added to the table later by other code are not picked up here.
        if (downloadNotifierMap != null) {
            return;
        }

        // Set before the query runs, so a failed query leaves an empty map and the load is not
        // retried.
        downloadNotifierMap = new HashMap<String, HashSet<DownloadListener3>>();

        Cursor c = null;
        try {
            c = context.getContentResolver().query(DownloadProvider.UriConstants.CONTENT_URI, null, null, null, null);
            if (c != null) {
                Logger2.debug(TAG, "query ok count = " + c.getCount());
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        HashSet<DownloadListener3> notifiers = new HashSet<DownloadListener3>();
                        // Each row loaded from the table starts with a DownloadListenerAdapter in
                        // its set.
                        notifiers.add(new DownloadListenerAdapter());
                        // If the table holds several rows with the same url_path, the last one
                        // read replaces the earlier set.
                        downloadNotifierMap.put(c.getString(c.getColumnIndex("url_path")), notifiers);

                    } while (c.moveToNext());

                    Logger2.debug(TAG, "find, mAdDownloadNotifierMap.size() = " + downloadNotifierMap.size());
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                }
            }
        }
    }

    /**
     * 开始下载
     *
     * @param url
     * @param adParams
     * @param notifer
     */
    public synchronized void startDownload(String url, Map<String, String> adParams, DownloadListener3 notifer) {
        // Same as startDownloadWithTracking with no tracking params, so no start monitoring runs
        // and none are passed to the service.
        startDownloadWithTracking(url, adParams, notifer, null);
    }

    public synchronized void startDownloadWithTracking(String url, Map<String, String> adParams, DownloadListener3 notifer, DownloadTrackingParams trackingParams) {
        // Without a cache directory nothing is recorded or started, not even the start tracking.
        if (TextUtils.isEmpty(downloadDirPath)) {
            Logger2.debug(TAG, "mDownloadDirPath is empty");
            return;
        }
        Logger2.debug(TAG, "startDownload url = " + url);

        // 下载开始监测
        trackDownloadStart(trackingParams);

        // Computed from adParams before the branch but stored only when a new row is inserted.
        String expose = Utils.getDownloadClickUrl(adParams);

        loadDownloadList();
        Logger2.debug(TAG, "mAdDownloadNotifierMap.size = " + downloadNotifierMap.size());
        // A known URL reuses its row: the new listener joins the existing set, and no second row
        // is inserted.
        if (downloadNotifierMap.containsKey(url)) {
            Logger2.debug(TAG, "already in downloadlist! url = " + url);
            // 已经存在相同的URL的下载，那么合并
            HashSet<DownloadListener3> notifiers = downloadNotifierMap.get(url);
            if (notifiers != null && notifer != null) {
                notifiers.add(notifer);
            }
            Cursor cursor = null;
            try {
                // States 6 and 4 match the rows installIfDownloaded treats as finished.
                cursor = context.getContentResolver().query(DownloadProvider.UriConstants.CONTENT_URI,
                        DownloadProvider.Columns.ALL_COLUMNS, "(state=? or state=?) and url_path=?",
                        new String[]{"6", "4", url}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.close();
                    String path = downloadDirPath + url.substring(url.lastIndexOf("/") + 1);
                    File f = new File(path);
                    if (f.exists()) {
                        Logger2.debug(TAG, "already download, just installed!");
                        // After installing, the row is marked state 6 with an end time, and the
                        // method returns without starting the service.
                        ApkInstallUtil.installApk(context, f, context.getApplicationContext().getPackageName() + ".sohu.sohuvideo.provider");
                        ContentValues values = new ContentValues();
                        values.put("state", 6);
                        values.put("end", System.currentTimeMillis());
                        context.getContentResolver().update(DownloadProvider.UriConstants.CONTENT_URI, values,
                                "url_path=?", new String[]{url});
                        return;
                    }
                }
            } catch (Exception e) {
                Logger2.error(TAG, e);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        Logger2.error(TAG, e);
                    }
                }
            }
            // 更新下载状态
            ContentValues values = new ContentValues();
            // Otherwise the existing row is moved to state 2 and the service is started for it
            // again.
            values.put("state", 2);

            int ret = context.getContentResolver().update(DownloadProvider.UriConstants.CONTENT_URI, values,
                    "url_path=?", new String[]{url});

            if (ret == 0) {
                Logger2.debug(TAG, "start download resume already item failure!");
            } else {
                Logger2.debug(TAG, "start download resume already item success!");
            }
            // start download service
            Intent service = new Intent(context, DownloadService.class);
            service.putExtra("url_path", url);
            // Tracking params travel to the service as an intent extra only when given.
            if (trackingParams != null) {
                service.putExtra("DownloadTrackingParams", trackingParams);
            }
            context.startService(service);

        } else {

            // 创建下载表项
            ContentValues values = new ContentValues();
            values.put("url_path", url);
            // Same last-segment rule as the other path lookups, so the row's local_path matches
            // where queryDownloadInfo looks.
            String des = url.substring(url.lastIndexOf("/") + 1);

            if (adParams != null) {
                values.put("name", adParams.get(keyTitle));
            }
            values.put("local_path", downloadDirPath + des);
            values.put("start", System.currentTimeMillis());
            values.put("state", 0);
            values.put("expose", expose);
            // With no adParams, icon_path is an empty string and name is not set at all.
            values.put("icon_path", adParams != null ? adParams.get(keyIcon) : "");

            Uri uri = context.getContentResolver().insert(DownloadProvider.UriConstants.CONTENT_URI, values);
            Logger2.debug(TAG, "insert uri = " + uri);

            // The provider's returned Uri ends with the new row id; a null Uri or empty id counts
            // as a failed insert, and no map entry is made.
            String id = uri != null ? uri.getLastPathSegment() : null;
            if (TextUtils.isEmpty(id)) {
                Logger2.debug(TAG, "insert failure!");
                return;
            } else {
                Logger2.debug(TAG, "insert success! the id is " + id + "url= " + url + "notifier=" + notifer);
                // 创建下载任务
                HashSet<DownloadListener3> notifiers = new HashSet<DownloadListener3>();
                // A null notifer is stored here as a null element, while the known-URL branch
                // above skips null listeners.
                notifiers.add(notifer);
                downloadNotifierMap.put(url, notifiers);

                // start download service
                Intent service = new Intent(context, DownloadService.class);
                service.putExtra("url_path", url);
                if (trackingParams != null) {
                    service.putExtra("DownloadTrackingParams", trackingParams);
                }
                context.startService(service);
            }
        }
    }

    /**
     * Updates every row with this url_path; zero updated rows and exceptions are only logged,
     * never reported to the caller.
     */
    private void updateState(String url, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        try {
            int ret = context.getContentResolver().update(DownloadProvider.UriConstants.CONTENT_URI, values,
                    "url_path=?", new String[]{url});
            if (ret == 0) {
                Logger2.debug(TAG, "resume failure!");
            } else {
                Logger2.debug(TAG, "resume success!");
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }
}
