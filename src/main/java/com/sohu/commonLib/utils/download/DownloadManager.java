/*
 * Downloads files over HTTP into an app-private "download" directory, with optional resume from a
 * partial temp file, progress reporting, APK notifications and installation of finished APKs.
 * downloadWithTimeout builds an RxJava chain that runs on an io thread. A filter rejects URLs
 * already in callMap, prepareFile sizes the temp file, and DownloadSubscribe runs the blocking
 * OkHttp call and emits progress, which DownloadObserver forwards to the callback on the main
 * thread. State keyed by URL (callMap, callbackMap, runningFlags) and by task id (requestMap,
 * notificationMap) lets pause, resume, cancel and the progress queries reach a running download.
 * pause clears the running flag before cancelling the call, and resume re-enters the same chain.
 */
package com.sohu.commonLib.utils.download;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.InstallManager;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.widget.ApkDownloadNotification;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Process-wide singleton; its maps are written both from io-scheduler threads inside
 * DownloadSubscribe and from whichever thread calls pause, resume or cancel.
 */
public class DownloadManager {


    private static final int errorAlreadyRunning = -2;//已存在正在下载的该任务
    private static final int errorConnect = -1;//请求错误或连接失败
    /**
     * Also reported when the stream finished but the renamed file is missing or empty, not only
     * when getDownloadDir returns null.
     */
    private static final int errorNoStorage = -3;//文件不存在
    private static final int errorNoApk = -5;//apk下载信息为空
    private static final int errorStream = -6;//流错误
    private static final int errorWrite = -4;//文件写入错误
    /**
     * Age limit for clearOldApks: 86,400,000 ms.
     */
    private static final long oneDayMillis = 1000L * 60 * 60 * 24;// 24 hours

    /**
     * Subfolder of Context.getFilesDir() created by getDownloadDir; every request folder and file
     * is resolved below it.
     */
    private static final String downloadFolder = "download";

    /**
     * The only folder clearOldApks prunes, so APK requests must use it as their folderName to be
     * cleaned up.
     */
    public static final String apkFolder = "apk";

    // 广告文件夹type
    public static final String dynamicFloatAdType = "dynamicFloatAd";
    public static final String dynamicFloatAdLabel = "dynamicFloatAd";
    public static final String splashAdType = "splashAd";
    public static final String splashAdLabel = "splashAd";

    private OkHttpClient httpClient;


    /**
     * URL to in-flight Call. An entry is added just before execute() and removed when the stream
     * ends or by cancel and resume. The filter in downloadWithTimeout treats its presence as
     * "already running".
     */
    private HashMap<String, Call> callMap;
    /**
     * URL to callback, registered when a download starts so pause and cancel can notify it and
     * resume can reuse it.
     */
    private HashMap<String, DownloadCallBack> callbackMap;
    /**
     * Set true when a download starts and false by pause and cancel. The worker's error paths
     * check it, so a deliberate stop ends without an error callback.
     */
    private HashMap<String, Boolean> runningFlags;
    /**
     * Task id to request, filled when a download starts and removed only by cancel, so finished
     * downloads can still be found by getTaskId and getDLProgress.
     */
    private SparseArray<DownloadRequest> requestMap;
    /**
     * Task id to APK notification, looked up before creating one so a resumed task keeps the same
     * notification.
     */
    private SparseArray<ApkDownloadNotification> notificationMap;

    /**
     * Cached result of getDownloadDir; stays null until a lookup succeeds.
     */
    private File downloadDir;

    private static DownloadManager instance;

    // 控制输入流一次读取的字节长度(8k)
    public static final int bufferSize = 8192;

    /**
     * Private; callers go through getInstance. All requests share the OkHttpClient supplied by
     * NetUtil.
     */
    private DownloadManager() {
        callMap = new HashMap<String, Call>();
        callbackMap = new HashMap<String, DownloadCallBack>();
        runningFlags = new HashMap<String, Boolean>();
        httpClient = NetUtil.getOkHttpClient();
        requestMap = new SparseArray<DownloadRequest>();
        notificationMap = new SparseArray<ApkDownloadNotification>();
    }

    /**
     * Cancels every notification the app has posted, not only download ones; notificationMap is
     * left untouched.
     */
    public void cancelAllNotifications() {
        NotificationManager nm = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * Runs as the chain's map step before any HTTP request. It resolves the temp file, creating
     * the folder if needed, deletes it when resuming is off, and stores its length as
     * downloadSize, which becomes the Range start. Example: a 3,000,000-byte leftover with
     * resuming on gives downloadSize 3,000,000; with resuming off the file is deleted and
     * downloadSize is 0.
     */
    private DownloadRequest prepareFile(DownloadRequest request) {

        File tempFile = null;
        if (!TextUtils.isEmpty(request.getFolderName())) {
            String folders = getDownloadDir().getAbsolutePath() + File.separator + request.getFolderName();
            File folderFile = new File(folders);
            if (!folderFile.exists()) {
                folderFile.mkdirs();
            }
            tempFile = new File(folderFile, request.getTempFileName());
        } else {
            tempFile = new File(getDownloadDir(), request.getTempFileName());
        }

        if ((!request.isBreakpointEnable())) {
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        }


        if (tempFile != null && tempFile.exists()) {
            request.setDownloadSize(tempFile.length());
        } else {
            request.setDownloadSize(0);
            // An empty file is created so the worker's append-mode stream has a target; a failure
            // is only logged, and the worker creates it again if it is missing.
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return request;


    }

    /**
     * Removes apk-folder files last modified more than a day ago, sorts the rest with
     * FileTimeComparator and deletes all but the first three in that order. Any exception,
     * including one from a null listFiles result, is swallowed.
     */
    public static void clearOldApks() {
        try {
            // apk 与其他下载一样保存在内部存储 (见 getDownloadDir)
            File externalDir = BaseApplication.mContext.getFilesDir();
            if (externalDir != null) {
                File downloadDir;
                downloadDir = new File(externalDir, downloadFolder);
                if (downloadDir.exists()) {
                    File apkDir = new File(downloadDir, apkFolder);
                    if (apkDir.exists()) {
                        File[] files = apkDir.listFiles();
                        if (files.length != 0) {
                            List<File> list = new ArrayList<File>();
                            // Iteration order does not affect which files survive, because the
                            // survivors are re-sorted afterwards.
                            for (int i = files.length - 1; i >= 0; i--) { //倒叙遍历
                                File file = files[i];
                                if (file != null) {
                                    if (System.currentTimeMillis() - file.lastModified() > oneDayMillis) {
                                        file.delete();
                                    } else {
                                        list.add(files[i]);
                                    }

                                }
                            }

                            Collections.sort(list, new FileTimeComparator());

                            // 只保留排序后的前三个文件
                            for (int i = 0; i < list.size(); i++) {
                                // Indexes 0 to 2 survive; for example five recent files lose
                                // indexes 3 and 4.
                                if (i > 2) {
                                    File file = list.get(i);
                                    file.delete();
                                }
                            }
                            list.clear();
                        }


                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Closes each non-null argument and only logs an IOException, so one failed close does not
     * skip the rest; the worker calls it from its finally block with the input and output streams.
     */
    private void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }

        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取指定文件夹
     */
    private File getDownloadDir() {
        // Returns the cached folder. On failure the cache ends up null, so the lookup is retried
        // on the next call.
        if (downloadDir != null) {
            return downloadDir;
        }
        // 保存至内部存储中
        try {
            downloadDir = BaseApplication.mContext.getFilesDir();
            if (downloadDir == null) return null;
            File file = new File(downloadDir, downloadFolder);
            if (!file.exists()) {
                file.mkdirs();
            }
            // From here the cache points at the download subfolder rather than the files directory
            // itself.
            downloadDir = file;
        } catch (Exception e) {
            downloadDir = null;
        }
        return downloadDir;
    }

    /**
     * Lazily creates the single instance, taking the class lock only while it is still null.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends an asynchronous GET and reports on OkHttp's callback thread. A network failure and a
     * non-2xx status both map to onConnectFailed, and the Response passed to onConnected is not
     * closed here.
     */
    public void connect(String url, final ConnectCallback connectCallback) {
        Request.Builder requestBuilder = new Request.Builder()
                .url(url);

        okhttp3.Request request = requestBuilder.build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (connectCallback != null) {
                    connectCallback.onConnectFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (connectCallback == null) return;
                if (response.isSuccessful()) {
                    connectCallback.onConnected(response);
                } else {
                    connectCallback.onConnectFailed();
                }
            }
        });
    }

    /**
     * Linear scan of requestMap. Only requests carrying an APK bean whose downloadUrl equals the
     * argument can match, and -1 means no match.
     */
    public int getTaskId(String downloadUrl) {//根据downloadUrl查询这个下载的任务id
        if (requestMap != null && requestMap.size() > 0) {
            DownloadRequest request = null;
            int k;
            for (int i = 0; i < requestMap.size(); i++) {
                k = requestMap.keyAt(i);
                request = requestMap.get(k);
                if (request.getApkBean() != null && request.getApkBean().downloadUrl.equals(downloadUrl)) {
                    return request.getTaskId();
                }
            }
        }
        return -1;
    }

    /**
     * Returns 0 both for an unknown URL and for a task that has not reported progress yet.
     */
    public int getDLProgress(String downloadUrl) {//根据downloadUrl查询下载进度，没有这个下载时为0
        int taskId = getTaskId(downloadUrl);
        DownloadRequest request = taskId == -1 ? null : requestMap.get(taskId);
        return request == null ? 0 : request.getProgress();
    }

    /**
     * Resolves where the finished file would be and returns it only if it exists, otherwise null.
     */
    public File getRequestFile(DownloadRequest request) {
        File file = null;
        String fileName = request.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            // The fallback name is the MD5 of the URL's last path segment including its slash; for
            // ".../a.apk" the string hashed is "/a.apk".
            fileName = StringUtil.md5(request.getUrl().substring(request.getUrl().lastIndexOf("/")));
        }

        if (TextUtils.isEmpty(request.getFolderName())) {
            file = new File(getDownloadDir(), fileName);
        } else {
            String folders = getDownloadDir().getAbsolutePath() + File.separator + request.getFolderName() + File.separator + fileName;
            file = new File(folders);
        }

        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    //根据fileName查询本地文件
    public File getFileByName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        return getFileInFolder(null, fileName);
    }

    //根据文件夹名字和文件夹下的图片名字查找图片
    public File getFileInFolder(String folderName, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        if (getDownloadDir() == null) {
            return null;
        }

        if (TextUtils.isEmpty(folderName)) {
            return new File(getDownloadDir(), fileName);
        } else {
            String folders = getDownloadDir().getAbsolutePath() + File.separator + folderName + File.separator + fileName;
            return new File(folders);
        }

    }


    /**
     * Builds a throwaway request from the URL alone, so only the URL and the builder's defaults
     * decide the name and folder that are checked.
     */
    public File getFileByUrl(String url) {//根据URL查询本地文件
        return getRequestFile(new DownloadRequest.Builder().withUrl(url).build());
    }

    /**
     * The flag is cleared before the call is cancelled, so the worker's exception from the
     * cancelled request is handled silently. The request, callback, callMap entry and temp file
     * stay, letting resume continue; onDownloadPause runs on the caller's thread.
     */
    public void pause(int taskId) {
        DownloadRequest downloadRequest = requestMap.get(taskId);

        if (downloadRequest == null) return;

        String url = downloadRequest.getUrl();

        runningFlags.put(url, false);//先停止下载
        Call call = callMap.get(url);
        if (call != null) {
            call.cancel();
        }
        DownloadCallBack callback = callbackMap.get(url);
        if (callback != null) {
            callback.onDownloadPause();
        }


    }

    /**
     * 重新下载
     *
     * @param taskId 任务id
     */
    public void resume(int taskId) {
        DownloadRequest downloadRequest = requestMap.get(taskId);
        if (downloadRequest == null) return;

        // The stale callMap entry left by pause must go, or the filter would reject the restart
        // with errorAlreadyRunning.
        Call call = callMap.get(downloadRequest.getUrl());
        if (call != null) {
            callMap.remove(downloadRequest.getUrl());
        }

        String url = downloadRequest.getUrl();
        DownloadCallBack callback = callbackMap.get(url);

        // Restarts without a timeout and with the stored callback; prepareFile then resumes from
        // the temp file's length if resuming is enabled.
        downloadNoTimeout(downloadRequest, callback);

    }


    /**
     * 网络请求，如果指定时间没有返回，请求会被取消
     */
    public void downloadWithTimeout(final DownloadRequest request, int timeout, final DownloadCallBack callback) {//此时没有下载，可调取此函数
        if (getDownloadDir() == null) {
            if (callback != null) callback.onDownloadError(errorNoStorage);
            return;
        }

        if (request.getType() == DownloadRequest.typeApk) {
            if (request.getApkBean() == null) {
                if (callback != null) callback.onDownloadError(errorNoApk);
                return;
            }
        }

        Flowable.just(request).timeout(timeout, TimeUnit.MILLISECONDS).filter(new Predicate<DownloadRequest>() {//将一个发送事件的上游Flowable与一个指定过滤器的断言Predicate结合起来，只会保留满足这个断言的事件
            @Override
            public boolean test(DownloadRequest request) throws Exception {
                // This runs on the io thread, so the duplicate error is posted to the main thread
                // explicitly.
                if (callMap.containsKey(request.getUrl())) {//callMap存放的是正在下载的任务
                    if (callback != null) {
                        AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onDownloadError(errorAlreadyRunning));
                    }
                    return false;
                }
                return true;
            }
        }).map(new Function<DownloadRequest, DownloadRequest>() {//调用prepareFile(request)准备临时文件
            @Override
            public DownloadRequest apply(DownloadRequest downloadRequest) {
                return prepareFile(downloadRequest);
            }
        }).flatMap(new Function<DownloadRequest, Publisher<DownloadRequest>>() {//调用之后，创建一个Flowable.create(new DownloadSubscribe(downloadRequest, callback), BackpressureStrategy.DROP)这样的数据
            @Override
            public Publisher<DownloadRequest> apply(DownloadRequest downloadRequest) {
                // With DROP, progress events beyond downstream demand are discarded rather than
                // buffered; DownloadObserver requests unbounded demand at subscribe time.
                return Flowable.create(new DownloadSubscribe(downloadRequest, callback), BackpressureStrategy.DROP);//转换操作符，
            }
        }).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new DownloadObserver(callback));//DownloadObserver是下游的事件
    }

    /**
     * Integer.MAX_VALUE milliseconds is used as the timeout, about 24.8 days.
     */
    public void downloadNoTimeout(DownloadRequest request, final DownloadCallBack downloadCallBack) {
        downloadWithTimeout(request, Integer.MAX_VALUE, downloadCallBack);
    }

    /**
     * Full teardown: it clears the flag, cancels the call and removes the URL and task entries, so
     * the task can be started fresh later. The temp file and notification entry remain. The worker
     * also calls it after reporting an error, so the callback then gets onDownloadError followed
     * by onDownloadCancel.
     */
    public void cancel(int taskId) {

        DownloadRequest downloadRequest = requestMap.get(taskId);
        if (downloadRequest == null) return;

        String url = downloadRequest.getUrl();

        runningFlags.put(url, false);
        Call call = callMap.get(url);
        if (call != null) {
            call.cancel();
        }
        callMap.remove(url);
        requestMap.remove(downloadRequest.getTaskId());
        DownloadCallBack callback = callbackMap.get(url);

        if (callback != null) {
            // The callback is captured before its map entry is removed below, so the posted cancel
            // still reaches it.
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onDownloadCancel());
        }
        callbackMap.remove(url);

    }

    /**
     * Adapts Rx events to the callback on the main thread. The worker reports its own failures
     * through scheduleDirect, so onError only sees exceptions that escape the chain.
     */
    private class DownloadObserver implements Subscriber<DownloadRequest> {

        private DownloadCallBack callback;

        public DownloadObserver(DownloadCallBack callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete() {//完成数据时
            if (callback != null) {
                callback.onDownloadFinish();
            }
        }

        @Override
        public void onError(Throwable e) {//出现问题时
            e.printStackTrace();
            if (callback != null) {
                callback.onDownloadError(errorStream);
            }
        }

        @Override
        public void onNext(DownloadRequest request) {//上游数据来时（下载正常进行）
            if (callback != null) {
                callback.onDownloadUpdate(request.getDownloadSize(), request.getFileSize(), request.getProgress());
            }
        }

        @Override
        public void onSubscribe(Subscription s) {//第一时间进入
            // Unbounded demand, so the DROP strategy upstream does not discard progress events.
            s.request(Long.MAX_VALUE);
        }
    }

    /**
     * Performs one download when subscribed, on the io thread chosen by subscribeOn.
     */
    private class DownloadSubscribe implements FlowableOnSubscribe<DownloadRequest> {

        private DownloadRequest request;
        private DownloadCallBack callback;

        public DownloadSubscribe(DownloadRequest request, DownloadCallBack callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void subscribe(FlowableEmitter<DownloadRequest> emitter) throws Exception {

            {

                String url = request.getUrl();
                // Flag, callback, call and request are all registered before onDownloadStart, so
                // pause and cancel can find the task from then on.
                runningFlags.put(url, true);

                if (callback != null) {
                    callbackMap.put(url, callback);
                }

                Request.Builder requestBuilder = new Request.Builder().url(url);
                // The POST body is the request's postParams serialized as JSON with fastjson.
                if (request.getMethod().equals(DownloadRequest.methodPost)) {
                    requestBuilder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(request.getPostParams()).toJSONString()));
                }
                if (request.isBreakpointEnable()) {//如果支持断点下载
                    // The start offset comes from prepareFile; e.g. 3,000,000 bytes on disk sends
                    // "bytes=3000000-".
                    requestBuilder.addHeader("RANGE", "bytes=" + request.getDownloadSize() + "-");
                }

                okhttp3.Request httpRequest = requestBuilder.build();
                Call call = httpClient.newCall(httpRequest);
                callMap.put(url, call);
                requestMap.put(request.getTaskId(), request);//将request保存起来

                if (callback != null) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onDownloadStart());
                }

                Response response = null;

                try {
                    // Blocking execute; a cancel from pause or cancel makes it throw here or later
                    // during reading.
                    response = call.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    // True unless pause or cancel ran; otherwise the stop ends without a callback.
                    if (runningFlags.get(url)) {
                        if (callback != null) {
                            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onDownloadError(errorConnect));
                        }
                        cancel(request.getTaskId());
                    }
                    return;
                }


                if (!response.isSuccessful()) {
                    if (runningFlags.get(url)) {
                        if (callback != null) {
                            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onDownloadError(errorConnect));
                        }
                        cancel(request.getTaskId());
                    }
                    return;
                }


                // Total = bytes already on disk + remaining body length; 3,000,000 on disk plus a
                // Content-Length of 2,000,000 gives 5,000,000. With no length and nothing on disk
                // this is -1, so the loop writes without progress updates.
                request.setFileSize(request.getDownloadSize() + response.body().contentLength());//获取文件的大小

                ApkDownloadNotification notification = null;

                if (request.isNotificationEnabled()) {
                    if (request.getType() == DownloadRequest.typeApk) {//typeApk为2
                        notification = notificationMap.get(request.getTaskId());
                        // Reuses the notification from an earlier run of the same task id.
                        if (notification == null) {//必须为空才创建
                            notification = new ApkDownloadNotification(request.getTaskId(), request.getApkBean().apkName, request.getApkBean().packageName);
                            notificationMap.put(request.getTaskId(), notification);
                        }

                        // Shows the starting percentage at once; the example above gives 3,000,000
                        // × 100 / 5,000,000 = 60.
                        notification.updateProgress((int) (request.getDownloadSize() * 100.0f / request.getFileSize()), request.getDownloadSize(), request.getFileSize());
                    }
                }


                File realFile = null;

                {

                    // Same temp path that prepareFile resolved, recreated if it was deleted in
                    // between.
                    if (TextUtils.isEmpty(request.getFolderName())) {
                        realFile = new File(getDownloadDir(), request.getTempFileName());
                    } else {
                        String dirString = getDownloadDir().getAbsolutePath() + File.separator + request.getFolderName() + File.separator + request.getTempFileName();
                        File dirFile = new File(dirString);
                        realFile = dirFile;
                    }

                    if (!realFile.exists()) {
                        try {
                            realFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }


                long downloadSize = request.getDownloadSize();//下载了一些长度
                boolean success = true;
                String finalPath = "";
                InputStream is = null;
                FileOutputStream fos = null;
                int byteReadCount = 0;
                try {
                    is = response.body().byteStream();
                    // Append mode places new bytes after the bytes already on disk, matching the
                    // Range offset.
                    fos = new FileOutputStream(realFile, true);//追加模式，只是指定存放位置

                    byte[] buf = new byte[bufferSize];
                    int lastProgress = 0;
                    while ((byteReadCount = is.read(buf)) != -1) {//不等于-1，说明没到文件末尾
                        fos.write(buf, 0, byteReadCount);
                        if (request.getFileSize() > 0) {
                            downloadSize += byteReadCount;
                            request.setDownloadSize(downloadSize);//更新已下载的文件大小
                            int progress = (int) (request.getDownloadSize() * 100.0f / request.getFileSize());//根据已下载大小和总大小，获取下载的百分比

                            // Emits only when the integer percentage rises, so at most 100 events
                            // go downstream; a 5,000,000-byte file read in 8,192-byte chunks takes
                            // about 611 reads.
                            if ((progress) > lastProgress) {
                                request.setProgress(progress);
                                lastProgress = progress;
                                if (request.isNotificationEnabled()) {
                                    if (notification != null && request.getType() == DownloadRequest.typeApk) {
                                        notification.updateProgress(progress, request.getDownloadSize(), request.getFileSize());
                                    }
                                }

                                emitter.onNext(request);//设为下游的事件，此时下游的数据接收到
                            }
                        }

                    }
                    fos.flush();

                    // Removed before the rename, so from here a new request for the same URL
                    // passes the duplicate filter.
                    callMap.remove(url);//当下载结束之后

                    File finalFile = null;
                    if (TextUtils.isEmpty(request.getFolderName())) {
                        finalFile = new File(getDownloadDir(), request.getFileName());//如果没有folderName
                    } else {
                        String dirString = getDownloadDir().getAbsolutePath() + File.separator + request.getFolderName() + File.separator + request.getFileName();
                        File dirFile = new File(dirString);
                        finalFile = dirFile;
                    }
                    finalPath = finalFile.getAbsolutePath();
                    // An existing final file is deleted so renameTo can move the temp file into
                    // its place.
                    if (finalFile.exists()) {
                        finalFile.delete();
                    }
                    realFile.renameTo(finalFile);//修改file的生成名字
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                    if (runningFlags.get(url)) {
                        if (callback != null) {
                            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onDownloadError(errorWrite));
                        }
                        cancel(request.getTaskId());
                        if (notification != null) {
                            notification.cleanUp();
                        }
                    }
                } finally {
                    closeQuietly(is, fos);
                }
                // finalPath is set only after the loop completes, so this check uses the renamed
                // file. A non-empty file counts as done: an APK is handed to InstallManager and
                // its notification before onComplete.
                if (success) {

                    File targetFile = new File(finalPath);
                    if (targetFile.exists() && targetFile.length() != 0) {
                        if (request.getType() == DownloadRequest.typeApk) {
                            InstallManager.install(targetFile);
                            if (notification != null) {
                                notification.setApkFile(targetFile);
                            }
                        }
                        emitter.onComplete();
                    } else {
                        // An empty or missing result is removed and reported as errorNoStorage
                        // unless the task was stopped deliberately.
                        targetFile.delete();
                        if (runningFlags.get(url)) {
                            if (callback != null) {
                                AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onDownloadError(errorNoStorage));
                            }
                            cancel(request.getTaskId());
                            if (notification != null) {
                                notification.cleanUp();
                            }
                        }
                    }
                }


            }
        }
    }
}
