package com.yd.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.pojo.AdPlace;
import com.yd.common.rest.AdHttpUtils;
import com.yd.common.util.CommConstant;
import com.yd.common.util.CommonUtil;
import com.yd.config.http.HttpCallbackStringListener;
import com.yd.config.utils.AdAESUtils;
import com.yd.config.utils.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 视频播放、点击与日活上报：参数加密后以 GET 发往日志地址，结果不处理
 */
public class CommReportHelper {
    private static volatile CommReportHelper instance;

    public static CommReportHelper getInstance() {
        if (instance == null) {
            synchronized (CommReportHelper.class) {
                if (instance == null) {
                    instance = new CommReportHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reports the daily active device once per calendar day.
     */
    public void checkoutDau(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("yd_report", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        if (today.equals(preferences.getString("dau_day", ""))) return;
        preferences.edit().putString("dau_day", today).apply();
        send(CommConstant.API.NEW_DAU, baseParams(null));
    }

    public void reportVideoStart(AdInfoPoJo adInfo, int duration) {
        send(CommConstant.API.NEW_MIMPR, videoParams(adInfo, duration, "start"));
    }

    public void reportVideoEnd(AdInfoPoJo adInfo, int duration) {
        send(CommConstant.API.NEW_VIDEO_END, videoParams(adInfo, duration, "end"));
    }

    public void reportVideoClose(AdInfoPoJo adInfo, int duration) {
        send(CommConstant.API.NEW_VIDEO_END, videoParams(adInfo, duration, "close"));
    }

    public void reportVideoSkip(AdInfoPoJo adInfo, int duration) {
        send(CommConstant.API.NEW_VIDEO_END, videoParams(adInfo, duration, "skip"));
    }

    public void reportClick(AdInfoPoJo adInfo) {
        send(CommConstant.API.NEW_MCLICK, baseParams(adInfo));
    }

    private JSONObject videoParams(AdInfoPoJo adInfo, int duration, String status) {
        JSONObject params = baseParams(adInfo);
        try {
            params.put("duration", duration);
            params.put("status", status);
        } catch (Exception ignored) {
        }
        return params;
    }

    private JSONObject baseParams(AdInfoPoJo adInfo) {
        JSONObject params = new JSONObject();
        try {
            params.put("channel", CommonUtil.channelId);
            params.put("vuid", CommonUtil.getVirtualUserId());
            params.put("androidid", DeviceUtil.getAndroidID());
            params.put("os", "ANDROID");
            params.put("ts", System.currentTimeMillis());
            if (adInfo != null) {
                params.put("mid", adInfo.key);
                if (adInfo.ration != null && !adInfo.ration.adplaces.isEmpty()) {
                    AdPlace adPlace = adInfo.ration.adplaces.get(0);
                    params.put("adPlaceId", adPlace.adPlaceId);
                    params.put("advertiserId", adPlace.advertiserId);
                }
            }
        } catch (Exception ignored) {
        }
        return params;
    }

    private void send(String url, JSONObject params) {
        AdHttpUtils.getInstance().doGet(url + "?" + AdAESUtils.getInstance().encryptSafeUrlData(params.toString()),
                new HttpCallbackStringListener() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
