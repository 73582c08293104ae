/*
 * Keeps a static list of ResponseListener objects and hands each response, with its request, to
 * all of them in registration order. Adding the same listener twice makes it run twice per
 * dispatch, and removeListener drops only the first match.
 */
package com.sohu.commonLib.net;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ResponseDispatcher {
    private static List<ResponseListener> listeners = new ArrayList<>();

    public static void addListener(ResponseListener listener) {
        listeners.add(listener);
    }

    public static void dispatch(Response rep, Request req) {
        if (listeners == null) {
            return;
        }
        for (ResponseListener listener : listeners) {
            listener.onResponse(rep, req);
        }
    }

    public static void removeListener(ResponseListener listener) {
        try {
            listeners.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
