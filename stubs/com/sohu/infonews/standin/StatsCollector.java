// Stand-in for the stats hosts (a.stats.example, test.stats-dev.example, stats.example) and the ad
// SDK's event host (analytics.example): a plain collector. It keeps every upload as received (path
// and body, which the analytics SDK may have encrypted) so that a test can read it back, and answers
// 200 "success", the answer on which the SDKs delete what they sent. What the app's analytics report
// of reading (an article read to its end, event 9051 with the article's id) goes on to the backend,
// which counts it for the reader's read tasks.
package com.sohu.infonews.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class StatsCollector {

    /** One upload: host, path without the leading "/", query string and raw body. */
    public static final class Upload {
        public final String host;
        public final String path;
        public final String query;
        public final byte[] body;

        Upload(String host, String path, String query, byte[] body) {
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** The analytics event of an article read to its end (ReportPart). */
    private static final String READ_TO_END = "9051";

    private final List<Upload> uploads = new ArrayList<>();
    private final Backend backend;

    StatsCollector(Backend backend) {
        this.backend = backend;
    }

    Exchange.Reply handle(Exchange ex) {
        synchronized (uploads) {
            uploads.add(new Upload(ex.host, ex.path, ex.query, ex.body));
        }
        if (ex.text().trim().startsWith("{")) {
            JSONObject upload = JSON.parseObject(ex.text());
            JSONObject user = upload.getJSONObject("user_info");
            JSONArray actions = upload.getJSONArray("action_info");
            for (int i = 0; user != null && actions != null && i < actions.size(); i++) {
                JSONObject action = actions.getJSONObject(i);
                JSONObject ext = action.getJSONObject("aext");
                if (READ_TO_END.equals(action.getString("acode")) && ext != null && ext.getString("id") != null) {
                    backend.readToEnd(user.getString("user_id"), user.getString("did"), ext.getString("id"));
                }
            }
        }
        return Exchange.Reply.json("{\"code\":200,\"message\":\"success\"}");
    }

    /** The uploads received so far on the given path ("se", "sv", "sa"; null for all). */
    public List<Upload> uploads(String path) {
        List<Upload> result = new ArrayList<>();
        synchronized (uploads) {
            for (Upload upload : uploads) {
                if (path == null || path.equals(upload.path)) {
                    result.add(upload);
                }
            }
        }
        return result;
    }
}
