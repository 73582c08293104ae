/*
 * Wraps one cached feed ad, a Baidu NativeResponse or a Toutiao TTFeedAd, together with its
 * request metadata. The constructor writes a creative id (MD5 of title plus image URL) and a
 * source tag into the metadata it is given. Accessors branch on the ad's runtime type and return
 * "" for other types. Expiry counts keepTime from the metadata's request time.
 */
package com.sohu.mptv.ad.sdk.module.cache;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheMetaData;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheUtils;
import ad.utils.CollectionUtils;

import java.util.List;
import java.util.UUID;

/**
 * 获取了广告数据放入缓存池时封装的对象
 */
public class CacheEntity<T> {

    public T data;

    /**
     * Both constructors end in the three-argument one, which always overwrites this default.
     */
    public long keepTime = 1000 * 60 * 30; //默认30分钟的保留时间

    public CacheMetaData metaData;

    /**
     * 60 minutes, i.e. 3,600,000 ms.
     */
    public static final long TOUTIAO_KEEP_TIME = 1000 * 60 * 60; //头条广告保留时间

    /**
     * 30 minutes, i.e. 1,800,000 ms.
     */
    public static final long BAIDU_KEEP_TIME = 1000 * 60 * 30; //百度广告保留时间

    /**
     * Two entities with the same title and image URL get the same creative id.
     */
    private String generateCreativeId() {
        String creativeId = "";
        //针对 title、imageUrl 进行md5
        creativeId += getTitle();
        creativeId += getImageUrl();

        creativeId = "" + CacheUtils.MD5(creativeId);

        return creativeId;
    }

    /**
     * "bd" for Baidu, "tt" for Toutiao, "" otherwise.
     */
    private String generateSource() {
        if (data instanceof NativeResponse) {
            return "bd";
        } else if (data instanceof TTFeedAd) {
            return "tt";
        }
        return "";
    }

    public CacheEntity(T data, CacheMetaData metaData) {
        // NativeResponse gets 30 minutes; any other type, Toutiao included, gets 60.
        this(data, metaData, data instanceof NativeResponse ? BAIDU_KEEP_TIME : TOUTIAO_KEEP_TIME);
    }

    public CacheEntity(T data, CacheMetaData metaData, long keepTime) {
        this.data = data;
        this.keepTime = keepTime;
        this.metaData = metaData;
        //data中封装了title、imageUrl属性,所以只需在entity中补充非data中的请求属性
        this.metaData.setCreativeId(generateCreativeId());
        this.metaData.setSource(generateSource());
    }

    public String getCode() {
        return metaData.getCode();
    }

    public String getRequestId() {
        return metaData.getRequestId();
    }

    public String getCreativeId() {
        return metaData.getCreativeId();
    }

    public String getTitle() {
        if (data instanceof NativeResponse) {
            return ((NativeResponse) data).getTitle();
        } else if (data instanceof TTFeedAd) {
            return ((TTFeedAd) data).getTitle();
        }
        return "";
    }

    public String getSource() {
        return metaData.getSource();
    }

    public String getAdv() {
        if (data instanceof NativeResponse) {
            return ((NativeResponse) data).getBrandName();
        } else if (data instanceof TTFeedAd) {
            // For Toutiao the ad's source field serves as the advertiser name.
            return ((TTFeedAd) data).getSource();
        }
        return "";
    }

    public String getImageUrl() {
        if (data instanceof NativeResponse) {
            List<String> urlList = ((NativeResponse) data).getMultiPicUrls();
            // Only with three or more multi-picture URLs is the first one used; with one or two,
            // the single image URL is returned instead.
            if(!CollectionUtils.isEmpty(urlList) && urlList.size()>=3){
                return urlList.get(0);
            }
            return ((NativeResponse) data).getImageUrl();
        } else if (data instanceof TTFeedAd) {
            TTFeedAd ad = (TTFeedAd) data;
            // The first Toutiao image is used when the list is non-empty and that entry is
            // non-null; otherwise the result is "".
            if (!CollectionUtils.isEmpty(ad.getImageList()) && ad.getImageList().get(0) != null) {
                return ((TTImage) ad.getImageList().get(0)).getImageUrl();
            }
        }
        return "";
    }

    public UUID getUuid() {
        return metaData.getUuid();
    }

    public T getData() {
        return data;
    }

    public CacheMetaData getMetaData() {
        return metaData;
    }

    public int getPriority() {
        return metaData.getPriority();
    }

    /*标识缓存的时间戳*/
    public long getSaveTime() {
        return metaData.getRequestTime();
    }

    /**
     * 判断是否过期
     *
     * @return
     */
    public boolean isExpired() {
        // Example: request time 1,000,000 and keepTime 1,800,000 expire only once now passes
        // 2,800,000; exactly that moment is not yet expired.
        return System.currentTimeMillis() > metaData.getRequestTime() + keepTime;
    }

    /**
     * 判断广告是否已不可用
     *
     * @return
     */
    public boolean isNotAvailable() {

        // Only Baidu ads are checked; a Toutiao ad is never reported unavailable here.
        if (data instanceof NativeResponse && !((NativeResponse) data).isAdAvailable(CacheUtils.getContext())) {
            //无效
            return true;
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
