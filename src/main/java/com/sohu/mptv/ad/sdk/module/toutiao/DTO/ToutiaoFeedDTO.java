/*
 * Wraps one loaded feed ad together with its cache metadata. Cache code reads the code id,
 * priority and save time from the metadata, while title, description and images come from the ad
 * itself. The params map and play duration start unset and are filled in later through their
 * setters.
 */
package com.sohu.mptv.ad.sdk.module.toutiao.DTO;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheMetaData;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheUtils;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;

import java.io.File;
import java.util.Map;

public class ToutiaoFeedDTO {
    public TTFeedAd mAd;
    public Map<String, String> params;
    public CacheMetaData metaData;
    public String supportType;
    /**
     * Volatile, so a duration written on one thread is seen by getPlayDuration on another without
     * locking.
     */
    public volatile long playDuration;

    public ToutiaoFeedDTO(TTFeedAd ad, CacheMetaData metaData, String supportType) {
        mAd = ad;
        this.supportType = supportType;
        this.metaData = metaData;
    }

    public TTFeedAd getAd() {
        return mAd;
    }

    /**
     * getCodeId, getPriority and getSaveTime all read metaData, so the constructor must be given
     * non-null metadata or these calls throw.
     */
    public String getCodeId() {
        return metaData.getCode();
    }

    public String getDescription() {
        return mAd.getDescription();
    }

    public DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }

    public CacheMetaData getMetaData() {
        return metaData;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public int getPriority() {
        return metaData.getPriority();
    }

    public long getSaveTime() {
        return metaData.getRequestTime();
    }

    public String getSupportType() {
        return supportType;
    }

    public String getTitle() {
        return mAd.getTitle();
    }

    /**
     * Only the first image is checked. The method returns false when the list is empty, the URL is
     * empty, or CacheUtils returns null or a file that is not on disk. So true means the first
     * image's cached file exists.
     */
    public boolean isImageFileExist() {
        if (CollectionUtils.isEmpty(mAd.getImageList())) {
            return false;
        }
        TTImage image = mAd.getImageList().get(0);
        if (TextUtils.isEmpty(image.getImageUrl())) {
            return false;
        }
        File imgFile = CacheUtils.getToutiaoImageFile(image.getImageUrl());
        if (imgFile == null || !imgFile.exists()) {
            return false;
        }
        return true;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }
}
