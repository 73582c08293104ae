/*
 * Wraps one cached ad object of type NativeResponse, TTFeedAd or anything else, together with its
 * AdCacheInfo record and a lifetime in milliseconds. Construction writes a content key and a
 * platform code into that record, so the record is changed by the entity it belongs to. Expiry
 * compares the record's saved time with the lifetime, while the title, source and image lookups
 * branch on the runtime type of data and fall back to an empty string.
 */
package app.cache;

import app.config.cache.AdCacheInfo;
import app.config.cache.CacheEnvironment;
import ad.utils.CollectionUtils;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;
import java.util.UUID;

public class CacheEntity<T> {
    public T data;
    /**
     * Both constructors overwrite this value: 1,800,000 ms for NativeResponse data, otherwise
     * 3,600,000 ms unless a lifetime is passed.
     */
    public long keepTime = KEEP_TIME_BAIDU;
    public AdCacheInfo metaData;

    public static final long KEEP_TIME_DEFAULT = 60 * 60 * 1000;
    public static final long KEEP_TIME_BAIDU = 30 * 60 * 1000;  //百度有效期


    public CacheEntity(T data, AdCacheInfo metaData, long keepTime) {
        this.data = data;
        this.keepTime = keepTime;
        this.metaData = metaData;
        // metaData must not be null, and data has to be set first because the key is built from
        // the title and image URL.
        this.metaData.setContentKey(buildKey());
        this.metaData.setPlatformCode(platformCode());
    }

    public CacheEntity(T data, AdCacheInfo metaData) {
        this(data, metaData, (data instanceof NativeResponse) ? KEEP_TIME_BAIDU : KEEP_TIME_DEFAULT);
    }

    /**
     * Concatenates the title and then the image URL, for example "A" and "u" give "Au", and maps
     * the result through CacheEnvironment.toFileName, so two entities with the same title and
     * image share a key.
     */
    private String buildKey() {
        String key;
        key = "";
        key += getTitle();
        key += getImageUrl();
        return CacheEnvironment.toFileName(key) + "";
    }

    private String platformCode() {
        String code = "";
        if (data instanceof NativeResponse) {
            code = "bd";
        } else if (data instanceof TTFeedAd) {
            code = "tt";
        }
        return code;
    }


    public T getData() {
        return data;
    }

    public int getMetaCount() {
        return metaData.getCount();
    }

    public long getMetaTime() {
        return metaData.getTime();
    }

    /**
     * Example: a record saved at 1,000 ms with a 1,800,000 ms lifetime expires only once now
     * exceeds 1,801,000; at exactly 1,801,000 it still counts as live.
     */
    public boolean isExpired() {
        long savedTime = metaData.getTime();
        return System.currentTimeMillis() > (savedTime + keepTime);
    }

    public String getMetaKey() {
        return metaData.getKey();
    }

    public AdCacheInfo getMetaData() {
        return metaData;
    }

    public boolean isInvalid() {
        boolean isInvalid = false;
        // Only NativeResponse data can be invalid, and other types always report false; the result
        // is the negation of a() called with the app context.
        if (data instanceof NativeResponse) {
            isInvalid = !((NativeResponse)data).a(CacheEnvironment.getContext());
        }
        return isInvalid;
    }

    public UUID getMetaUuid() {
        return metaData.getUuid();
    }

    public String getMetaName() {
        return metaData.getName();
    }

    public String getMetaPath() {
        return metaData.getPath();
    }

    public String getMetaExtra() {
        return metaData.getExtra();
    }

    public String getTitle() {
        if (data instanceof NativeResponse) {
            return ((NativeResponse) data).h();
        } else if (data instanceof TTFeedAd) {
            return ((TTFeedAd) data).getTitle();
        } else {
            return "";
        }
    }

    public String getSource() {
        if (data instanceof NativeResponse) {
            return ((NativeResponse) data).n();
        } else if (data instanceof TTFeedAd) {
            return ((TTFeedAd) data).getSource();
        } else {
            return "";
        }
    }


    public String getImageUrl() {
        String url = "";
        if (data instanceof NativeResponse) {
            List<String> urls = ((NativeResponse) data).x();
            // A list of three or more entries gives its first entry; a shorter, empty or null list
            // falls back to k(). Example: a two-entry list uses k().
            if (!CollectionUtils.isEmpty(urls) && urls.size() >= 3) {
                url = urls.get(0);
            } else {
                url = ((NativeResponse) data).k();
            }
        } else if (data instanceof TTFeedAd) {
            TTFeedAd adData = (TTFeedAd) data;
            // The list must be non-empty and its first element non-null; otherwise the URL stays
            // empty.
            if (!CollectionUtils.isEmpty(adData.getImageList()) && adData.getImageList().get(0) != null) {
                url = adData.getImageList().get(0).getImageUrl();
            }
        }
        return url;
    }

    @Override
    public String toString() {
        return "CacheEntity{" +
                "data=" + data +
                ", keepTime=" + keepTime +
                ", metaData=" + metaData +
                '}';
    }
}
