// Stand-in for the Baidu ad SDK (com.baidu.mobad.feeds): a native ad request. Each request answers
// "no ad" through the listener, on the main thread.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNative {
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeFail(NativeErrorCode.NO_AD);
            }
        });
    }

    /** The request under its shortened name. */
    public void u(RequestParameters parameters) {
        makeRequest(parameters);
    }

    public interface BaiduNativeNetworkListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(NativeErrorCode errorCode);
    }

    public interface BaiduNativeLoadAdListener extends BaiduNativeNetworkListener {
        void onADExposed(NativeResponse ad);

        void onAdClick(NativeResponse ad);

        void onLoadFail(String message, String errorCode);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
