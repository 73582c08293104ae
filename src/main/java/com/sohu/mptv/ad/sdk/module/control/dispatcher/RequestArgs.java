/*
 * Bundles one ad request for the dispatcher: the callback to notify, the DSP names to try, a
 * feed-list flag and a key built at construction. The dispatcher uses the object itself, compared
 * by reference, to find and remove its pending messages.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

import app.ad.request.NetRequestCallback;

import android.os.SystemClock;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

import java.util.Arrays;
import java.util.List;

public class RequestArgs implements UnConfusion {
    public volatile List<DspName> dspNameList;
    public volatile NetRequestCallback netRequest;
    public volatile String key;
    public volatile boolean feedList = false;

    public RequestArgs(NetRequestCallback netRequest) {
        this(netRequest, false);
    }

    public RequestArgs(NetRequestCallback netRequest, boolean feedList) {
        this.netRequest = netRequest;
        // Fixed-size list holding only SOHU; adding or removing elements throws
        // UnsupportedOperationException.
        this.dspNameList = Arrays.asList(DspName.SOHU);//default
        this.feedList = feedList;
        // The key is the identity hash followed directly by uptime in ms, with no separator: hash
        // 12345 at 67890 ms gives "1234567890".
        key = String.valueOf(hashCode()) + String.valueOf(SystemClock.uptimeMillis());
    }

    public RequestArgs(NetRequestCallback netRequest, List<DspName> dspNameList) {
        this.netRequest = netRequest;
        // Stores the caller's list reference itself, so later changes to that list show up here.
        this.dspNameList = dspNameList;
        this.feedList = false;
        key = String.valueOf(hashCode()) + String.valueOf(SystemClock.uptimeMillis());
    }


    public List<DspName> getDspNameList() {
        return dspNameList;
    }

    public String getKey() {
        return key;
    }

    public NetRequestCallback getNetRequest() {
        return netRequest;
    }

    public boolean isFeedList() {
        return feedList;
    }

    /**
     * feedList is left out of this text.
     */
    @Override
    public String toString() {
        return "RequestArgs{" +
                "key='" + key + '\'' +
                ", netRequest=" + netRequest +
                ", dspNameList=" + dspNameList +
                '}';
    }
}
