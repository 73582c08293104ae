/*
 * Keeps a small disk cache of video data keyed by URL. Each URL maps to a folder named by the
 * URL's MD5 hex plus its short extension, and that folder holds a data file of the same name and a
 * ".info" map file. startPreCache walks a URL queue one entry at a time on the RxJava io
 * scheduler. For each URL it saves about the first 300 KB of the response, then writes the map
 * file with the bytes saved and the full Content-Length. When the queue empties, or on
 * createCacheFileAndClean, folders beyond the eight most recently modified are deleted.
 */
package com.sohu.quicknews.commonLib.utils;

import android.text.TextUtils;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.NetUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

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
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class VideoCacheProxy {

    private final static String TAG = "VideoCacheProxy";

    //预加载长度(300k)
    private static final int PRECACHE_BUFFER_SIZE = 300 * 1024;
    //默认缓冲区长度
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 8;
    private static final String VIDEO_CACHE_FILE = "videocache";
    //缓存大小 当前为8个视频
    private final static int MAX_CACHE_COUNT = 8;
    //扩展名最大长度
    private final static int MAX_EXTENSION_LENGTH = 4;
    //缓存目录
    private File cacheFolder;
    //单例模式
    private static VideoCacheProxy instance;
    //map文件后缀
    private static final String POST_FIX = ".info";
    //需要预加载的url列表
    private LinkedList<String> urls = new LinkedList<>();


    public static VideoCacheProxy getInstance() {
        if (instance == null) {
            synchronized (VideoCacheProxy.class) {
                if (instance == null) {
                    instance = new VideoCacheProxy();
                }
            }
        }
        return instance;
    }

    /**
     * 创建缓存文件
     *
     * @param url
     * @return
     */
    public String createCacheFile(final String url) {
        // Returns the existing data file path if the URL's folder is already present. Otherwise it
        // creates the folder, an empty data file and an empty map file, and returns the new data
        // file path, or the empty string if creation throws.
        String filePath = getCachedPath(url);
        if (TextUtils.isEmpty(filePath)) {
            String fileName = generateFileName(url);
            if (TextUtils.isEmpty(filePath)) {
                try {
                    //文件单独执行一个文件夹
                    File file = new File(cacheFolder + "/" + fileName);
                    // Each entry gets its own folder, which is the unit that getCachedPath finds
                    // and maintainCacheCount deletes.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File videoFile = new File(file, fileName);
                    videoFile.createNewFile();
                    filePath = videoFile.getAbsolutePath();
                    //创建一个map文件
                    File mapFile = new File(file, fileName + POST_FIX);
                    mapFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    /**
     * 创建缓存文件并清理旧缓存(包括map文件)
     *
     * @param url
     */
    public String createCacheFileAndClean(String url) {
        // Creating first and trimming second means the new folder counts toward the limit of
        // eight, and it stays only while it ranks among the eight newest by modification time.
        String videoFile = createCacheFile(url);
        maintainCacheCount();
        return videoFile;
    }

    /**
     * 获取map文件
     *
     * @param url
     * @return
     */
    public String getMapPath(String url) {
        // Goes through createCacheFile, so asking for a map path also creates the entry when it is
        // missing.
        return createCacheFile(url) + POST_FIX;
    }

    /**
     * 判断是否已缓存
     *
     * @param url
     * @return
     */
    public boolean isCached(String url) {
        // True as soon as the URL's folder exists, whatever the data file holds, so an entry whose
        // precache saved 0 bytes also counts as cached.
        return !TextUtils.isEmpty(getCachedPath(url));
    }

    /**
     * 获取缓存文件路径
     *
     * @param url
     * @return
     */
    private String getCachedPath(String url) {
        if (cacheFolder == null) {
            initCacheFolder();
        }
        String filePath = "";
        String fileName = generateFileName(url);
        // Only top-level names are compared with the folder name. A match returns the data file
        // path inside that folder without checking that the file exists, so a folder "<md5>.mp4"
        // yields ".../videocache/<md5>.mp4/<md5>.mp4"; no match returns the empty string.
        File[] files = cacheFolder.listFiles();
        if (null != files) {
            for (File file : files) {
                if (file.getName().equals(fileName)) {
                    filePath = file.getAbsolutePath() + "/" + fileName;
                }
            }
        }
        return filePath;
    }

    /**
     * 维护本地缓存文件
     */
    private void maintainCacheCount() {
        if (cacheFolder == null) {
            initCacheFolder();
        }
        //清除缓存
        File[] files = cacheFolder.listFiles();
        if (files != null && files.length > MAX_CACHE_COUNT) {
            //sort file files by comparator
            Arrays.sort(files, new CompratorByLastModified());
            List<File> fileList = Arrays.asList(files);
            // After the newest-first sort, the entries from index eight upward are the oldest, so
            // with 10 entries indices 9 and 8 are removed. Only directories are removed, each by
            // deleting its direct children and then the directory itself.
            for (int i = fileList.size() - 1; i >= MAX_CACHE_COUNT; i--) {
                File innerFile = fileList.get(i);
                if (innerFile.isDirectory()) {
                    File[] fileArr = fileList.get(i).listFiles();
                    for (File file : fileArr) {
                        file.delete();
                    }
                    fileList.get(i).delete();
                }
            }
        }
    }

    /**
     * 初始化缓存路径
     */
    private void initCacheFolder() {
        //优先使用外部缓存目录
        File externalFilesDir = BaseApplication.mContext.getExternalCacheDir();
        if (externalFilesDir != null) {
            cacheFolder = externalFilesDir;
        } else {
            cacheFolder = BaseApplication.mContext.getCacheDir();
        }
        if (null != cacheFolder) {
            cacheFolder = new File(cacheFolder.getPath() + "/" + VIDEO_CACHE_FILE);
            if (!cacheFolder.exists()) {
                cacheFolder.mkdirs();
            }
        }
    }

    /**
     * 生成文件名
     *
     * @param url
     * @return
     */
    private String generateFileName(String url) {
        String extension = getExtension(url);
        String name = computeMd5(url);
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;

    }

    /**
     * 基于url生成md5
     *
     * @param url
     * @return
     */
    private String computeMd5(String url) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digestedBytes = messageDigest.digest(url.getBytes());
            return bytesToHexString(digestedBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String bytesToHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (byte aByte : bytes) {
            sb.append(String.format("%02x", aByte));
        }
        return sb.toString();
    }

    private String getExtension(String url) {
        String extension;

        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');

        if (dotIndex != -1 && dotIndex > slashIndex
                && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()) {
            extension = url.substring(dotIndex + 1, url.length());
        } else {
            // No extension.
            extension = "";
        }

        return extension;
    }


    /**
     * 按列表形式 预加载视频
     *
     * @param urlList
     */
    public void startPreCache(LinkedList<String> urlList) {
        // Keeps the caller's list itself rather than a copy, so the caller sees entries removed as
        // each one finishes. Only the head is started here; later URLs start from onComplete.
        this.urls = urlList;
        if (urls.size() > 0) {
            preCache(urls.getFirst());
        }
    }

    /**
     * 预加载某url视频
     *
     * @param url
     */
    private void preCache(final String url) {
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                // Every outcome, failed request included, reaches emitter.onComplete(), which is
                // what advances to the next URL.
                int totalRead = 0;
                Call call = NetUtil.getGlideOkHttpClient().newCall(getPreRequest(url));
                Response response = null;
                try {
                    //同步请求
                    response = call.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != response && response.isSuccessful()) {
                    //创建缓存文件
                    String localVideoFile = createCacheFile(url);
                    // Opening the sink on the data file replaces whatever was saved there before.
                    // Bytes are read straight into the sink's own buffer and reach the file when
                    // the sink is closed.
                    try {
                        //okio流操作
                        BufferedSink sink = Okio.buffer(Okio.sink(new File(localVideoFile)));
                        //接受容器
                        Buffer sinkBuffer = sink.buffer();
                        //源
                        ResponseBody body = response.body();
                        BufferedSource source = body.source();
                        //本次读取长度
                        long bytesRead = 0;
                        // Reads up to 8 KB at a time and stops at end of stream or once the
                        // running total reaches 300 KB, so a short video is saved whole.
                        while ((bytesRead = source.read(sinkBuffer, DEFAULT_BUFFER_SIZE)) != -1 && totalRead < PRECACHE_BUFFER_SIZE) {
                            totalRead += bytesRead;
                        }
                        source.close();
                        sink.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        totalRead = 0;
                    } finally {
                        // Runs even if streaming failed, so the head URL is always dropped and the
                        // queue moves on. The map records the bytes read (0 if streaming failed) as
                        // physical size and Content-Length as full size (-1 when unknown).
                        urls.removeFirst();
                        writeMapFile(localVideoFile + POST_FIX, totalRead, response.body().contentLength());
                        emitter.onComplete();
                    }
                } else {
                    // A failed or unsuccessful request still drops the head URL so the queue keeps
                    // moving, and no cache entry is created for it.
                    urls.removeFirst();
                    emitter.onComplete();
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Void aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // With observeOn trampoline, this runs on the io thread that finished the
                        // download, so the next URL is subscribed from there. Once the queue is
                        // empty, the cache is trimmed to eight folders.
                        if (urls.size() > 0) {
                            preCache(urls.getFirst());
                        } else {
                            maintainCacheCount();
                        }
                    }
                });
    }

    /**
     * 写map文件
     *
     * @param mapFile
     * @param tPhysicalSize
     * @param tFileSize
     */
    private void writeMapFile(String mapFile, int tPhysicalSize, long tFileSize) {
        File file = new File(mapFile);
        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(file));
            //文本信息
            StringBuffer sbf = new StringBuffer();
            // Describes one saved range starting at offset 0. For 307200 bytes saved of a
            // 5000000-byte video, tree_physical_size and entry_size are 307200 and tree_file_size
            // is 5000000; every index and position field is 0.
            sbf.append("tree_index:").append("0").append("\n")
                    .append("tree_physical_init_pos:").append("0").append("\n")
                    .append("tree_physical_size:").append(tPhysicalSize).append("\n")
                    .append("tree_file_size:").append(tFileSize).append("\n")
                    .append("tree-info-flush").append("\n")
                    .append("entry_logical_pos:").append("0").append("\n")
                    .append("entry_physical_pos:").append("0").append("\n")
                    .append("entry_size:").append(tPhysicalSize).append("\n")
                    .append("entry-info-flush").append("\n");
            sink.writeUtf8(sbf.toString());
            sink.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取预加载request
     *
     * @param url
     * @return
     */
    private Request getPreRequest(String url) {
        // A plain GET with no Range header, so the server sends the whole body and only the read
        // loop limits what is kept. Connection: close asks for the connection not to be kept
        // alive.
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("Connection", "close");
        return builder.build();
    }

    /**
     * 文件比较器
     * 降序最近修改排列
     */
    private static class CompratorByLastModified implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {
            // Sorts newest first, so a more recent f1 returns -1. Only the sign of the difference
            // is used.
            long diff = f1.lastModified() - f2.lastModified();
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
