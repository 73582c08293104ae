/*
 * Keeps one static, process-wide list of listeners and calls each in the order it was added
 * whenever notifyInterceptors is given a response and request.
 */
package com.sohu.commonLib.net;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口拦截通知者
 */
public class OkHttpInterceptorObserver {
    private static List<OkHttpInterceptListener> listeners = new ArrayList<>();


    public static void notifyInterceptors(Response response, Request request) {
        if (listeners == null) return;
        for (OkHttpInterceptListener listener : listeners) {
            listener.onIntercepted(response, request);
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice; remove drops only the
     * first match.
     */
    public static void addListener(OkHttpInterceptListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(OkHttpInterceptListener listener) {
        try {
            listeners.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
