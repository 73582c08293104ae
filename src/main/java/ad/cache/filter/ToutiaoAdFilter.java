/*
 * Validates Toutiao TTFeedAd objects before they are cached, with separate checks for general feed
 * ads, large or small picture ads, and video ads. The allowed image modes come from
 * ToutiaoSupportConfig.getSupportList, applied to the ext value under "arg_toutiao_support".
 * isValidFeedAd narrows these modes further to a fixed set. Each method returns false at the first
 * failed check and logs the reason.
 */
package ad.cache.filter;

import ad.cache.CacheLogger;
import ads.toutiao.ToutiaoSupportConfig;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;

import java.util.List;
import java.util.Map;

public class ToutiaoAdFilter {

    public static final String TAG = "SOHUSDK:CACHE:ToutiaoAdFilter";

    /**
     * 检验是否支持视频类型
     */
    public static boolean supportsVideoType(Map<String, String> ext) {
        // True only when the parsed list contains mode 5, the same mode isValidVideoAd requires.
        List<Integer> supportTypes = ToutiaoSupportConfig.getSupportList(ext.get("arg_toutiao_support"));
        CacheLogger.warn(TAG, "supportTypes = " + supportTypes);
        if (!supportTypes.contains(5)) {
            return false;
        }
        return true;
    }

    public static boolean isValidFeedAd(
            Map<String, String> ext,
            TTFeedAd feedAd) {
        if (feedAd == null) {
            CacheLogger.warn(TAG, "feedAd is null");
            return false;
        }
        CacheLogger.warn(TAG, "feedAd image mode = " + feedAd.getImageMode());
        String key = ext.get("arg_toutiao_support");
        List<Integer> supportTypes = ToutiaoSupportConfig.getSupportList(key);
        CacheLogger.warn(TAG, "supportTypes = " + supportTypes);

        // The list must contain the ad's own image mode, so an empty list rejects every ad.
        if (!supportTypes.contains(feedAd.getImageMode())) {
            CacheLogger.warn(TAG, "supportType is wrong");
            return false;
        }

        // Interaction type 4 is rejected only under the key "focus_support_key"; under any other
        // key it passes.
        if (TextUtils.equals(key, "focus_support_key")) {
            CacheLogger.warn(TAG, "supportType is " + key);
            if (feedAd.getInteractionType() == 4) {
                CacheLogger.warn(TAG, "interactionType is INTERACTION_TYPE_DOWNLOAD, invalid ad");
                return false;
            }
        }

        // 仅支持以下图片模式
        int imageMode = feedAd.getImageMode();
        // Applied after the support list has matched, so a mode that is in the list but is not 16,
        // 2, 3, 4 or 5 is still rejected.
        if (imageMode != 16 &&
                imageMode != 2 &&
                imageMode != 3 &&
                imageMode != 4 &&
                imageMode != 5) {
            return false;
        }

        if (TextUtils.isEmpty(feedAd.getTitle())) {
            CacheLogger.warn(TAG, "isValid() title is empty ");
            return false;
        }
        //获取图片资源
        if (CollectionUtils.isEmpty(feedAd.getImageList())) {
            CacheLogger.warn(TAG, "isValid() getImageList is empty ");
            return false;
        }
        //校验物料完整性
        for (TTImage image : feedAd.getImageList()) {
            // One invalid image, or one with an empty URL, rejects the whole ad even when the
            // other images pass.
            if (!image.isValid() || TextUtils.isEmpty(image.getImageUrl())) {
                CacheLogger.warn(TAG, "isValid() imageUrl is empty ");
                return false;
            }
        }
        CacheLogger.warn(TAG, "isValid() true");
        return true;
    }


    /**
     * 是否是大图或小图(右图)广告
     */
    public static boolean isValidLargeOrSmallImage(TTFeedAd ttFeedAd, String adType) {
        if (Logger2.enabled)
            Logger2.log(TAG, " isValidBigOrSmallOrMixPicture adType:" + adType);
        if (ttFeedAd == null) {
            CacheLogger.debug(TAG, "ttFeedAd is null");
            return false;
        }

        if (Logger2.enabled)
            Logger2.log(TAG, "ttFeedAd.getImageMode():" + ttFeedAd.getImageMode());

        // Modes 2, 3 and 4 always pass. Mode 16 passes only for adType "video_stream_pic": then
        // the clause is (true && false) || false, which is false, so the ad is kept. For any other
        // adType it is (false) || true, so the ad is rejected. Every other mode fails.
        if (ttFeedAd.getImageMode() != 3
                && ttFeedAd.getImageMode() != 2
                && ttFeedAd.getImageMode() != 4
                && ("video_stream_pic".equals(adType) && ttFeedAd.getImageMode() != 16
                || !"video_stream_pic".equals(adType))) {
            CacheLogger.debug(TAG, "ttFeedAd is NOT large or small image");
            return false;
        }

        CacheLogger.debug(TAG, "ttFeedAd.getImageList()：" + ttFeedAd.getImageList());
        if (CollectionUtils.isEmpty(ttFeedAd.getImageList())) {
            CacheLogger.debug(TAG, "ttFeedAd imageList is empty");
            return false;
        }

        CacheLogger.debug(TAG, "ttFeedAd.getImageList().get(0)：" + ttFeedAd.getImageList().get(0));
        // Only the first image is checked; later entries in the list are not examined.
        TTImage image = ttFeedAd.getImageList().get(0);
        if (image == null || TextUtils.isEmpty(image.getImageUrl())) {
            CacheLogger.debug(TAG, "ttFeedAd image url is empty");
            return false;
        }

        CacheLogger.debug(TAG, "image.getHeight()：" + image.getHeight() + ", image.getWidth():" + image.getWidth());
        //图片尺寸校验
        if (image.getHeight() > 0 && image.getWidth() > 0) {
            CacheLogger.debug(TAG, "ttFeedAd large image is OK");
            return true;
        }
        CacheLogger.debug(TAG, "ttFeedAd image size is wrong");

        return false;
    }

    /**
     * 是否是视频广告
     */
    public static boolean isValidVideoAd(TTFeedAd ttFeedAd) {
        if (ttFeedAd == null) {
            CacheLogger.debug(TAG, "ttFeedAd is null");
            return false;
        }
        if (ttFeedAd.getImageMode() != 5) {
            CacheLogger.debug(TAG, "ttFeedAd is NOT video");
            return false;
        }
        // Needs only a non-empty image list; unlike isValidFeedAd, no title or image URL is
        // checked.
        if (CollectionUtils.isEmpty(ttFeedAd.getImageList())) {
            CacheLogger.debug(TAG, "ttFeedAd has NO imageList");
            return false;
        }

        CacheLogger.debug(TAG, "ttFeedAd is video ad OK");
        return true;
    }
}
