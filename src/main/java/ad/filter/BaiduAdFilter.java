/*
 * Decides whether a cached NativeResponse may be served by chaining checks that return false at
 * the first failure. The support key in args must map to types that contain the response's B()
 * value, and a(context) must be true. Responses for which q() is true are rejected while the
 * download switch is off. The B() value then selects a per-type rule. isBigOrThreePicValid accepts
 * either of two field combinations, and isFeedBlocked returns false for every input.
 */
package ad.filter;

import app.ad.support.AdSupportConfig;
import app.cache.CacheLog;
import ad.utils.CollectionUtils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobad.feeds.NativeResponse;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;

import java.util.List;
import java.util.Map;

/**
 * 百度广告素材类型过滤
 */

public class BaiduAdFilter {
    private static final String TAG = "SOHUSDK:CACHE:BaiduAdFilter";

    /**
     * 百度广告校验
     *
     * @return true:广告有效
     * false:广告无效
     */
    public static boolean isBaiduAdValid(Map<String, String> args, Context context, NativeResponse nativeResponse) {
        if (nativeResponse == null) {
            CacheLog.logDebug(TAG, "feedAd is empty");
            return false;
        }
        // args must be non-null. supportTypes is fetched and logged before the empty-key check, so
        // an empty key is logged and then rejected.
        String supportKey = args.get("arg_baidu_support");
        List supportTypes = AdSupportConfig.getMaterialTypes(supportKey);
        CacheLog.logDebug(TAG, "supportKey = " + supportKey + ", supportTypes = " + supportTypes);

        if (TextUtils.isEmpty(supportKey)) {
            CacheLog.logDebug(TAG, "support key is empty");
            return false;
        }

        CacheLog.logDebug(TAG, "baidu material type = " + nativeResponse.B());
        if (!supportTypes.contains(nativeResponse.B())) {
            CacheLog.logDebug(TAG, "supportTypes is wrong");
            return false;
        }

        if (!nativeResponse.a(context)) {
            CacheLog.logDebug(TAG, "feedAd is not available");
            return false;
        }

        if (!DspProvider.isBaiduDownloadEnable(context)) {
            if (nativeResponse.q()) {
                CacheLog.logDebug(TAG, "baidu download is DIABLED, invalid");
                return false;
            }
        }

        // VIDEO is rejected, NORMAL must pass isBigOrThreePicValid, and any other value falls
        // through to true.
        switch (nativeResponse.B()) {
            case VIDEO:
                CacheLog.logDebug(TAG, "feedAd is video");
                return false;
            case NORMAL:
                if (!isBigOrThreePicValid(nativeResponse)) {
                    CacheLog.logDebug(TAG, "feedAd not big banner");
                    return false;
                }
                break;
        }
        CacheLog.logDebug(TAG, "isValid() true");
        return true;
    }

    public static boolean isBigOrThreePicValid(NativeResponse nativeResponse) {
        CacheLog.logDebug(TAG, "isValidBigPicORThreePic()");
        if (nativeResponse == null) {
            return false;
        }

        // Accepts either of two forms: h() and k() non-empty with m() and l() both positive, or
        // h() non-empty with x() holding at least three entries whose first is non-empty. Only the
        // first entry of x() is checked, so a list like [u1, "", ""] passes.
        boolean resultForBigPic = false;
        boolean resultForThreePic = false;

        //大图参数校验
        if (!TextUtils.isEmpty(nativeResponse.h())
                && !TextUtils.isEmpty(nativeResponse.k())
                && nativeResponse.m() > 0
                && nativeResponse.l() > 0) {
            resultForBigPic = true;
        }

        //三小图参数校验
        if (!TextUtils.isEmpty(nativeResponse.h())
                && !CollectionUtils.isEmpty(nativeResponse.x())
                && nativeResponse.x().size() >= 3
                && !TextUtils.isEmpty(nativeResponse.x().get(0))) {
            resultForThreePic = true;
        }
        CacheLog.logDebug(TAG, "resultForBigPic = " + resultForBigPic + ", resultForThreePic = " + resultForThreePic);
        return resultForBigPic || resultForThreePic;
    }

    /**
     * 是否屏蔽feed创意，当前始终返回false
     */
    public static boolean isFeedBlocked(Map<String, String> args) {
        return false;
    }

}
