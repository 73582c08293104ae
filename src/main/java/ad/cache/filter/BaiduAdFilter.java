/*
 * Decides whether a Baidu NativeResponse feed ad may be kept in the cache. isValidAd runs a fixed
 * chain of checks and stops at the first one that fails, logging the reason. The chain is: a
 * non-null ad, a non-empty support key from ext whose type list contains the ad's material type,
 * ad.j(context), the download switch, and then a check by material type. NORMAL ads must pass
 * isBigOrThreePicValid and VIDEO ads are always rejected. isFiltered returns false for any input.
 */
package ad.cache.filter;

import ad.cache.CacheLogger;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.baidu.BaiduSupportType;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobad.feeds.NativeResponse;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;

import java.util.List;
import java.util.Map;

public class BaiduAdFilter {

    public static final String TAG = "SOHUSDK:CACHE:BaiduAdFilter";

    public static boolean isFiltered(Map<String, String> ext) {
        return false;
    }

    public static boolean isValidAd(
            Map<String, String> ext,
            Context context,
            NativeResponse ad) {
        if (ad == null) {
            CacheLogger.warn(TAG, "feedAd is empty");
            return false;
        }

        String key = ext.get("arg_baidu_support");
        List supportTypes = BaiduSupportType.getSupportFeedTypes(key);
        CacheLogger.warn(TAG, "supportKey = " + key + ", supportTypes = " + supportTypes);
        // Only a null or empty key rejects the ad here; the type list was already looked up and
        // logged for it.
        if (TextUtils.isEmpty(key)) {
            CacheLogger.warn(TAG, "support key is empty");
            return false;
        }

        CacheLogger.warn(TAG, "baidu material type = " + ad.getMaterialType());
        if (!supportTypes.contains(ad.getMaterialType())) {
            CacheLogger.warn(TAG, "supportTypes is wrong");
            return false;
        }

        if (!ad.j(context)) {
            CacheLogger.warn(TAG, "feedAd is not available");
            return false;
        }

        // Rejects only when both hold, so an ad that is not a download-app ad passes even with the
        // download switch off.
        if (!DspProvider.isBaiduDownloadEnable(context) && ad.isDownloadApp()) {
            CacheLogger.warn(TAG, "baidu download is DIABLED, invalid");
            return false;
        }

        // The material type already matched the support list, so a VIDEO ad listed as supported is
        // still rejected here; types other than NORMAL and VIDEO pass with no further material
        // check.
        switch (ad.getMaterialType()) {
            case NORMAL:
                if (!BaiduAdFilter.isBigOrThreePicValid(ad)) {
                    CacheLogger.warn(TAG, "feedAd not big banner");
                    return false;
                }
                break;
            case VIDEO:
                CacheLogger.warn(TAG, "feedAd is video");
                return false;
            default:
                break;
        }

        CacheLogger.warn(TAG, "isValid() true");
        return true;
    }

    /**
     * 校验大图或三图广告的物料是否完整
     */
    public static boolean isBigOrThreePicValid(NativeResponse baiduFeedAd) {
        CacheLogger.warn(TAG, "isValidBigPicORThreePic()");
        if (baiduFeedAd == null) {
            return false;
        }
        // Big-picture form: a title, a non-empty i(), and n() and B() both above zero.
        boolean resultForBigPic = !TextUtils.isEmpty(baiduFeedAd.getTitle())
                && !TextUtils.isEmpty(baiduFeedAd.i())
                && baiduFeedAd.n() > 0
                && baiduFeedAd.B() > 0;
        // Three-picture form: a title plus at least three q() entries with the first non-empty.
        // For example, a title with three q() URLs and an empty i() passes through this branch
        // alone.
        boolean resultForThreePic = !TextUtils.isEmpty(baiduFeedAd.getTitle())
                && !CollectionUtils.isEmpty(baiduFeedAd.q())
                && (baiduFeedAd.q().size() >= 3)
                && !TextUtils.isEmpty(baiduFeedAd.q().get(0));
        CacheLogger.warn(TAG, "resultForBigPic = " + resultForBigPic + ", resultForThreePic = " + resultForThreePic);
        return resultForBigPic || resultForThreePic;
    }
}
