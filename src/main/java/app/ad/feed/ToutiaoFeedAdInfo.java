/*
 * Holds one ByteDance feed ad together with its cache metadata, ad type, extra parameters and a
 * timestamp. Most getters delegate either to the TTFeedAd or to the CacheMetaData, so both must be
 * non-null for those calls. isImageReady uses the cache helper to decide whether the first image
 * is already stored on disk.
 */
package app.ad.feed;

import ad.cache2.CacheMetaData;
import ad.cache2.CacheUtils;
import ad.utils.CollectionUtils;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.io.File;
import java.util.Map;

public class ToutiaoFeedAdInfo {

    public TTFeedAd feedAd;
    public String adType;
    public CacheMetaData baseAd;
    /**
     * Declared volatile so a timestamp written by one thread is seen by readers on other threads.
     */
    public volatile long timestamp;

    public Map<String, String> extraParams;

    public ToutiaoFeedAdInfo(TTFeedAd feedAd ,CacheMetaData baseAd, String adType) {
        this.feedAd = feedAd;
        this.adType = adType;
        this.baseAd = baseAd;
    }

    public TTFeedAd getFeedAd() {
        return feedAd;
    }

    public String getAdId() {
        return baseAd.getCode();
    }

    public String getDescription() {
        return feedAd.getDescription();
    }

    public DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }

    public CacheMetaData getBaseAd() {
        return baseAd;
    }

    public Map<String, String> getExtras() {
        return extraParams;
    }


    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the cache entry's priority value, not a time length.
     */
    public int getDuration() {
        return baseAd.getPriority();
    }

    /**
     * Returns the cache entry's request time.
     */
    public long getExpireTime() {
        return baseAd.getRequestTime();
    }

    public String getAdType() {
        return adType;
    }

    public String getTitle() {
        return feedAd.getTitle();
    }

    /**
     * True only when the first image has a non-empty URL and the cache helper maps that URL to an
     * existing file. An empty image list, an empty URL or a missing file all give false.
     */
    public boolean isImageReady() {
        if (!CollectionUtils.isEmpty(feedAd.getImageList())) {
            TTImage ttImage = feedAd.getImageList().get(0);
            String url = ttImage.getImageUrl();
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            File file = CacheUtils.getToutiaoCacheFile(url);
            if (file != null && file.exists()) {
                return true;
            }
        }
        return false;
    }

    public void setExtras(Map<String, String> extras) {
        this.extraParams = extras;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
