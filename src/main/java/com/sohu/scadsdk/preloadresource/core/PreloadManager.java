/*
 * Fetches a JSON list of oad or splash media from a config URL, turns the entries into download
 * tasks, and trims the resource directory. preload runs on a new thread: it purges expired rows,
 * requests mUrl, and parses data[].file and data[].expiretime on an IO task. It then queues the
 * unexpired entries through MediaFileDownload.addTask, stamps the day in PreloadChecker, and calls
 * check to start PreloadExecuter. checkCahce runs on its own thread.
 */
package com.sohu.scadsdk.preloadresource.core;

import android.text.TextUtils;

import com.sohu.scadsdk.networkservice.SohuADNetWorkService;
import com.sohu.scadsdk.networkservice.api.INetListener;
import com.android.volley.VolleyError;
import com.sohu.scadsdk.utils.LogUtil;
import com.sohu.scadsdk.utils.TaskUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreloadManager {
    private String mUrl;
    private String mResourcePath;
    private boolean isOad;

    public PreloadManager(String url, String resourcePath, boolean isOad) {
        this.mUrl = url;
        this.mResourcePath = resourcePath;
        File dir = new File(mResourcePath);
        this.isOad = isOad;
        // The directory is created here so PreloadExecuter's writes and checkCahce's listing find
        // it in place.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void preload(final boolean isSupportWebp) {
        new Thread() {
            @Override
            public void run() {
                // Expired rows go first because MediaDao.insert skips any URL already in the
                // table. Purging lets an expired URL be added again with its new expiry.
                MediaDao.deleteExpireRecord();
                SohuADNetWorkService.getInstance().asyncGet(mUrl, new INetListener<String>() {
                    @Override
                    public void onSuccess(final String json) {
                        TaskUtils.executeIoTask(new Runnable() {
                            @Override
                            public void run() {
                                List<MediaFile> tasks = new ArrayList<MediaFile>();
                                try {
                                    JSONObject jsonObj = new JSONObject(json);
                                    // getJSONArray throws when "data" is missing or not an array.
                                    // That abandons the whole response, including the day stamp
                                    // and the check call.
                                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject data = jsonArray.getJSONObject(i);
                                            String imgUrl = data.optString("file", "");
                                            if (TextUtils.isEmpty(imgUrl)) {
                                                continue;
                                            }

                                            // expiretime is read as seconds, so 3600 becomes
                                            // 3600000 ms. A missing value gives 0, which is
                                            // already expired, so the entry is dropped.
                                            long expireTime = data.optLong("expiretime") * 1000;
                                            MediaFile temp;
                                            if (isOad) { //OAD 不走isSupportWebp的逻辑
                                                temp = new MediaFile(imgUrl, MediaFile.OAD, expireTime);
                                            } else {
                                                // For splash entries the WebP rewrite can change the
                                                // URL, and with it the hashed file name.
                                                temp = new MediaFile(imgUrl, MediaFile.SPLASH, expireTime, isSupportWebp);
                                            }
                                            if (!temp.isExpired()) {
                                                tasks.add(temp);
                                            }
                                        }
                                    }

                                    // The day is stamped even when data yields no usable entries.
                                    // After that, PreloadChecker.isNeedPreload returns false for
                                    // this type until the date changes.
                                    PreloadChecker.updateTimeStamp(isOad);

                                    for (MediaFile add : tasks) {
                                        MediaFileDownload.getInstance().addTask(add);
                                    }
                                    // Queues every unexpired STATUS_NEW row, including earlier
                                    // unfinished tasks, not only the ones just parsed.
                                    check();
                                } catch (Exception ex) {
                                    LogUtil.exception(ex);
                                }
                            }
                        });
                    }

                    // A failed request leaves no day stamp, so a call after the 10-second throttle
                    // can try again.
                    @Override
                    public void onError(VolleyError error) {

                    }
                });
            }
        }.start();
    }

    public void check() {
        MediaFileDownload.getInstance().checkIsDownload();
    }

    /**
     * Counts every entry in the directory, including partial files without a suffix. Once the
     * count exceeds maxFileNum, files are sorted newest first and all past the 30th are deleted.
     * For example, maxFileNum 40 with 45 files deletes the 15 oldest, while maxFileNum 50 with 45
     * files deletes nothing.
     */
    public void checkCahce(final int maxFileNum) {
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        File dir = new File(mResourcePath);
                        if (dir.isDirectory()) {
                            File file[] = dir.listFiles();
                            if(file != null && file.length > maxFileNum) {
                                long[] arrayLong = new long[file.length];
                                List<FileWrap> lstFileWrap = new ArrayList<FileWrap>(file.length);
                                for (int i = 0; i < file.length; i++) {
                                    // lastModified is read once per file so the sort compares
                                    // stable values.
                                    FileWrap element = new FileWrap(file[i], file[i].lastModified());
                                    lstFileWrap.add(element);
                                }
                                Collections.sort(lstFileWrap);
                                for (FileWrap element : lstFileWrap) {
                                    System.out.println("time:" + element.lastModification());
                                }
                                // 按修改时间从新到旧排序后，只保留最新的30个文件
                                for (int i = lstFileWrap.size() - 1; i > 29; i--) {
                                    FileWrap obj = lstFileWrap.get(i);
                                    obj.delete();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception ex){
        }

    }

    /**
     * 将long []数组按照从大到小的顺序排序。
     */
    private long[] sort(long[] src) {
        int count = src.length;    //数组长度
        for (int index = 1; index < count; index++) {
            long tmp = src[index];
            int j = index;
            while (j > 0 && src[j - 1] < tmp) {
                src[j] = src[j - 1];
                j--;
            }
            src[j] = tmp;
        }
        return src;
    }
}
