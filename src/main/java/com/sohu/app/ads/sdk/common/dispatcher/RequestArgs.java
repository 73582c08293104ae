/*
 * Bundles what one ad request needs: the callback that receives its outcome, the DSP order to try,
 * a feed-list flag and a key fixed at construction. Every field is set only in a constructor and
 * read through getters. The two-argument constructors differ in how they choose the DSP list, and
 * the one-argument form delegates with false.
 */
package com.sohu.app.ads.sdk.common.dispatcher;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import android.os.SystemClock;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

import java.util.Arrays;
import java.util.List;

/**
 * 请求广告的通用参数
 */
public class RequestArgs implements UnConfusion {
    /*广告请求控制器*/
    private volatile INetRequest netRequest;
    /*请求广告的顺序,默认是搜狐*/
    private volatile List<DspName> dspNameList;
    /**
     * Set only by the boolean constructor; the list constructor always leaves it false.
     */
    private volatile boolean feedList = false;
    /**
     * The object's hash code and the uptime in milliseconds, joined as decimal strings. For
     * example, hash 12345 at uptime 67890 gives "1234567890".
     */
    private volatile String key;

    public RequestArgs(INetRequest netRequest, List<DspName> dspNameList) {
        this.netRequest = netRequest;
        this.dspNameList = dspNameList;
        this.feedList = false;
        this.key = String.valueOf(this.hashCode()) + String.valueOf(SystemClock.uptimeMillis());
    }

    public RequestArgs(INetRequest netRequest, boolean dspSohu) {
        this.netRequest = netRequest;
        // Arrays.asList returns a fixed-size list, so add or remove on the list from
        // getDspNameList throws UnsupportedOperationException for requests built this way.
        this.dspNameList = Arrays.asList(DspName.SOHU);
        // The parameter named dspSohu is what sets the feed-list flag. The DSP list is SOHU either
        // way.
        this.feedList = dspSohu;
        this.key = String.valueOf(this.hashCode()) + String.valueOf(SystemClock.uptimeMillis());
    }

    public RequestArgs(INetRequest netRequest) {
        // Gives a SOHU-only list with the feed-list flag false.
        this(netRequest, false);
    }

    public String getKey() {
        return key;
    }

    public INetRequest getNetRequest() {
        return netRequest;
    }

    public List<DspName> getDspNameList() {
        // Returns the same list reference the constructor stored, so changes made through it are
        // seen by every holder of this object.
        return dspNameList;
    }

    public boolean isFeedList() {
        return feedList;
    }

    @Override
    public String toString() {
        return "RequestArgs{" +
                "key='" + key + '\'' +
                ", netRequest=" + netRequest +
                ", dspNameList=" + dspNameList +
                '}';
    }
}
