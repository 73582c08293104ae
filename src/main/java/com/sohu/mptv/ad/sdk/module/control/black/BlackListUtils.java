/*
 * Keeps a local SQLite copy of a remote URL blacklist and answers whether a URL is on it. init
 * reads config entries, and for each blackList entry passes its array of list-file URLs to
 * initBlackDb. That method skips the work when the array matches the one saved earlier; otherwise
 * an IO task clears the table and downloads each file line by line. Each line has its slashes
 * stripped and is saved in batches by insertUrls, up to a configured cap. isInBlackList strips
 * slashes the same way and queries the table. The shared state is listDao, set by init, and the
 * initializing flag.
 */
package com.sohu.mptv.ad.sdk.module.control.black;

import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.control.Const;
import com.sohu.mptv.ad.sdk.module.control.adswitch.SPTools;
import ad.cache2.CacheUtils;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.IOUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.TaskUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlackListUtils {
    public static final String TAG = "SOHUSDK:BlackListUtils";

    /**
     * Rows collected before each batchSave call, and so the size of each insert transaction.
     */
    public static final int MAX_BATCH_SAVE_COUNT = 500;

    /**
     * Set on the caller's thread and cleared by the IO task; volatile so each thread sees the
     * current value and a second download is not started while one runs.
     */
    public volatile boolean initializing = false;

    /**
     * Null until init runs with the blacklist enabled; isInBlackList answers false while it is
     * null.
     */
    public BlackListDao listDao;

    /**
     * Holder class: the singleton is built the first time getInstance touches this class, and
     * class loading makes that build thread-safe.
     */
    public static class BlackListUtilsHolder {
        public static final BlackListUtils INSTANCE = new BlackListUtils();
    }

    private BlackListUtils() {
    }

    public static BlackListUtils getInstance() {
        return BlackListUtilsHolder.INSTANCE;
    }

    /**
     * Returns null for an empty URL or a non-2xx status, and throws if the URL is malformed or the
     * connection fails.
     */
    private InputStream getInputStream(String blackListUrl)
            throws Exception {
        if (TextUtils.isEmpty(blackListUrl)) {
            LogUtil.i(TAG, "getInputStream netUrl is null");
            return null;
        }
        InputStream inputStream = null;
        String url = blackListUrl.replaceAll(" ", "").replaceAll("\\s", "");
        LogUtil.i(TAG, "Request Url=" + url);
        URL requestUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
        conn.setInstanceFollowRedirects(true);
        conn.setConnectTimeout(Const.TimeOut);
        conn.setReadTimeout(Const.TimeOut);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.setUseCaches(false);
        int statusCode = conn.getResponseCode();
        LogUtil.i(TAG, "After response....statusCode = " + statusCode);
        // Only 200–299 yields a stream; for example, 304 or 404 returns null.
        if (statusCode < 300 && statusCode >= 200) {
            inputStream = conn.getInputStream();
        } else {
            LogUtil.i(TAG, "After response....network response error");
        }
        return inputStream;
    }

    /**
     * 初始化数据库
     */
    private void initBlackDb(final JSONArray jsonArray) {
        // Captured as a final local so the Runnable below can use it.
        final int size = jsonArray.length();
        LogUtil.i(TAG, "blackList size = " + size);
        JSONArray listUrls = null;
        try {
            String listUrlsCache = SPTools.getBlackListUrl();
            if (!TextUtils.isEmpty(listUrlsCache)) {
                listUrls = new JSONArray(listUrlsCache);
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        LogUtil.i(TAG, "listUrls = " + listUrls);
        // 先判断listUrls是否和jsonArray的一致，如果一致，则不需要重新拉取黑名单
        boolean isSame = listUrls != null && size == listUrls.length();
        if (isSame) {
            for (int i = 0; i < size; i++) {
                String jsonUrl = jsonArray.optString(i);
                String listUrl = listUrls.optString(i);
                if (!TextUtils.equals(removeSlash(jsonUrl), removeSlash(listUrl))) {
                    LogUtil.i(TAG, "listUrls and jsonArray not SAME");
                    isSame = false;
                }
            }
        }
        if (isSame) {
            LogUtil.i(TAG, "listUrls and jsonArray SAME, DO NOTHING");
            return;
        }
        // Checked only after the comparison, so an unchanged list returns without looking at this
        // flag.
        if (initializing) {
            LogUtil.i(TAG, "initializing black list, DO NOTHING");
            return;
        }
        // The stored list is cleared before the download starts and saved only once lines were
        // inserted, so a failed download is retried by a later call with the same list.
        SPTools.savePreferences("key_black_list_url", "");
        LogUtil.i(TAG, "start net request blackList urls");
        initializing = true;
        TaskUtils.executeIoTask(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                LogUtil.i(TAG, "process blackList tree startTime = " + startTime);
                //最多只添加maxBlackListNum
                int totalCount = 0;
                // The cap covers lines from all files together, not each file.
                int maxBlackListNum = SPTools.getMaxBlackListNumber();
                LogUtil.i(TAG, "delete old urls in black_list");
                // The table is emptied before downloading, so lookups made while the task runs see
                // only the rows saved so far.
                listDao.deleteAll();
                for (int i = 0; i < size; i++) {
                    LogUtil.i(TAG, "totalCount = " + totalCount + ", maxBlackListNumber = " + maxBlackListNum);
                    if (totalCount >= maxBlackListNum) {
                        break;
                    }
                    String url = jsonArray.optString(i);
                    LogUtil.i(TAG, "start request black list url = " + url);
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    // totalCount is passed in and returned so the cap carries across files.
                    totalCount = insertUrls(url, totalCount, maxBlackListNum, listDao);
                }
                if (totalCount > 0) {
                    SPTools.savePreferences("key_black_list_url", jsonArray.toString());
                }
                long endTime = System.currentTimeMillis();
                LogUtil.i(TAG, "process blackList tree costTime = " + (endTime - startTime));
                initializing = false;
            }
        });
    }

    /**
     * 插入url数据
     */
    private int insertUrls(String url, int totalCount, int maxBlackListNum, BlackListDao dao) {
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = getInputStream(url);
            if (is == null) {
                return totalCount;
            }
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            List<String> urlList = new ArrayList<>();
            // Empty lines are skipped and not counted. For example, with a cap of 1200, batches
            // are saved at 500 and 1000, the loop breaks at 1200, and the last 200 are saved after
            // the loop.
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                if (!TextUtils.isEmpty(line)) {
                    urlList.add(removeSlash(line));
                    totalCount++;
                    LogUtil.i(TAG, "totalCount = " + totalCount + ", insert black material url = " + line);
                    if (totalCount >= maxBlackListNum) {
                        break;
                    }
                }
                int size = urlList.size();
                if (size >= MAX_BATCH_SAVE_COUNT) {
                    LogUtil.i(TAG, "batch save black list urls size = " + size);
                    dao.batchSave(urlList);
                    urlList.clear();
                }
            }
            if (!CollectionUtils.isEmpty(urlList)) {
                LogUtil.i(TAG, "batch save black list urls size = " + urlList.size());
                dao.batchSave(urlList);
                urlList.clear();
            }
        } catch (Exception e) {
            // Batches saved before the exception stay in the table, and the count reached so far
            // is returned.
            LogUtil.printeException(e);
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(reader);
        }
        return totalCount;
    }

    /**
     * 去除所有/和\
     */
    private String removeSlash(String url) {
        try {
            url = url.replaceAll("\\\\", "");
            url = url.replaceAll("/", "");
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return url;
    }

    /**
     * Json解析后初始化数据库
     */
    public synchronized void init(JSONArray jsonArray) {
        // When disabled, neither the DAO nor the table is touched.
        if (!DspProvider.isBlackListEnable(CacheUtils.getContext())) {
            LogUtil.i(TAG, "blackList DISABLED, DO NOTHING!");
            return;
        }
        LogUtil.i(TAG, "init blackList");
        try {
            int length = jsonArray.length();
            // Built on every call; all instances share the static manager, so no extra database
            // handle is created.
            listDao = new BlackListDao(CacheUtils.getContext());
            for (int i = 0; i < length; i++) {
                JSONObject element = jsonArray.optJSONObject(i);
                if (element == null) {
                    continue;
                }
                // optString gives "" when name is missing, so the switch never sees null.
                String name = element.optString("name");
                LogUtil.i(TAG, "parse entry name = " + name);
                switch (name) {
                    // only blackList entries are loaded into the black_list table
                    case "whiteList":
                        break;
                    case "blackList":
                        JSONArray values = element.optJSONArray("value");
                        if (values == null) {
                            LogUtil.i(TAG, "blackList values is EMPTY");
                            // This continue goes on to the next entry of the for loop, not only
                            // out of the switch.
                            continue;
                        }
                        LogUtil.i(TAG, "prepare to init blackList");
                        // If several blackList entries differ from the saved list, only the first
                        // starts a download; the initializing flag stops the rest.
                        initBlackDb(values);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    /**
     * 输入url判断该url是否在黑名单内，将url中所有"/"置空，确保数据库存储的都是简短url
     */
    public boolean isInBlackList(String url) {
        // When disabled, every URL is reported as not blacklisted.
        if (!DspProvider.isBlackListEnable(CacheUtils.getContext())) {
            LogUtil.i(TAG, "blackList DISABLED, DO NOTHING!");
            return false;
        }
        LogUtil.i(TAG, "Check black list url = " + url);
        boolean result = false;
        try {
            if (listDao != null && !TextUtils.isEmpty(url)) {
                url = removeSlash(url);
                // A URL made only of slashes becomes empty, and is treated as not blacklisted
                // without a query.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                long checkStartTime = System.currentTimeMillis();
                LogUtil.i(TAG, "Check black list startTime = " + checkStartTime);
                result = listDao.isExist(url);
                long checkEndTime = System.currentTimeMillis();
                LogUtil.i(TAG, "Check black list costTime = " + (checkEndTime - checkStartTime));
                LogUtil.i(TAG, "Check url in black list result = " + result);
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return result;
    }
}
