/*
 * Checks native ad objects for required content and sends monitoring URLs to ExposeTracker. Each
 * report call walks a list of Monitor entries and skips entries without a URL. It chooses a
 * Plugin_VastTag from the monitor's tag and a Plugin_ExposeAction from the event type.
 * reportProgress fires a monitor only at its time point and marks it tracked so it fires once; the
 * other calls report on every invocation.
 */
package com.sohu.mptv.ad.sdk.module.util;

import ad.utils.CollectionUtils;

import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativePicAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativeVideoAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativeVideoStreamAd;
import com.sohu.mptv.ad.sdk.module.model.Monitor;
import com.sohu.mptv.ad.sdk.module.model.NativeAd;
import com.sohu.mptv.ad.sdk.module.model.entity.type.EventType;
import app.ad.player.tracker.callback.ExposeTracker;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;

import java.util.List;

public final class TrackUtils {

    /**
     * An ad model that reports isEmpty() counts as valid before any other check. Otherwise the ad
     * is invalid when either argument is null, the parse flag is 1 or the title is empty. It is
     * also invalid when the subtype lacks its media: no image URLs for a picture ad, or no video
     * URL for a video or stream ad. && binds tighter than ||, so each instanceof test pairs only
     * with its own media check.
     */
    public static boolean isInValidAd(ISohuNativeAd ad, NativeAd adModel) {
        if (adModel != null && adModel.isEmpty()) {
            return false;
        }

        return ad == null
                || adModel == null
                || ad.getIsParseInValid() == 1
                || TextUtils.isEmpty(ad.getTitle())
                || (ad instanceof SohuNativePicAd
                && CollectionUtils.isEmpty(
                ((SohuNativePicAd) ad).getImageUrls()))
                || ad instanceof SohuNativeVideoAd
                && TextUtils.isEmpty(((SohuNativeVideoAd) ad)
                .getVideoUrl())
                || ad instanceof SohuNativeVideoStreamAd
                && TextUtils.isEmpty(((SohuNativeVideoStreamAd) ad)
                .getVideoUrl());
    }

    /**
     * Each wrapper only fixes the EventType for reportEvent; a null or empty list does nothing.
     */
    public static void reportPv(Plugin_ExposeAdBoby boby, List<? extends Monitor> monitorList) {
        reportEvent(boby, monitorList, EventType.PV);
    }

    public static void reportClick(Plugin_ExposeAdBoby boby, List<? extends Monitor> monitorList) {
        reportEvent(boby, monitorList, EventType.CLICK);
    }

    public static void reportClose(Plugin_ExposeAdBoby boby, List<? extends Monitor> monitorList) {
        reportEvent(boby, monitorList, EventType.CLOSE);
    }

    public static void reportAv(Plugin_ExposeAdBoby boby, List<? extends Monitor>  monitorList) {
        reportEvent(boby, monitorList, EventType.AV);
    }

    /**
     * A monitor fires when progress equals its time or its time plus one. A monitor at 15 fires at
     * progress 15 or 16, whichever arrives first. The tracked flag is set before tracking, so the
     * second match is skipped. The flag lives on the Monitor object, so reusing the same list does
     * not fire again unless it is cleared. The action is always EXPOSE_SHOW.
     */
    public static void reportProgress(Plugin_ExposeAdBoby boby, List<? extends Monitor> monitorList, int progress) {
        if (CollectionUtils.isEmpty(monitorList)) {
            return;
        }
        for (Monitor monitor : monitorList) {
            String tag = monitor.getTag();
            String url = monitor.getUrl();
            // 进度等于监测时间点或晚一秒时上报，每个监测只上报一次
            if (TextUtils.isEmpty(url) || !(monitor.getTime() == progress || monitor.getTime() + 1 == progress) || monitor.isTracked()) {
                continue;
            }
            monitor.setTracked(true);

            if ("admaster".equalsIgnoreCase(tag)) {
                ExposeTracker.getInstance().track(boby, url, Plugin_VastTag.ADMASTER,
                        Plugin_ExposeAction.EXPOSE_SHOW);
            } else if ("miaozhen".equalsIgnoreCase(tag)) {
                ExposeTracker.getInstance().track(boby, url, Plugin_VastTag.MIAOZHEN,
                        Plugin_ExposeAction.EXPOSE_SHOW);
            } else {
                ExposeTracker.getInstance().track(boby, url, Plugin_VastTag.SOHUSDK,
                        Plugin_ExposeAction.EXPOSE_SHOW);
            }
        }
    }

    public static void reportDownloadStart(Plugin_ExposeAdBoby boby, List<? extends Monitor> monitorList) {
        reportEvent(boby, monitorList, EventType.DOWNLOAD_START);
    }


    public static void reportDownloadEnd(Plugin_ExposeAdBoby boby, List<? extends Monitor> monitorList) {
        reportEvent(boby, monitorList, EventType.DOWNLOAD_END);
    }

    /**
     * EventType.INSTALLED matches no branch in reportEvent, so it is sent with the default
     * EXPOSE_SHOW.
     */
    public static void reportInstallFinish(Plugin_ExposeAdBoby boby, List<? extends Monitor> monitorList) {
        reportEvent(boby, monitorList, EventType.INSTALLED);
    }

    public static void reportEvent(Plugin_ExposeAdBoby boby, List<? extends Monitor> monitorList, EventType eventType) {
        if (CollectionUtils.isEmpty(monitorList)) {
            return;
        }
        for (Monitor monitor : monitorList) {
            String tag = monitor.getTag();
            String url = monitor.getUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            Plugin_ExposeAction exposeAction = Plugin_ExposeAction.EXPOSE_SHOW;
            // PV, AV, COMPLETE and PROGRESS map to SHOW, CLOSE to CLOSE, CLICK to CLICK, and both
            // download events to DOWNLOAD. Any other type keeps the SHOW default set just above.
            if (eventType == EventType.PV
                    || eventType == EventType.AV
                    || eventType == EventType.COMPLETE
                    || eventType == EventType.PROGRESS) {
                exposeAction = Plugin_ExposeAction.EXPOSE_SHOW;
            } else if (eventType == EventType.CLOSE) {
                exposeAction = Plugin_ExposeAction.EXPOSE_CLOSE;
            } else if (eventType == EventType.CLICK) {
                exposeAction = Plugin_ExposeAction.EXPOSE_CLICK;
            } else if (eventType == EventType.DOWNLOAD_START
                    || eventType == EventType.DOWNLOAD_END) {
                exposeAction = Plugin_ExposeAction.EXPOSE_DOWNLOAD;
            }

            // Tags are compared without regard to case. A null or unknown tag makes
            // equalsIgnoreCase false, so the URL is sent as SOHUSDK.
            if ("admaster".equalsIgnoreCase(tag)) {
                ExposeTracker.getInstance().track(boby, url, Plugin_VastTag.ADMASTER, exposeAction);
            } else if ("miaozhen".equalsIgnoreCase(tag)) {
                ExposeTracker.getInstance().track(boby, url, Plugin_VastTag.MIAOZHEN, exposeAction);
            } else {
                ExposeTracker.getInstance().track(boby, url, Plugin_VastTag.SOHUSDK, exposeAction);
            }
        }
    }
}
