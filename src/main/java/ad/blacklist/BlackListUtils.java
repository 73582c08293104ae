/*
 * Downloads a URL blacklist from remote text files into a local store and answers whether a given
 * URL is on it. initBlackList finds the "blackList" entry in a config array and passes its list of
 * source URLs to updateBlackList. That method skips work when the list matches the saved one or a
 * download is already running; otherwise it starts a background task that clears the store and
 * refills it from each source through readUrlList and openUrlStream. isBlackListed normalizes its
 * input the same way and queries the store. The store field and the initializing flag are shared
 * between the calling thread and the background task.
 */
package ad.blacklist;

import ad.cache2.CacheUtils;

import app.ad.config.SwitchPreferences;
import app.ad.util.IoUtils;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;
import app.ad.util.TaskExecutor;
import app.config.AdConfig;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;

import android.text.TextUtils;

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
    public static final String LOG_TAG = "SOHUSDK:BlackListUtils";
    /**
     * Replaced with a new store on each enabled initBlackList call. The background task reads this
     * field when it runs, not when it was scheduled, and isBlackListed returns false while it is
     * null.
     */
    public BlackListDao tree;
    /**
     * Volatile because it is set on the calling thread and cleared by the background task. While
     * it is true, further updateBlackList calls return without downloading.
     */
    public volatile boolean initializing = false;
    /**
     * Number of normalized lines buffered before each insertBlackList call.
     */
    public static final int BATCH_SIZE = 500;

    /**
     * The holder class is loaded only on the first getInstance call, so the singleton is created
     * lazily and exactly once under the JVM's class-initialization rules.
     */
    public static class BlackListHolder {
        public static final BlackListUtils INSTANCE = new BlackListUtils();
    }

    public static BlackListUtils getInstance() {
        return BlackListHolder.INSTANCE;
    }

    /**
     * Synchronized, so concurrent calls replace the store and check the flag one at a time; the
     * download itself runs later on a TaskExecutor thread, outside this lock. A null array throws
     * inside the try and is only logged. Non-object items and names other than "blackList" are
     * skipped. A second "blackList" entry reaches updateBlackList too, but it returns early while
     * the first download is still running.
     */
    public synchronized void initBlackList(JSONArray jsonArray) {
        boolean isEnable = DspProvider.isBlackListEnable(CacheUtils.getContext());
        if (!isEnable) {
            Logger2.i(LOG_TAG, "blackList DISABLED, DO NOTHING!");
            return;
        }
        Logger2.i(LOG_TAG, "init blackList");
        try {
            int jsonSize = jsonArray.length();
            // Created before any entry is parsed, so a config with no "blackList" entry still
            // swaps in a fresh store object.
            tree = new BlackListDao(CacheUtils.getContext());
            for (int i = 0; i < jsonSize; i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                String name = object.optString("name");
                Logger2.i(LOG_TAG, "parse entry name = " + name);
                switch (name) {
                    // only blackList entries are loaded into the store
                    case "whiteList":
                        break;
                    case "blackList":
                        JSONArray values = object.optJSONArray("value");
                        if (values == null) {
                            Logger2.i(LOG_TAG, "blackList values is EMPTY");
                            break;
                        }
                        Logger2.i(LOG_TAG, "prepare to init blackList");
                        updateBlackList(values);
                        break;
                }
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Each item of jsonArray is a source URL whose response body holds one blacklisted URL per
     * line.
     */
    private void updateBlackList(final JSONArray jsonArray) {
        final int size = jsonArray.length();
        Logger2.i(LOG_TAG, "blackList size = " + size);
        JSONArray listUrls = null;
        try {
            String blackListUrl = SwitchPreferences.getBlackListUrl();
            if (!TextUtils.isEmpty(blackListUrl)) {
                listUrls = new JSONArray(blackListUrl);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }

        Logger2.i(LOG_TAG, "listUrls = " + listUrls);
        if (listUrls != null && size == listUrls.length()) {
            boolean same = true;
            for (int i = 0; i < size; i++) {
                String urlJson = jsonArray.optString(i);
                String urlList = listUrls.optString(i);

                if (!TextUtils.equals(normalizeUrl(urlJson), normalizeUrl(urlList))) {
                    Logger2.i(LOG_TAG, "listUrls and jsonArray not SAME");
                    same = false;
                }
            }
            if (same) {
                Logger2.i(LOG_TAG, "listUrls and jsonArray SAME, DO NOTHING");
                return;
            }
        }
        if (initializing) {
            Logger2.i(LOG_TAG, "initializing black list, DO NOTHING");
            return;
        }

        // Cleared before the download starts and saved only once lines were read, so a failed
        // download is retried by a later call with the same list.
        SwitchPreferences.putValue("key_black_list_url", "");

        Logger2.i(LOG_TAG, "start net request blackList urls");
        // Set before the task is submitted, so a call arriving during the download already sees
        // it.
        initializing = true;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                Logger2.i(LOG_TAG, "process blackList tree startTime = " + startTime);
                int totalCount = 0;
                int maxBlackListNumber = SwitchPreferences.getMaxBlackListNumber();
                Logger2.i(LOG_TAG, "delete old urls in black_list");
                // Old entries are removed before any new ones arrive, so lookups during the
                // download see only what has been inserted so far.
                tree.clearBlackList();
                for (int i = 0; i < size; i++) {
                    Logger2.i(LOG_TAG, "totalCount = " + totalCount + ", maxBlackListNumber = " + maxBlackListNumber);
                    // The limit is shared across all sources; with a limit of zero or less, the
                    // loop exits at once and nothing is saved.
                    if (totalCount >= maxBlackListNumber) {
                        break;
                    }
                    String url = jsonArray.optString(i);
                    Logger2.i(LOG_TAG, "start request black list url = " + url);
                    if (!TextUtils.isEmpty(url)) {
                        // The running total goes in and the updated total comes back, so each
                        // later source only gets the room that is left under the limit.
                        totalCount = readUrlList(url, totalCount, maxBlackListNumber, tree);
                    }
                }
                if (totalCount > 0) {
                    SwitchPreferences.putValue("key_black_list_url", jsonArray.toString());
                }
                Logger2.i(LOG_TAG, "process blackList tree costTime = " + (System.currentTimeMillis() - startTime));
                initializing = false;
            }
        });
    }

    /**
     * Streams one source line by line and returns the new running total. With a limit of 1200 and
     * a 2000-line source, batches are inserted at 500 and 1000 lines, the 1200th line ends the
     * loop, and the last 200 lines are flushed after it. If the stream cannot be opened, or an
     * exception is raised, the total reached so far is returned.
     */
    private int readUrlList(String netUrl, int totalCount, int maxBlackListNumber, BlackListDao tree) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = openUrlStream(netUrl);
            if (inputStream == null) {
                return totalCount;
            }
            reader = new BufferedReader(new InputStreamReader(inputStream));
            List<String> buffer = new ArrayList<>();
            String temp;
            while ((temp = reader.readLine()) != null) {
                if (TextUtils.isEmpty(temp)) {
                    continue;
                }
                // Stored normalized because isBlackListed normalizes its argument the same way
                // before lookup.
                buffer.add(normalizeUrl(temp));

                totalCount++;
                Logger2.i(LOG_TAG, "totalCount = " + totalCount + ", insert black material url = " + temp);
                // The line that reaches the limit is already buffered and is saved by the flush
                // after the loop.
                if (totalCount >= maxBlackListNumber) {
                    break;
                }
                int size = buffer.size();
                if (size >= BATCH_SIZE) {
                    Logger2.i(LOG_TAG, "batch save black list urls size = " + size);
                    tree.insertBlackList(buffer);
                    buffer.clear();
                }
            }
            if (!CollectionUtils.isEmpty(buffer)) {
                Logger2.i(LOG_TAG, "batch save black list urls size = " + buffer.size());
                tree.insertBlackList(buffer);
                buffer.clear();
            }
        } catch (Exception e) {
            Logger2.e(e);
        } finally {
            IoUtils.close(inputStream);
            IoUtils.close(reader);
        }
        return totalCount;
    }

    /**
     * Returns null for an empty URL or for a status outside 200–299. Malformed URLs and connection
     * failures throw, and readUrlList catches them.
     */
    private InputStream openUrlStream(String netUrl) throws Exception {
        if (TextUtils.isEmpty(netUrl)) {
            Logger2.i(LOG_TAG, "getInputStream netUrl is null");
            return null;
        }
        netUrl = netUrl.replaceAll(" ", "");
        netUrl = netUrl.replaceAll("\\s", "");
        Logger2.i(LOG_TAG, "Request Url=" + netUrl);

        URL url = new URL(netUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setInstanceFollowRedirects(true);
        conn.setConnectTimeout(AdConfig.requestTimeout);
        conn.setReadTimeout(AdConfig.requestTimeout);

        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.setUseCaches(false);

        int statusCode = conn.getResponseCode();

        Logger2.i(LOG_TAG, "After response....statusCode = " + statusCode);
        if (statusCode >= 300 || statusCode < 200) {
            Logger2.i(LOG_TAG, "After response....network response error");
            return null;
        }

        return conn.getInputStream();
    }

    private String normalizeUrl(String str) {
        try {
            str = str.replaceAll("\\\\", "");
            str = str.replaceAll("\\/", "");
        } catch (Exception e) {
            Logger2.e(e);
        }
        return str;
    }

    /**
     * Returns false when the blacklist is disabled, no store exists, the URL is empty before or
     * after normalizing, or the lookup throws. Otherwise it returns the store's match result for
     * the normalized URL.
     */
    public boolean isBlackListed(String url) {
        boolean isEnable = DspProvider.isBlackListEnable(CacheUtils.getContext());
        if (!isEnable) {
            Logger2.i(LOG_TAG, "blackList DISABLED, DO NOTHING!");
            return false;
        }
        Logger2.i(LOG_TAG, "Check black list url = " + url);
        try {
            if (tree == null || TextUtils.isEmpty(url)) {
                return false;
            }
            url = normalizeUrl(url);
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            final long startTime = System.currentTimeMillis();
            Logger2.i(LOG_TAG, "Check black list startTime = " + startTime);
            boolean isMatch = tree.isInBlackList(url);
            Logger2.i(LOG_TAG, "Check black list costTime = " + (System.currentTimeMillis() - startTime));
            Logger2.i(LOG_TAG, "Check url in black list result = " + isMatch);
            return isMatch;
        } catch (Exception e) {
            Logger2.e(e);
        }
        return false;
    }
}
