package com.sohu.passport.sdk;

import android.net.Uri;

import com.sohu.passport.utils.http.BaseHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The passport host of the tests: answers each path with a set body and keeps what was sent.
 */
class RecordingHttpClient extends BaseHttpClient {

    static final class Sent {
        final String url;
        final Map<String, String> params;

        Sent(String url, Map<String, String> params) {
            this.url = url;
            this.params = params;
        }
    }

    final List<Sent> sent = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new HashMap<>();

    RecordingHttpClient answer(String path, String body) {
        answers.put(path, body);
        return this;
    }

    /** The last request to the path, or null. */
    Sent last(String path) {
        Sent found = null;
        for (Sent s : sent) {
            if (Uri.parse(s.url).getPath().equals(path)) {
                found = s;
            }
        }
        return found;
    }

    int count(String path) {
        int n = 0;
        for (Sent s : sent) {
            if (Uri.parse(s.url).getPath().equals(path)) {
                n++;
            }
        }
        return n;
    }

    @Override
    public String postForm(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
        sent.add(new Sent(url, new HashMap<>(params)));
        String body = answers.get(Uri.parse(url).getPath());
        if (body == null) {
            throw new Exception("HTTP ERROR ResponseCode=404");
        }
        return body;
    }

    @Override
    public String postRaw(String url, Map<String, String> headers, String params) {
        throw new UnsupportedOperationException();
    }
}
