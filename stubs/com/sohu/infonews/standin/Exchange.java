// Stand-in servers (part of StandInServer): one request as the stand-ins see it, whatever its
// form (JSON body, form body, multipart parts or query string), and its answer.
package com.sohu.infonews.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Exchange {
    public final String host;
    public final String method;
    /** Path without the leading "/", the "api/" root of the api host and a trailing "/". */
    public final String path;
    public final String rawPath;
    public final String query;
    public final byte[] body;
    public final String contentType;
    /** Query, form and JSON parameters and the text parts of a multipart body, in one object. */
    public final JSONObject params = new JSONObject();
    /** File parts of a multipart body by part name. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final HttpExchange exchange;

    Exchange(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        String h = exchange.getRequestHeaders().getFirst("Host");
        h = h == null ? "" : h.toLowerCase();
        int colon = h.indexOf(':');
        host = colon >= 0 ? h.substring(0, colon) : h;
        method = exchange.getRequestMethod();
        rawPath = exchange.getRequestURI().getRawPath();
        query = exchange.getRequestURI().getRawQuery();
        String p = decode(rawPath);
        while (p.startsWith("/")) p = p.substring(1);
        if (p.startsWith("api/")) p = p.substring(4);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        path = p;
        body = readAll(exchange.getRequestBody());
        String ct = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = ct == null ? "" : ct.toLowerCase();
        if (query != null) parseForm(query);
        if (body.length > 0) parseBody();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String str(String key) {
        String v = params.getString(key);
        return v == null ? "" : v;
    }

    public int num(String key) {
        try {
            Integer v = params.getInteger(key);
            return v == null ? 0 : v;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public long lng(String key) {
        try {
            Long v = params.getLong(key);
            return v == null ? 0 : v;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void parseBody() {
        String text = text().trim();
        if (contentType.startsWith("multipart/")) {
            parseMultipart();
        } else if (text.startsWith("{")) {
            try {
                params.putAll(JSON.parseObject(text));
            } catch (RuntimeException ignored) {
                // not JSON after all: kept only as the raw body
            }
        } else if (contentType.contains("x-www-form-urlencoded")) {
            parseForm(text);
        }
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!params.containsKey(k)) params.put(k, v);
        }
    }

    private void parseMultipart() {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + exchange.getRequestHeaders().getFirst("Content-Type").substring(b + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int pos = all.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf(boundary, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                int n = headers.indexOf("name=\"");
                String name = n < 0 ? "" : headers.substring(n + 6, headers.indexOf('"', n + 6));
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.put(name, bytes);
                } else {
                    String value = new String(bytes, StandardCharsets.UTF_8);
                    if (value.trim().startsWith("{")) {
                        try {
                            params.putAll(JSON.parseObject(value));
                        } catch (RuntimeException e) {
                            params.put(name, value);
                        }
                    } else {
                        params.put(name, value);
                    }
                }
            }
            pos = next;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** An answer: status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            String text = value instanceof String ? (String) value : JSON.toJSONString(value);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
