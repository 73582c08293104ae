package com.yd.base.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yd.config.http.HttpCallbackStringListener;

/**
 * 把任务接口的响应解析后交给 OnHttpDataListener；解析出错按请求失败处理
 */
public class HDResponseCall<T> implements HttpCallbackStringListener {
    private static Context context;
    private final Parser<T> parser;
    private final BaseHttpDataStorage.OnHttpDataListener<T> listener;

    public interface Parser<T> {
        T parse(String response) throws Exception;
    }

    public HDResponseCall(Parser<T> parser, BaseHttpDataStorage.OnHttpDataListener<T> listener) {
        this.parser = parser;
        this.listener = listener;
    }

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    /**
     * False only when a context is set and it reports no connected network.
     */
    public static boolean isNetworkAvailable() {
        if (context == null) return true;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onSuccess(String response) {
        if (listener == null) return;
        T data;
        try {
            data = parser.parse(response);
        } catch (Exception e) {
            listener.error(e);
            return;
        }
        listener.resort(data);
    }

    @Override
    public void onError(Exception e) {
        if (listener != null) listener.error(e);
    }
}
