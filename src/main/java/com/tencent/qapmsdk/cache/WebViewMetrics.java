/*
 * Drains page-load reports from the shared MetricsQueue into two in-memory lists of JSON metrics.
 * processQueue drops reports whose duration (page_finish minus load_url_start) is negative or
 * above Integer.MAX_VALUE. For a slow report it first builds a full typed copy with
 * buildSingletonMetric, and if that copy fails the whole report is skipped. Otherwise it builds a
 * relative-timing summary with buildMetric, then calls finishPolling on the queue. Reported values
 * arrive as strings, and putTypedValue converts them by finding the key in the per-type key lists.
 */
package com.tencent.qapmsdk.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.qapmsdk.config.UrlFilterConfig;
import com.tencent.qapmsdk.log.Logger;

public class WebViewMetrics {
    private static volatile WebViewMetrics instance;
    /**
     * One timing summary per accepted report; the synchronized wrapper guards single calls such as
     * add and clear, but iterating still needs locking on the list.
     */
    public List<JSONObject> metrics = Collections.synchronizedList(new ArrayList<JSONObject>());
    public List<JSONObject> slowMetrics = Collections.synchronizedList(new ArrayList<JSONObject>());
    /**
     * A load counts as slow only when its duration is strictly greater than this, so exactly 2000
     * is not slow.
     */
    private long slowThreshold = 2000L;

    // keys by the data type they are stored with
    private final List<String> intKeys = Arrays.asList("apn_type", "proxy_type", "hostcount", "layer_num", "is_system_kernel");
    private final List<String> stringKeys = Arrays.asList("url", "referer", "main_resource", "version", "bread_crumb_id");
    private final List<String> longKeys = Arrays.asList("page_start", "first_byte_stamp", "first_word", "first_word_stamp", "first_screen", "first_screen_stamp", "dom_loading", "layout_elapsed", "page_finish", "qproxy_strategy", "render_elapsed", "parser_elapsed", "dom_interactive", "dom_content_loaded_event_start", "dom_content_loaded_event_end", "dom_complete", "frame_start_time", "frame_end_time", "total_layer_mem", "base_time", "load_url_start");
    private final List<String> doubleKeys = Arrays.asList("socket_reuse_pro", "quic_pro", "min_layer_size", "max_layer_size");
    /**
     * The slow copy gets these keys as empty arrays even when the report carried them, because
     * they are written after the copy loop.
     */
    private final List<String> jsonArrayKeys = Arrays.asList("fps_json_arr", "cpu_info_json_arr", "memory_info_json_arr", "network_info_json_arr", "gpu_info_json_arr");

    public MetricsQueue store = MetricsQueue.getInstance();

    public static WebViewMetrics getInstance() {
        if (instance == null) {
            synchronized (WebViewMetrics.class) {
                if (instance == null) {
                    instance = new WebViewMetrics();
                }
            }
        }
        return instance;
    }

    public void setSlowThreshold(long threshold) {
        slowThreshold = threshold;
    }

    public void clear() {
        metrics.clear();
        slowMetrics.clear();
    }

    public void processQueue(){
        ConcurrentLinkedQueue<JSONObject> q = store.getQueue();
        // The try wraps the whole loop, so a JSONException from a missing load_url_start or
        // page_finish ends draining; entries not yet polled stay in the queue.
        try {
            while(!q.isEmpty()) {
                JSONObject jReport = q.poll();

                boolean isSlow = false;
                long loadTimeStart = Long.valueOf(jReport.getString("load_url_start"));
                long pageFinish = Long.valueOf(jReport.getString("page_finish"));
                long total_time = pageFinish - loadTimeStart;
                // Example: start 1000 and finish 3500 give 2500, which is kept and, being above
                // 2000, treated as slow.
                if (total_time < 0 || total_time > Integer.MAX_VALUE){
                    continue;
                }

                if (total_time > slowThreshold) {
                    isSlow = true;
                }

                // build additional metric for slow page loading
                if (isSlow) {
                    JSONObject jSingleton = buildSingletonMetric(jReport);
                    // A slow report whose full copy cannot be built gets no summary either,
                    // because continue skips buildMetric.
                    if (jSingleton == null) {
                        continue;
                    }
                    slowMetrics.add(jSingleton);
                }

                // build the metric for every page load
                JSONObject jMetric = buildMetric(jReport, loadTimeStart, pageFinish);
                if (jMetric != null) {
                    metrics.add(jMetric);
                }
            }
        } catch (JSONException e) {
            Logger.logException("webview ", e);
        } finally {
            // Runs on the exception path too, so the queue's polling state is always closed out.
            store.finishPolling();
        }
    }

    /**
     * The lists are checked in the order int, string, double, long, and a key found in none of
     * them is not copied; a value that does not parse throws NumberFormatException.
     */
    private void putTypedValue(JSONObject jTemp, JSONObject jRet, String param) throws JSONException{
        if (intKeys.contains(param)) {
            jRet.put(param, Integer.valueOf(jTemp.getString(param)).intValue());
        } else if (stringKeys.contains(param)) {
            jRet.put(param, jTemp.getString(param));
        } else if (doubleKeys.contains(param)) {
            jRet.put(param, Double.valueOf(jTemp.getString(param)).doubleValue());
        } else if (longKeys.contains(param)) {
            jRet.put(param, Long.valueOf(jTemp.getString(param)).longValue());
        }
    }

    /**
     * Non-string entries fail the cast and are skipped, and a URL is dropped if it contains any
     * filter entry as a substring.
     */
    private JSONArray filterArray(JSONArray jIn) {
        JSONArray jOut = new JSONArray();
        for(int i = 0; i < jIn.length(); i++) {
            String resUrl;
            try {
                resUrl = (String) jIn.get(i);
            } catch (Exception ex) {
                continue;
            }
            // urls matching the filter list are dropped
            boolean urlInFilter = false;
            for(String ignore : UrlFilterConfig.filteredUrls) {
                if(resUrl.contains(ignore)) {
                    urlInFilter = true;
                    break;
                }
            }
            if(!urlInFilter) {
                jOut.put(resUrl);
            }
        }
        return jOut;
    }

    /**
     * Times are made relative to load start, so first_screen 1800 with start 1000 is stored as
     * 800; any missing key returns null and the report gets no summary.
     */
    private JSONObject buildMetric(JSONObject jIn, long start, long finish) {
        JSONObject jMetric = new JSONObject();
        try {
            jMetric.put("category", "webview_x5_metrics");

            long total_time = finish - start;
            if (total_time > slowThreshold) {
                jMetric.put("is_slow", 1);
            } else {
                jMetric.put("is_slow", 0);
            }
            jMetric.put("url", jIn.getString("url"));
            jMetric.put("apn_type", Integer.valueOf(jIn.getString("apn_type")).longValue());
            jMetric.put("first_word", Long.valueOf(jIn.getString("first_word")) - start);
            jMetric.put("first_screen", Long.valueOf(jIn.getString("first_screen")) - start);
            jMetric.put("page_finish", finish - start);
            jMetric.put("dom_loading", Long.valueOf(jIn.getString("dom_loading")) - start);
            jMetric.put("dom_interactive", Long.valueOf(jIn.getString("dom_interactive")) - start);
            // Only the end of the DOMContentLoaded event is reported, under a key without the _end
            // suffix.
            jMetric.put("dom_content_loaded_event", Long.valueOf(jIn.getString("dom_content_loaded_event_end")) - start);
            jMetric.put("dom_complete", Long.valueOf(jIn.getString("dom_complete")) - start);
            return jMetric;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Copies every key of the report and converts values by type, adding start and stop monitor
     * times; returns null on a JSON or number parse failure.
     */
    private JSONObject buildSingletonMetric(JSONObject jIn) {
        JSONObject jSingleton = new JSONObject();
        try {
            jSingleton.put("category", "webview_x5_singleton");

            // copy the recorded parameters
            Iterator<String> iterParam = jIn.keys();
            while (iterParam.hasNext()) {
                String param = iterParam.next();

                // special case for sub_resource_json_arr, filtered urls are removed
                if (param.equals("sub_resource_json_arr")) {
                    // getJSONArray throws if this value is not an array, which makes the whole
                    // copy null.
                    JSONArray jInRes = jIn.getJSONArray("sub_resource_json_arr");
                    jSingleton.put("sub_resource_json_arr", filterArray(jInRes));
                    continue;
                }

                // special case for time statistics
                if (param.equals("load_url_start")) {
                    // No continue follows, so load_url_start is also copied under its own key as a
                    // long by putTypedValue; page_finish gets the same handling.
                    jSingleton.put("start_monitor_time", jIn.getLong(param));
                }
                if (param.equals("page_finish")) {
                    jSingleton.put("stop_monitor_time", jIn.getLong(param));
                }

                putTypedValue(jIn, jSingleton, param);
            }

            // add empty JSONArray for required but unrecorded variables
            for(String key : jsonArrayKeys) {
                jSingleton.put(key, new JSONArray());
            }

            // check required (and unrecorded) variable is added
            jSingleton.get("main_resource");
            jSingleton.get("sub_resource_json_arr");

            return jSingleton;
        } catch (JSONException e) {
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
