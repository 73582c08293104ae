/*
 * Filters Toutiao feed ads, with each failing check logging a reason and returning false at once.
 * isValid and isSupportVideo read the allowed image modes from the request map's
 * "arg_toutiao_support" entry. isValidBigOrSmallOrMixPicture and isValidVideo judge an ad on its
 * own image mode and images, and the former also takes the ad slot type. The methods share no
 * state and need no call order.
 */
package com.sohu.mptv.ad.sdk.module.cache.filter;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.sohu.mptv.ad.sdk.module.cache.LogUtils;
import com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoFeedSupportType;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.List;
import java.util.Map;

public class ToutiaoAdFilter {

    public static final String TAG = "SOHUSDK:CACHE:ToutiaoAdFilter";

    public static boolean isSupportVideo(Map<String, String> requestMap) {
        // The result depends only on whether mode 5 is in the list for this key; no ad is
        // consulted.
        List<Integer> supportTypes = ToutiaoFeedSupportType.getSupportFeedTypes(requestMap.get("arg_toutiao_support"));
        LogUtils.d(TAG, "supportTypes = " + supportTypes);
        // 5 is the video image mode
        return supportTypes.contains(5);
    }

    /**
     * The image mode must pass twice: it must be in the request's support list and also be one of
     * the modes the switch accepts. A supported mode outside that switch is still rejected.
     */
    public static boolean isValid(Map<String, String> requestMap, TTFeedAd feedAd) {
        if (feedAd == null) {
            LogUtils.d(TAG, "feedAd is null");
            return false;
        }
        LogUtils.d(TAG, "feedAd image mode = " + feedAd.getImageMode());
        String key = requestMap.get("arg_toutiao_support");
        List<Integer> supportTypes = ToutiaoFeedSupportType.getSupportFeedTypes(key);
        LogUtils.d(TAG, "supportTypes = " + supportTypes);
        if (!supportTypes.contains(feedAd.getImageMode())) {
            LogUtils.d(TAG, "supportType is wrong");
            return false;
        }
        // Download ads are rejected only under the "focus_support_key" support key; under any
        // other key they pass this step.
        if (TextUtils.equals(key, "focus_support_key")) {
            LogUtils.d(TAG, "supportType is " + key);
            // 4 is the download interaction type
            if (feedAd.getInteractionType() == 4) {
                LogUtils.d(TAG, "interactionType is INTERACTION_TYPE_DOWNLOAD, invalid ad");
                return false;
            }
        }

        // Only these image modes are accepted
        switch (feedAd.getImageMode()) {
            case 3:
            case 2:
            case 4:
            case 5:
            case 16:
                if (TextUtils.isEmpty(feedAd.getTitle())) {
                    LogUtils.d(TAG, "isValid() title is empty ");
                    return false;
                }
                if (CollectionUtils.isEmpty(feedAd.getImageList())) {
                    LogUtils.d(TAG, "isValid() getImageList is empty ");
                    return false;
                }
                // Every image must be valid and carry a URL, and one bad image rejects the whole
                // ad. Example: mode 2, a title, and two images where the second has an empty URL
                // gives false.
                for (TTImage ttImage : feedAd.getImageList()) {
                    if (!ttImage.isValid() || TextUtils.isEmpty(ttImage.getImageUrl())) {
                        LogUtils.d(TAG, "isValid() imageUrl is empty ");
                        return false;
                    }
                }
                break;
            default:
                return false;

        }
        LogUtils.d(TAG, "isValid() true");
        return true;
    }

    public static boolean isValidBigOrSmallOrMixPicture(TTFeedAd ttFeedAd, String adSlotType) {
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, " isValidBigOrSmallOrMixPicture adType:" + adSlotType);
        }
        if (ttFeedAd == null) {
            LogUtils.i(TAG, "ttFeedAd is null");
            return false;
        }

        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "ttFeedAd.getImageMode():" + ttFeedAd.getImageMode());
        }
        // Modes 3, 2 and 4 are always accepted; mode 16 only for the video stream slot
        if (ttFeedAd.getImageMode() != 3 && ttFeedAd.getImageMode() != 2
                && ttFeedAd.getImageMode() != 4
                && (("video_stream_pic".equals(adSlotType) && ttFeedAd.getImageMode() != 16)
                || !"video_stream_pic".equals(adSlotType))) {
            // Reached for any mode other than 3, 2 or 4, unless the mode is 16 and the slot is
            // "video_stream_pic". Example: mode 16 with slot "video_stream_pic" makes both sides
            // of the final OR false, so this branch is skipped. Mode 16 with a null slot makes the
            // second side true and lands here.
            LogUtils.i(TAG, "ttFeedAd is NOT large or small image");
            return false;
        }

        LogUtils.i(TAG, "ttFeedAd.getImageList()\uff1a" + ttFeedAd.getImageList());
        if (CollectionUtils.isEmpty(ttFeedAd.getImageList())) {
            LogUtils.i(TAG, "ttFeedAd imageList is empty");
            return false;
        }

        LogUtils.i(TAG, "ttFeedAd.getImageList().get(0)\uff1a" + ttFeedAd.getImageList().get(0));
        // Only the first image is examined; later images are not checked for URL or size.
        TTImage image = ttFeedAd.getImageList().get(0);

        if (image == null || TextUtils.isEmpty(image.getImageUrl())) {
            LogUtils.i(TAG, "ttFeedAd image url is empty");
            return false;
        }

        LogUtils.i(TAG, "image.getHeight()\uff1a" + image.getHeight() + ", image.getWidth():" + image.getWidth());
        // Width and height must both be positive; a zero in either rejects the ad.
        if (image.getHeight() <= 0 || image.getWidth() <= 0) {
            LogUtils.i(TAG, "ttFeedAd image size is wrong");
            return false;
        }
        LogUtils.i(TAG, "ttFeedAd large image is OK");
        return true;
    }

    public static boolean isValidVideo(TTFeedAd ttFeedAd) {
        if (ttFeedAd == null) {
            LogUtils.i(TAG, "ttFeedAd is null");
            return false;
        }
        // Beyond mode 5 and a non-empty image list, the images themselves are not checked.
        if (ttFeedAd.getImageMode() != 5) {
            LogUtils.i(TAG, "ttFeedAd is NOT video");
            return false;
        }
        if (CollectionUtils.isEmpty(ttFeedAd.getImageList())) {
            LogUtils.i(TAG, "ttFeedAd has NO imageList");
            return false;
        }
        LogUtils.i(TAG, "ttFeedAd is video ad OK");
        return true;
    }
}
