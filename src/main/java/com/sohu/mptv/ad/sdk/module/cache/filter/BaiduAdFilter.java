/*
 * Decides whether a Baidu native feed ad may be kept. It runs a fixed series of checks, and each
 * failing check logs a reason and returns false at once. The allowed material types come from the
 * request map's "arg_baidu_support" entry. After the type, availability and download checks, the
 * material type picks a final layout check, with isValidBigOrMixPic supplying the picture rule for
 * normal ads. isSupportVideo is not called on this path.
 */
package com.sohu.mptv.ad.sdk.module.cache.filter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobad.feeds.NativeResponse;
import com.sohu.mptv.ad.sdk.module.baidu.BaiduSupportType;
import com.sohu.mptv.ad.sdk.module.cache.LogUtils;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import ad.utils.CollectionUtils;

import java.util.List;
import java.util.Map;

public class BaiduAdFilter {

    public static final String TAG = "SOHUSDK:CACHE:BaiduAdFilter";

    public static boolean isValid(Map<String, String> requestMap, Context context, NativeResponse feedAd) {
        if (feedAd == null) {
            LogUtils.d(TAG, "feedAd is empty");
            return false;
        }

        // The supported types are looked up before the empty-key check, so the lookup runs even
        // for a missing key. An empty or absent key still rejects the ad.
        String key = requestMap.get("arg_baidu_support");
        List<?> supportTypes = BaiduSupportType.getSupportFeedTypes(key);
        LogUtils.d(TAG, "supportKey = " + key + ", supportTypes = " + supportTypes);
        if (TextUtils.isEmpty(key)) {
            LogUtils.d(TAG, "support key is empty");
            return false;
        }
        LogUtils.d(TAG, "baidu material type = " + feedAd.getMaterialType());
        if (!supportTypes.contains(feedAd.getMaterialType())) {
            LogUtils.d(TAG, "supportTypes is wrong");
            return false;
        }

        if (!feedAd.isAdAvailable(context)) {
            LogUtils.d(TAG, "feedAd is not available");
            return false;
        }
        // Download ads are rejected only when Baidu downloads are switched off for this context;
        // non-download ads pass this step regardless.
        if (!DspProvider.isBaiduDownloadEnable(context) && feedAd.isDownloadApp()) {
            LogUtils.d(TAG, "baidu download is DIABLED, invalid");
            return false;
        }
        switch (feedAd.getMaterialType()) {
            // Video material fails here even when the support list includes it, so a video ad can
            // never be valid.
            case VIDEO:
                LogUtils.d(TAG, "feedAd is video");
                return false;
            case NORMAL:
                if (!isValidBigOrMixPic(feedAd)) {
                    LogUtils.d(TAG, "feedAd not big banner");
                    return false;
                }
                break;
            // Material types other than video and normal are accepted once the earlier checks
            // pass, with no layout check.
            default:
                break;
        }

        LogUtils.d(TAG, "isValid() true");
        return true;
    }

    public static boolean isValidBigOrMixPic(NativeResponse feedAd) {
        LogUtils.d(TAG, "isValidBigPicORThreePic()");
        if (feedAd == null) return false;
        // Both layouts need a title. Example: an ad with a title, no main image URL, and three
        // multi-picture URLs whose first is non-empty fails the big-picture test but passes the
        // three-picture test, so the result is true.
        boolean resultForBigPic = !TextUtils.isEmpty(feedAd.getTitle()) && !TextUtils.isEmpty(feedAd.getImageUrl()) && feedAd.getMainPicHeight() > 0 && feedAd.getMainPicWidth() > 0;
        // Only the first multi-picture URL is checked for emptiness; the rest may be empty.
        boolean resultForThreePic = !TextUtils.isEmpty(feedAd.getTitle()) && !CollectionUtils.isEmpty(feedAd.getMultiPicUrls()) && feedAd.getMultiPicUrls().size() >= 3 && !TextUtils.isEmpty(feedAd.getMultiPicUrls().get(0));
        LogUtils.d(TAG, "resultForBigPic = " + resultForBigPic + ", resultForThreePic = " + resultForThreePic);
        return resultForBigPic || resultForThreePic;
    }

    public static boolean isSupportVideo(Map<String, String> requestMap) {
        // Video is never supported for Baidu feed ads
        return false;
    }
}
