/*
 * Builds placeholder ads that stand in when no real ad is available, and can log an exposure
 * report marked as empty for them. Native placeholders carry only an item space id and report
 * parameters. The batch builder makes one placeholder per requested count, giving each its own
 * parameter map with per-index extra values, and reports each one if asked. Reward and draw
 * placeholders do nothing on every call and say they are not available.
 */
package com.sohu.scadsdk.mediation.core.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mediation.bean.IDrawAd;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;
import com.sohu.scadsdk.mediation.bean.IRewardAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseDrawAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseNativeAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseRewardAd;
import com.sohu.scadsdk.mediation.loader.RequestConfig;
import com.sohu.scadsdk.mtracking.MTracking;
import com.sohu.scadsdk.mtracking.bean.MReportParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 空AD对象
 *
 */
public class EmptyAdCreater {

    /**
     * Builds a placeholder without sending any report; the map is stored as given.
     */
    public static IMNativeAd createEmptyAd(String itemSpaceId,
        Map<String, String> reportParams) {
        SohuBaseNativeAd ad = new EmptyAd(itemSpaceId);
        ad.setReportParams(reportParams);
        return ad;
    }

    /**
     * Makes requestConfig.getNum() placeholders, so a count of zero yields an empty list and no
     * reports are sent.
     */
    public static List<IMNativeAd> createEmptyAdsAndReport(String itemSpaceId,
        RequestConfig requestConfig, boolean reportV) {
        List<IMNativeAd> list = new ArrayList<>(requestConfig.getNum());

        List<RequestConfig.KeyValueParams> extraParams = requestConfig.extraParams();

        for (int i = 0; i < requestConfig.getNum(); i++) {
            SohuBaseNativeAd ad = new EmptyAd(itemSpaceId);

            // Each ad gets a fresh copy so that the per-index extra values put below do not
            // overwrite one another or change the config's own map.
            Map<String, String> map = requestConfig.getReportParams() == null ? new HashMap<String, String>() :
                new HashMap<>(requestConfig.getReportParams());
            if (extraParams != null && extraParams.size() > 0) {
                for (RequestConfig.KeyValueParams kv : extraParams) {
                    // For each extra key the value is the one requestConfig.extraParamsValue picks
                    // for this ad's index, so with a count of 2 the first ad gets the index 0
                    // value and the second gets the index 1 value.
                    String value = requestConfig.extraParamsValue(kv.values, i);
                    map.put(kv.key, value);
                }
            }
            ad.setReportParams(map);
            list.add(ad);

            // The report is sent with the same per-ad map stored on the ad, so the logged
            // parameters match the ad.
            if (reportV) {
                // 上报V,使用统一接口
                reportRecordV(itemSpaceId, map);
            }
        }

        return list;
    }

    /**
     * Single-ad form that always sends the report, using the caller's map as is, without a copy.
     */
    public static IMNativeAd createEmptyAdAndReport(String itemSpaceId,
        Map<String, String> reportParams) {
        IMNativeAd ad = createEmptyAd(itemSpaceId, reportParams);
        ad.setReportParams(reportParams);
        // 上报V,使用统一接口
        reportRecordV(itemSpaceId, reportParams);
        return ad;
    }

    /**
     * Any exception from building or sending the report is logged and swallowed, so ad creation
     * still returns its placeholders.
     */
    private static void reportRecordV(String itemSpaceId,
        Map<String, String> params) {
        try {
            MReportParams reportParams = new MReportParams();
            reportParams.setItemspaceid(itemSpaceId);
            reportParams.setReportExtras(params);
            // Flags the record as an empty result so it can be told apart from a real ad's
            // exposure.
            reportParams.setEmpty(true);
            reportParams.setReportType("v");
            MTracking.tracking(reportParams);
        } catch (Exception e) {
            MLog.ex(e);
        }
    }

    /**
     * Adds nothing to the base native ad except setting the item space id at construction.
     */
    private static class EmptyAd extends SohuBaseNativeAd {

        EmptyAd(String itemSpaceId) {
            this.setItemspaceId(itemSpaceId);
        }
    }

    public static IRewardAd createEmptyRewardAd() {
        return new EmptyRewardAd();
    }

    /**
     * Every call is a no-op, so callers can use it without null checks but must check
     * isAdAvailable before showing.
     */
    public static class EmptyRewardAd extends SohuBaseRewardAd {

        @Override
        public void show(Activity activity) {

        }

        @Override
        public void setRewardAdDownloadListener(
            IRewardAd.RewardAdDownloadListener listener) {

        }

        @Override
        public void setRewardAdListener(IRewardAd.RewardAdListener listener) {

        }

        /**
         * Reports unavailable, which tells callers there is nothing to show.
         */
        @Override
        public boolean isAdAvailable() {
            return false;
        }

        @Override
        public String getAdForm() {
            return "";
        }

        @Override
        public String getAdType() {
            return "";
        }
    }

    public static IDrawAd createEmptyDrawAd() {
        return new EmptyDrawAd();
    }

    /**
     * Draw placeholder whose methods do nothing; getAdView gives null, so callers must not add its
     * view to a layout.
     */
    public static class EmptyDrawAd extends SohuBaseDrawAd {

        @Override
        public View getAdView() {
           return null;
        }

        @Override
        public void setActivityForDownloadApp(
            Activity activity) {

        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterrupt) {

        }

        @Override
        public void setPauseIcon(Bitmap bitmap, int iconGravity) {

        }

        @Override
        public void registerViewForInteraction(ViewGroup container,
            List<View> clickViews, List<View> creativeViews,
            IDrawAd.IDrawAdInteractionListener listener) {

        }

        @Override
        public boolean isAdAvailable() {
            return false;
        }

        @Override
        public String getAdForm() {
            return "";
        }

        @Override
        public String getAdType() {
            return "";
        }
    }

}
