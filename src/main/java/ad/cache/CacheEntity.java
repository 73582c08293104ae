/*
 * Wraps one cached ad object from either of two ad SDKs together with its metadata and decides
 * when it expires or becomes unusable. The constructor stamps the metadata with a label, an MD5 of
 * the ad's title plus image URL, and with a short source tag, so metaData must be non-null at
 * construction. Expiry compares the current time against the metadata's request time plus
 * keepTime.
 */
package ad.cache;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import ad.cache2.CacheMetaData;
import ad.cache2.CacheUtils;
import ad.utils.CollectionUtils;

import java.util.List;
import java.util.UUID;

/**
 * 缓存广告对象
 */

public class CacheEntity<T> {
    public static final long HALF_HOUR_KEEP_TIME = 1000 * 60 * 30;
    public static final long DEFAULT_KEEP_TIME = 1000 * 60 * 60;
    public T data;

    /**
     * Only a field default; both constructors overwrite it.
     */
    public long keepTime = HALF_HOUR_KEEP_TIME;

    public CacheMetaData metaData;

    public CacheMetaData getMetaData() {
        return metaData;
    }

    public int getMetaCount() {
        return metaData.getPriority();
    }

    public String getMetaText() {
        return metaData.getExtra();
    }

    public long getMetaTime() {
        return metaData.getRequestTime();
    }

    /**
     * The alias holds the source tag written by the constructor: "bd", "tt" or an empty string.
     */
    public String getMetaType() {
        return metaData.getAlias();
    }

    /**
     * The label holds the MD5 key built from title and image URL at construction.
     */
    public String getMetaValue() {
        return metaData.getLabel();
    }

    public String getMetaKey() {
        return metaData.getCode();
    }

    public UUID getMetaUuid() {
        return metaData.getUuid();
    }

    /**
     * NativeResponse ads keep 30 minutes; every other data type keeps 60 minutes.
     */
    public CacheEntity(T data, CacheMetaData metaData) {
        this(data, metaData, data instanceof NativeResponse ? HALF_HOUR_KEEP_TIME : DEFAULT_KEEP_TIME);
    }

    public CacheEntity(T data, CacheMetaData metaData, long keepTime) {
        this.data = data;
        this.keepTime = keepTime;
        this.metaData = metaData;
        // Overwrites any label or alias the metadata already had.
        this.metaData.setLabel(buildKey());
        this.metaData.setAlias(getSourceType());
    }


    /**
     * Null parts turn into the text "null" through string concatenation before hashing; for
     * example, title "A" and image "u" hash the string "Au".
     */
    private String buildKey() {
        StringBuilder keyBuilder = new StringBuilder();
        String title2 = getTitle2();
        keyBuilder.append("" + title2);
        String imageUrl2 = getImageUrl2();
        keyBuilder.append("" + imageUrl2);
        String sign = CacheUtils.md5Hex(keyBuilder.toString());
        return "" + sign;
    }


    private String getSourceType() {
        if (data instanceof NativeResponse) {
            return "bd";
        } else if (data instanceof TTFeedAd) {
            return "tt";
        } else {
            return "";
        }
    }

    public String getBrand() {
        if (data instanceof NativeResponse) {
            return ((NativeResponse) data).getBrandName();
        } else if (data instanceof TTFeedAd) {
            return ((TTFeedAd) data).getSource();
        } else {
            return "";
        }
    }

    public T getData() {
        return data;
    }

    public String getImageUrl2() {
        if (data instanceof NativeResponse) {
            List<String> images = ((NativeResponse) data).q();
            // A NativeResponse with three or more images uses the first of them; otherwise the
            // value comes from the response's other accessor.
            if (CollectionUtils.isNotEmpty(images) && images.size() >= 3) {
                return images.get(0);
            }
            return ((NativeResponse) data).i();
        } else if (data instanceof TTFeedAd) {
            // TT ads use the first image of their list, and an empty string when the list is empty
            // or its first entry is null.
            TTNativeAd ttNativeAd = (TTFeedAd) data;
            if (CollectionUtils.isNotEmpty(ttNativeAd.getImageList())) {
                if (ttNativeAd.getImageList().get(0) == null) {
                    return "";
                } else {
                    return ttNativeAd.getImageList().get(0).getImageUrl();
                }
            }
        }
        return "";
    }

    public String getTitle2() {
        if (data instanceof NativeResponse) {
            return ((NativeResponse) data).getTitle();
        } else if (data instanceof TTFeedAd) {
            return ((TTFeedAd) data).getTitle();
        }
        return "";
    }

    public boolean isExpired() {
        // Example: with request time t and keepTime 30 minutes, this turns true once now exceeds t
        // + 1,800,000 ms.
        return System.currentTimeMillis() > metaData.getRequestTime() + keepTime;
    }

    /**
     * Only NativeResponse ads are checked against the context; all other types report available.
     */
    public boolean isUnavailable() {
        if (data instanceof NativeResponse) {
            return !((NativeResponse) data).j(CacheUtils.getContext());
        }
        return false;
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
