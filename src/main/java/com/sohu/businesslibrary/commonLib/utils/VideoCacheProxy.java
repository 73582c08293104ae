/*
 * Keeps a small on-disk cache of video prefixes, one entry per URL, named from the URL's MD5.
 * getCachePath creates an entry as a directory holding an empty video file and a matching .info
 * file, and findCachedFile detects the entry by that directory. startCaching hands over a queue
 * that downloadNext drains one URL at a time, starting each download only after the previous one
 * completes. Each download writes up to about 300 KB of the response into the entry's file and
 * writes its sizes into the .info file. When the queue runs empty, trimCache deletes the oldest
 * entry directories beyond eight.
 */
package com.sohu.businesslibrary.commonLib.utils;

import android.text.TextUtils;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.NetUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 视频缓存代理
 */
public class VideoCacheProxy {

    /**
     * TAG
     */
    private final static String TAG = "VideoCacheProxy";

    /**
     * 缓存目录名称
     */
    private final static String CACHE_DIR_NAME = "videocache";

    /**
     * 信息文件
     */
    private final static String INFO_SUFFIX = ".info";

    /**
     * 默认最大缓存数量
     */
    private final static int MAX_CACHE_FILES = 8;

    private final static int DEFAULT_RETRY_COUNT = 4;

    /**
     * 读缓存size
     */
    private final static int READ_BUFFER_SIZE = 1024 * 8;

    /**
     * 下载文件最大size
     */
    private final static int MAX_CACHE_SIZE = 300 * 1024;

    /**
     * 单例
     */
    private static VideoCacheProxy instance = null;

    /**
     * 缓存目录
     */
    private File cacheDir;

    /**
     * Field for actual download queue
     */
    private LinkedList<String> pendingUrls = new LinkedList<>();

    /**
     * 获取字节数组的16进制内容
     *
     * @param buffer
     * @return
     */
    private String toHex(byte[] buffer) {
        StringBuffer stringBuffer = new StringBuffer();
        byte[] bytes = buffer;
        int len = bytes.length;
        for (int i = 0; i < len; ++i) {
            // Each byte becomes exactly two lowercase hex digits, so the 16-byte MD5 digest yields
            // a 32-character name.
            stringBuffer.append(String.format("%02x", bytes[i]));
        }
        return stringBuffer.toString();
    }

    /**
     * 获取MD5
     *
     * @param str
     * @return
     */
    private String md5(String str) {
        String resultStr = null;
        try {
            // getBytes() uses the platform default charset, so for non-ASCII URLs the name depends
            // on it; MD5 is required on every Java platform, so the checked exception is only
            // rethrown unchecked.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes());
            resultStr = toHex(bytes);
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            throw new IllegalStateException(localNoSuchAlgorithmException);
        }
        return resultStr;
    }

    /**
     * 取得url对应的缓存文件名
     *
     * @param url url
     * @return 缓存文件名
     */
    private String fileNameFor(String url) {
        String md5 = md5(url);
        String ext = getExtension(url);
        // Without a usable extension the bare hash is the name; either way the same URL always
        // maps to the same entry name.
        String newUrl = !TextUtils.isEmpty(ext) ? md5 + "." + ext : md5;
        return newUrl;
    }

    /**
     * 获取文件路径
     *
     * @param url
     * @return
     */
    private String findCachedFile(String url) {
        if (cacheDir == null) {
            initCacheDir();
        }
        String itemUrl = "";
        String fileName = fileNameFor(url);
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return itemUrl;
        }
        // Matches the entry directory named after the URL and returns the video file inside it,
        // dir/fileName; an empty string means no entry or an unlistable directory.
        for (File file : files) {
            if (file.getName().equals(fileName)) {
                itemUrl = file.getAbsolutePath() + "/" + fileName;
            }
        }
        return itemUrl;
    }

    /**
     * 获取文件后缀名
     *
     * @return
     */
    private String getExtension(String url) {
        int dotPos = url.lastIndexOf('.');
        int slashPos = url.lastIndexOf('/');

        String ext = "";
        // The dot must follow the last slash and leave at most four characters after it. For
        // "a/v.mp4" (length 7, dot at 3), 9 > 7 gives "mp4". For "a/v.mpeg4" (length 9), 9 > 9
        // fails and the result is empty, as it is for "v.mp4?x=1".
        if (dotPos != -1 && dotPos > slashPos
                && dotPos + 2 + 4 > url.length()) {
            ext = url.substring(dotPos + 1, url.length());
        }
        return ext;
    }

    /**
     * 单例工厂
     */
    public static VideoCacheProxy getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (VideoCacheProxy.class) {
                if (instance == null) {
                    instance = new VideoCacheProxy();
                }
            }
        }
        return instance;
    }

    private Request buildRequest(String pageUrl) {
        Request.Builder request = new Request.Builder();
        // Connection: close asks the server to close the connection after this response instead of
        // keeping it open for reuse.
        request.url(pageUrl)
                .addHeader("Connection", "close");
        return request.build();
    }

    /**
     * 初始化缓存目录
     */
    private void initCacheDir() {
        File mExternalCacheDir = BaseApplication.mContext.getExternalCacheDir();
        File cacheDir = null;
        // Prefers the external cache directory and falls back to the internal one; if both are
        // null the field stays null.
        if (mExternalCacheDir != null) {
            cacheDir = mExternalCacheDir;
        } else {
            cacheDir = BaseApplication.mContext.getCacheDir();
        }
        if (cacheDir != null) {
            this.cacheDir = new File(cacheDir.getPath() + "/" + CACHE_DIR_NAME);
            if (!this.cacheDir.exists()) {
                this.cacheDir.mkdirs();
            }
        }
    }

    /**
     * 缓存裁切
     */
    private void trimCache() {
        if (cacheDir == null) {
            initCacheDir();
        }
        File cacheDir = this.cacheDir;
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        // Nothing is deleted until there are more than eight entries.
        if (files.length > MAX_CACHE_FILES) {
            // The comparator puts the newest first, so indices from 8 upward are the oldest; with
            // 10 entries, indices 9 and 8 are removed. Only directories are deleted, their files
            // first because a non-empty directory cannot be deleted; a plain file at those
            // positions is left in place.
            Arrays.sort(files, new CompratorByLastModified());
            List filesList = Arrays.asList(files);
            for (int i = filesList.size() - 1; i >= MAX_CACHE_FILES; i--) {
                if (((File) filesList.get(i)).isDirectory()) {
                    for (File file : ((File) filesList.get(i)).listFiles()) {
                        file.delete();
                    }
                    ((File) filesList.get(i)).delete();
                }
            }
        }
    }

    /**
     * 使用rx下载视频文件
     *
     * @param url
     */
    private void downloadNext(String url) {
        // Whatever the outcome, subscribe ends with onComplete so the observer can start the next
        // download. The url given must be the head of pendingUrls, because every path removes the
        // first element.
        Observable.p1(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                int totalLength = 0;
                // A network failure leaves response null and is handled like an unsuccessful
                // response.
                Call call = NetUtil.b().newCall(buildRequest(url));
                Response response = null;
                try {
                    response = call.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null) {
                    if (response.isSuccessful()) {
                        // Creates the entry directory, empty file and .info file if they are
                        // missing, so the sink opens the entry's video file.
                        String cachePath = getCachePath(url);
                        try {
                            BufferedSink sink = Okio.buffer(Okio.sink(new File(cachePath)));
                            Buffer buffer = sink.buffer();
                            Source source = response.body().source();
                            while (true) {
                                // Each read moves up to 8192 bytes into the sink's buffer, which
                                // reaches the file when close() flushes it. The loop ends at end
                                // of stream (-1) or once the bytes counted so far reach
                                // MAX_CACHE_SIZE (300 × 1024 = 307,200), so only a prefix of the
                                // video is kept.
                                long readCount = source.read(buffer, READ_BUFFER_SIZE);
                                if (readCount == -1
                                        || totalLength >= MAX_CACHE_SIZE) {
                                    source.close();
                                    sink.close();
                                    break;
                                }
                                totalLength += readCount;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            totalLength = 0;
                        } finally {
                            // Runs even when the copy failed, so the head URL is dropped and an
                            // info file is written with the length counted (0 if the copy failed).
                            pendingUrls.removeFirst();
                            // contentLength() is the declared body length, or -1 when the server
                            // sent none.
                            writeInfo(cachePath + INFO_SUFFIX, totalLength, response.body().contentLength());
                            emitter.onComplete();
                        }
                    } else {
                        // For an unsuccessful status the URL is dropped and no cache entry is
                        // created for it.
                        pendingUrls.removeFirst();
                        emitter.onComplete();
                    }
                } else {
                    pendingUrls.removeFirst();
                    emitter.onComplete();
                }
            }
        }).H5(Schedulers.d())
                .Z3(Schedulers.i())
                .subscribe(new Observer<Void>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The next head is downloaded only after the previous one finished, and
                        // the cache is trimmed once the queue is empty.
                        if (pendingUrls.size() > 0) {
                            downloadNext(pendingUrls.getFirst());
                        } else {
                            trimCache();
                        }
                    }
                });
    }

    /**
     * 写信息文件
     *
     * @param cacheVideoSize 缓存视频大小
     * @param realVideoSize  视频本身大小
     */
    private void writeInfo(String filePath, int cacheVideoSize, long realVideoSize) {
        // Overwrites the file with a fixed key:value record for one entry at logical and physical
        // position 0. cacheVideoSize fills the physical and entry sizes, and realVideoSize fills
        // the total size. A 307,200-byte prefix of a 5,000,000-byte video gives
        // tree_physical_size:307200 and tree_file_size:5000000. Write errors are only printed, and
        // the sink is closed in either case.
        File file = new File(filePath);
        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(file));
            StringBuffer sb = new StringBuffer();
            sb.append("tree_index:0\n")
                    .append("tree_physical_init_pos:0\n")
                    .append("tree_physical_size:").append(cacheVideoSize).append("\n")
                    .append("tree_file_size:").append(realVideoSize).append("\n")
                    .append("tree-info-flush\n")
                    .append("entry_logical_pos:0\n")
                    .append("entry_physical_pos:0\n")
                    .append("entry_size:").append(cacheVideoSize).append("\n")
                    .append("entry-info-flush\n");
            sink.writeUtf8(sb.toString());
            sink.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 视频缓存路径获取
     *
     * @param url
     */
    public String getCachePath(String url) {
        // 获取缓存路径
        String fileName = fileNameFor(url);
        // findCachedFile also initialises cacheDir, which the creation below needs. If the video
        // file cannot be created, the IOException is only printed and the empty path is returned.
        String filePath = findCachedFile(url);
        if (TextUtils.isEmpty(filePath)) {
            // 创建缓存文件及信息文件
            try {
                File parent = new File(cacheDir + "/" + fileName);
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                File cacheFile = new File(parent, fileName);
                cacheFile.createNewFile();
                filePath = cacheFile.getAbsolutePath();
                File infoFile = new File(parent, fileName + INFO_SUFFIX);
                infoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * 视频缓存路径获取
     *
     * @param url
     */
    public String getCachePathAndTrim(String url) {
        // A newly created entry has the newest modification time, so the trim that follows keeps
        // it.
        String path = getCachePath(url);
        // 缓存裁切
        trimCache();
        return path;
    }

    /**
     * 获取本地的信息文件路径
     *
     * @param url
     * @return
     */
    public String getInfoPath(String url) {
        // Creates the entry if it is absent, as getCachePath does, then appends .info to the video
        // file path.
        return getCachePath(url) + INFO_SUFFIX;
    }

    /**
     * 判断指定url是否存在
     *
     * @param url URL
     * @return true: 存在 / false: 不存在
     */
    public boolean isCached(String url) {
        // Only checks that the entry exists, so an entry created by getCachePath counts even
        // before any bytes arrive.
        String filePath = findCachedFile(url);
        if (!TextUtils.isEmpty(filePath)) {
            return true;
        }
        return false;
    }

    /**
     * 添加一组url到下载队列
     *
     * @param urls
     */
    public void startCaching(LinkedList<String> urls) {
        // The caller's list itself becomes the queue and is emptied from the head as each download
        // finishes; an empty list starts nothing.
        pendingUrls = urls;
        if (pendingUrls.size() > 0) {
            downloadNext(pendingUrls.getFirst());
        }
    }

    /**
     * 文件排序
     */
    private static class CompratorByLastModified implements Comparator<File> {

        @Override
        public int compare(File lhs, File rhs) {
            // Returns a negative value when lhs is newer, so sorting puts the most recently
            // modified file first.
            long diff = lhs.lastModified() - rhs.lastModified();
            if (diff > 0) {
                return -1;
            } else if (diff == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

}
