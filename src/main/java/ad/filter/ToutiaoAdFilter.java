/*
 * Validates TTFeedAd objects by image mode, image list and title. isValidImageAd and
 * isValidVideoAd each check one family of modes. isValidToutiaoAd first requires the mode to be in
 * the support list named by args, then checks the title and every image. supportsVideo reports
 * whether that support list contains mode 5. Each check returns false at the first failed
 * condition.
 */
package ad.filter;

import app.cache.CacheLog;
import app.toutiao.ToutiaoSupportConfig;
import ad.utils.SdkLog;
import ad.utils.CollectionUtils;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;

import java.util.List;
import java.util.Map;

/**
 * 今日头条广告素材类型过滤
 */

public class ToutiaoAdFilter {
    private static final String TAG = "SOHUSDK:CACHE:ToutiaoAdFilter";

    /**
     * 图片广告是否有效
     *
     * @return true 表示有效
     * false 表示无效
     */
    public static boolean isValidImageAd(TTFeedAd ttFeedAd, String adType) {
        if (SdkLog.enabled) {
            SdkLog.logDebug(TAG, " isValidBigOrSmallOrMixPicture adType:" + adType);
        }
        if (ttFeedAd == null) {
            CacheLog.logInfo(TAG, "ttFeedAd is null");
            return false;
        }
        if (SdkLog.enabled) {
            SdkLog.logDebug(TAG, "ttFeedAd.getImageMode():" + ttFeedAd.getImageMode());
        }
        // Passes modes 2, 3 and 4 for any adType, plus mode 16 only when adType is
        // "video_stream_pic". Example: mode 16 with adType "feed" makes the last clause true, so
        // the ad is rejected; mode 16 with "video_stream_pic" makes both halves of that clause
        // false, so the checks continue.
        if (ttFeedAd.getImageMode() != 3 &&
                ttFeedAd.getImageMode() != 2 &&
                ttFeedAd.getImageMode() != 4 &&
                (("video_stream_pic".equals(adType) && ttFeedAd.getImageMode() != 16) ||
                        !"video_stream_pic".equals(adType))) {
            CacheLog.logInfo(TAG, "ttFeedAd is NOT large or small image");
            return false;
        }

        CacheLog.logInfo(TAG, "ttFeedAd.getImageList()：" + ttFeedAd.getImageList());
        if (CollectionUtils.isEmpty(ttFeedAd.getImageList())) {
            CacheLog.logInfo(TAG, "ttFeedAd imageList is empty");
            return false;
        }
        CacheLog.logInfo(TAG, "ttFeedAd.getImageList().get(0)：" + ttFeedAd.getImageList().get(0));
        // Only the first image is inspected; it needs a non-empty URL and a positive width and
        // height.
        TTImage image = ttFeedAd.getImageList().get(0);
        if (image == null || TextUtils.isEmpty(image.getImageUrl())) {
            CacheLog.logInfo(TAG, "ttFeedAd image url is empty");
            return false;
        }
        CacheLog.logInfo(TAG, "image.getHeight()：" + image.getHeight() + ", image.getWidth():" + image.getWidth());
        if (image.getHeight() <= 0 || image.getWidth() <= 0) {
            CacheLog.logInfo(TAG, "ttFeedAd image size is wrong");
            return false;
        }

        CacheLog.logInfo(TAG, "ttFeedAd large image is OK");
        return true;
    }

    /**
     * 视频广告是否有效
     *
     * @return true 表示有效
     * false 表示无效
     */
    public static boolean isValidVideoAd(TTFeedAd ttFeedAd) {
        if (ttFeedAd == null) {
            CacheLog.logInfo(TAG, "ttFeedAd is null");
            return false;
        }
        // Mode 5 is the only accepted mode. A non-empty image list is required, but the images
        // themselves are not inspected here.
        if (ttFeedAd.getImageMode() != 5) {
            CacheLog.logInfo(TAG, "ttFeedAd is NOT video");
            return false;
        }

        if (CollectionUtils.isEmpty(ttFeedAd.getImageList())) {
            CacheLog.logInfo(TAG, "ttFeedAd has NO imageList");
            return false;
        }

        CacheLog.logInfo(TAG, "ttFeedAd is video ad OK");
        return true;
    }

    /**
     * 是否是今日头条的有效广告
     */
    public static boolean isValidToutiaoAd(Map<String, String> args, TTFeedAd feedAd) {
        if (feedAd == null) {
            CacheLog.logDebug(TAG, "feedAd is null");
            return false;
        }
        CacheLog.logDebug(TAG, "feedAd image mode = " + feedAd.getImageMode());
        // args must be non-null. The key selects the list of allowed modes; the int from
        // getImageMode is boxed, so contains compares by Integer equality.
        String supportKey = args.get("arg_toutiao_support");
        List<Integer> supportTypes = ToutiaoSupportConfig.getSupportTypes(supportKey);
        CacheLog.logDebug(TAG, "supportTypes = " + supportTypes);
        if (!supportTypes.contains(feedAd.getImageMode())) {
            CacheLog.logDebug(TAG, "supportType is wrong");
            return false;
        }

        // Interaction type 4 is rejected only under "focus_support_key"; other keys accept it.
        if (TextUtils.equals(supportKey, "focus_support_key")) {
            CacheLog.logDebug(TAG, "supportType is " + supportKey);
            int interactionType = feedAd.getInteractionType();
            if (interactionType == 4) {
                CacheLog.logDebug(TAG, "interactionType is INTERACTION_TYPE_DOWNLOAD, invalid ad");
                return false;
            }
        }

        // A mode listed in supportTypes is still rejected unless it is 2, 3, 4, 5 or 16. Those
        // modes need a non-empty title and every image valid with a non-empty URL, so a single bad
        // image rejects the whole ad.
        switch (feedAd.getImageMode()) {
            case 3:
            case 2:
            case 5:
            case 16:
            case 4:
                if (TextUtils.isEmpty(feedAd.getTitle())) {
                    CacheLog.logDebug(TAG, "isValid() title is empty ");
                    return false;
                }
                if (CollectionUtils.isEmpty(feedAd.getImageList())) {
                    CacheLog.logDebug(TAG, "isValid() getImageList is empty ");
                    return false;
                }
                for (TTImage ttImage : feedAd.getImageList()) {
                    if (!ttImage.isValid() || TextUtils.isEmpty(ttImage.getImageUrl())) {
                        CacheLog.logDebug(TAG, "isValid() imageUrl is empty ");
                        return false;
                    }
                }
                break;
            default:
                return false;
        }

        CacheLog.logDebug(TAG, "isValid() true");
        return true;
    }


    /**
     * 是否支持视频广告请求
     */
    public static boolean supportsVideo(Map<String, String> args) {
        // Uses the same support-key lookup as isValidToutiaoAd and inspects no ad; returns true
        // only when mode 5 is among the allowed types.
        String supportKey = args.get("arg_toutiao_support");
        List<Integer> supportTypes = ToutiaoSupportConfig.getSupportTypes(supportKey);
        CacheLog.logDebug(TAG, "supportTypes = " + supportTypes);
        return supportTypes.contains(5);
    }
}
