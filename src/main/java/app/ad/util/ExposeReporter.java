/*
 * Sends ad tracking events for a list of monitor entries, each with a tag and a URL, through the
 * ExposeTracker singleton. The named report methods only fix an EventType and pass on to
 * reportEvent. reportEvent maps the type to an expose action and picks the tracker tag from each
 * entry's tag. reportByTime instead fires the entries whose time matches the playback time and
 * marks them tracked, so each one fires once. The class also checks native ad objects for validity
 * and edits monitor URLs in place.
 */
package app.ad.util;

import ad.utils.CollectionUtils;

import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativePicAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativeVideoAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativeVideoStreamAd;
import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.model.entity.type.EventType;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;

import app.ad.player.tracker.callback.ExposeTracker;
import app.ad.model.NativeAdData;
import com.sohu.mptv.ad.sdk.module.model.Monitor;

import java.util.List;

/**
 * 负责上报事件
 *
 */
public final class ExposeReporter {

    /**
     * "广告曝光"的曝光的事件类型，miaozhen或者sohu
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     */
    public static void reportShow(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities) {
        reportEvent(config, monitorEntities, EventType.AV);
    }

    /**
     * 广告的点击的曝光事件的类型"广告点击"的曝光的事件类型
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     */
    public static void reportClick(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities) {
        reportEvent(config, monitorEntities, EventType.CLICK);
    }

    /**
     * 广告的关闭的曝光事件的类型"广告关闭"的曝光的事件类型
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     */
    public static void reportClose(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities) {
        reportEvent(config, monitorEntities, EventType.CLOSE);
    }
    /**
     * 广告的下载结束的曝光事件的类型
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     */
    public static void reportDownloadEnd(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities) {
        reportEvent(config, monitorEntities, EventType.DOWNLOAD_END);
    }
    /**
     * 广告的下载开始的曝光事件的类型
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     */
    public static void reportDownloadStart(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities) {
        reportEvent(config, monitorEntities, EventType.DOWNLOAD_START);
    }

    /**
     * 广告的装机的曝光事件的类型
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     */
    public static void reportInstalled(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities) {
        // INSTALLED, LAUNCH_APP and SKIP match none of reportEvent's branches, so all three are
        // sent with EXPOSE_SHOW.
        reportEvent(config, monitorEntities, EventType.INSTALLED);
    }
    /**
     * 广告的启动App的曝光事件的类型
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     */
    public static void reportLaunchApp(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities) {
        reportEvent(config, monitorEntities, EventType.LAUNCH_APP);
    }

    /**
     * pv事件
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     */
    public static void reportPv(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities) {
        reportEvent(config, monitorEntities, EventType.PV);
    }
    /**
     * 广告的跳过的曝光事件的类型
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     */
    public static void reportSkip(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities) {
        reportEvent(config, monitorEntities, EventType.SKIP);
    }
    /**
     * 根据时间点上报miaozhen或者sohu事件，每个监测只上报一次
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     */
    public static void reportByTime(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities, int time) {
        // A null or empty list does nothing, and entries without a URL are skipped before the time
        // test.
        if (CollectionUtils.isEmpty(monitorEntities)) {
            return;
        }
        // Each entry is tested against the given time on its own, so several entries with the same
        // time all fire in one call.
        for (Monitor entity : monitorEntities) {
            String tag = entity.getTag();
            String url = entity.getUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // 除 entity.getTime() == time 外，也接受 entity.getTime() + 1 == time 的情形
            if (entity.getTime() == time || (entity.getTime() + 1) == time) {
                if (entity.isTracked()) {
                    // ignore if the tracker is already tracked
                    continue;
                }

                // The flag is set before the tracker call, so the entry counts as fired whatever
                // that call does.
                entity.setTracked(true);
                // The "miaozhen" tag is matched without regard to case; any other tag, including
                // null, goes to the SOHUSDK tag.
                if ("miaozhen".equalsIgnoreCase(tag)) {
                    ExposeTracker.getInstance().track(config,url, Plugin_VastTag.MIAOZHEN, Plugin_ExposeAction.EXPOSE_SHOW);
                } else {
                    ExposeTracker.getInstance().track(config,url, Plugin_VastTag.SOHUSDK, Plugin_ExposeAction.EXPOSE_SHOW);

                }
            }
        }
    }

    /**
     * 根据事件类型，上报miaozhen或者sohu事件
     * @param config 曝光额外参数
     * @param monitorEntities miaozhen或者sohu
     * @param type 事件类型
     */
    public static void reportEvent(Plugin_ExposeAdBoby config, List<? extends Monitor> monitorEntities, EventType type) {
        // Unlike reportByTime, this ignores the tracked flag and fires every entry that has a URL
        // on each call, so repeated calls send repeated reports.
        if (CollectionUtils.isEmpty(monitorEntities)) {
            return;
        }

        for (Monitor entity : monitorEntities) {
            String tag = entity.getTag();
            String url = entity.getUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            // EXPOSE_SHOW is the default, so types not named below, such as SKIP or INSTALLED, are
            // also reported as a show. Both download types share EXPOSE_DOWNLOAD.
            Plugin_ExposeAction action = Plugin_ExposeAction.EXPOSE_SHOW;
            if (type == EventType.PV || type == EventType.AV || type == EventType.COMPLETE || type == EventType.PROGRESS) {
                action = Plugin_ExposeAction.EXPOSE_SHOW;
            } else if (type == EventType.CLOSE) {
                action = Plugin_ExposeAction.EXPOSE_CLOSE;
            } else if (type == EventType.CLICK) {
                action = Plugin_ExposeAction.EXPOSE_CLICK;
            } else if (type == EventType.DOWNLOAD_START || type == EventType.DOWNLOAD_END) {
                action = Plugin_ExposeAction.EXPOSE_DOWNLOAD;
            }

            if ("miaozhen".equalsIgnoreCase(tag)) {
                ExposeTracker.getInstance().track(config,url, Plugin_VastTag.MIAOZHEN, action);
            } else {
                ExposeTracker.getInstance().track(config,url, Plugin_VastTag.SOHUSDK, action);

            }
        }
    }

    /**
     * 判断广告是否无效
     */
    public static boolean isInvalidAd(ISohuNativeAd authorizedAd, NativeAdData nativeAdData) {
        // Non-null data that reports itself empty counts as valid and skips every other check,
        // even when the ad is null.
        if (nativeAdData !=null && nativeAdData.isEmpty()) {
            return false;
        }
        // Otherwise the ad is invalid if the ad or the data is missing, the parse flag is 1, or
        // the title is empty.
        if (authorizedAd == null || nativeAdData == null) {
            return true;
        }
        if (authorizedAd.getIsParseInValid() == 1) {
            return true;
        }
        if (TextUtils.isEmpty(authorizedAd.getTitle())) {
            return true;
        }

        //图片数据为空
        if (authorizedAd instanceof SohuNativePicAd){
            SohuNativePicAd ad = (SohuNativePicAd) authorizedAd;
            if (CollectionUtils.isEmpty(ad.getImageUrls())){
                return true;
            }
        }

        //视频地址为空
        if (authorizedAd instanceof SohuNativeVideoAd){
            SohuNativeVideoAd ad = (SohuNativeVideoAd) authorizedAd;
            if (TextUtils.isEmpty(ad.getVideoUrl())){
                return true;
            }
        }

        //视频流地址为空
        if (authorizedAd instanceof SohuNativeVideoStreamAd){
            SohuNativeVideoStreamAd ad = (SohuNativeVideoStreamAd) authorizedAd;
            if (TextUtils.isEmpty(ad.getVideoUrl())){
                return true;
            }
        }

        return false;
    }

    /**
     * 返回第一个冒号之前的部分，例如 miaozhen:0 返回 miaozhen
     */
    public static String substringBeforeColon(String monitorString) {
        // A string that starts with ':' yields "", and "a:b:c" yields "a".
        if (monitorString == null || TextUtils.isEmpty(monitorString)) {
            return "";
        }
        // Null or empty input yields "". Input without ':' is returned whole; otherwise the cut is
        // made at its first index.
        int colonIndex = monitorString.indexOf(":");
        if (colonIndex < 0) {
            return monitorString;
        }
        return monitorString.substring(0, colonIndex);
    }

    /**
     * 追加应用名称到URL
     */
    public static List<MonitorEntity> appendAppName(List<MonitorEntity> monitorEntities, String applicationName) {
        // Changes each entry in place and returns the same list, which must be non-null.
        long ts = System.currentTimeMillis();
        for (final MonitorEntity monitorItem : monitorEntities) {
            String url = monitorItem.getUrl();
            // The name is appended as it is, without URL encoding and always joined with "&", so
            // "u?a=1" with the name Foo becomes "u?a=1&app_name=Foo".
            monitorItem.setUrl(url + "&app_name=" + applicationName);
        }
        return monitorEntities;
    }


}
