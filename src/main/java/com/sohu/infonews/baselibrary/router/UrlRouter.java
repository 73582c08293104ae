/*
 * Sends URL strings to handlers kept in one static, process-wide list. registerHandler appends a
 * handler, findHandler returns the first handler whose matches accepts the URL, and route calls
 * that handler's handle and returns its result. Registration order sets priority when several
 * handlers match. Handlers compare scheme, authority and path against their own pattern, and they
 * provide helpers to read query parameters or a JSON map passed as the first extra argument.
 */
package com.sohu.infonews.baselibrary.router;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlRouter {
    private static final List<UrlHandler> handlers = new ArrayList<>();

    public void init() {

    }

    /**
     * 注册路由处理器
     */
    public static void registerHandler(UrlHandler handler) {
        if (handler == null) {
            return;
        }
        handlers.add(handler);
    }

    /**
     * 解析数据
     */
    public static boolean route(Context context, String url, String... params) {
        if (url == null) {
            return false;
        }

        try {
            // Only the first matching handler is tried; a false result or an exception does not
            // fall through to later handlers.
            UrlHandler handler = findHandler(url);
            if (handler != null) {
                boolean success = handler.handle(context, url, params);
                if (success) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 查找指定的url 处理器
     */
    public static UrlHandler findHandler(String url) {
        for (UrlHandler h : handlers) {
            try {
                // A handler whose matches throws is logged and skipped, so the search goes on with
                // the next one.
                if (h.matches(url)) {
                    return h;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 对{@code route}中传入的url进行解析的处理器
     */
    public abstract static class UrlHandler {

        /**
         * 检测能否处理指定{@code url}。
         */
        public boolean matches(String url) {
            if (url == null) return false;
            Uri uri = Uri.parse(url);
            String fullpath = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
            return fullpath.equals(getUrlPattern());
        }

        public abstract String getUrlPattern();

        public abstract boolean handle(Context context, String url, String... json);

        /**
         * 解析参数到键值对中
         */
        protected Map<String, String> parseQuery(String url) {
            Map<String, String> params = new HashMap<String, String>();

            Uri uri = Uri.parse(url);
            for (String key : uri.getQueryParameterNames()) {
                String v = uri.getQueryParameter(Uri.encode(key));
                params.put(key, Uri.decode(v));
            }

            return params;
        }

        protected String toJson2(Map<String, Object> params) {
            return new Gson().toJson(params);
        }

        /**
         * 转换参数到键值对中
         */
        protected Map<String, Object> parseJsonParams(String... json) {
            try {
                if (json.length > 0) {
                    // Only the first argument is parsed; with no arguments, or when parsing
                    // throws, an empty HashMap is returned.
                    return new Gson().fromJson(json[0], Map.class);
                }
            } catch (Exception e) {

            }
            return new HashMap<>();
        }
    }
}
