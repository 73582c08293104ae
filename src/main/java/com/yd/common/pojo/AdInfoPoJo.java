package com.yd.common.pojo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.yd.base.rest.ReportHelper;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.common.h5.YdH5Activity;
import com.yd.common.rest.AdHttpUtils;
import com.yd.common.util.CommConstant;
import com.yd.common.util.CommonUtil;
import com.yd.config.exception.YdError;
import com.yd.config.http.HttpCallbackStringListener;
import com.yd.config.utils.DeviceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自有广告素材。request 先取广告位配置，再取素材；没有配置或素材时回调失败。
 */
public class AdInfoPoJo implements Serializable {
    public String title;
    public String description;
    public String button;
    public String img_url;
    public String logo_icon;
    public String video_url;
    public String end_html;
    public String click_url;
    /**
     * 0 lets the video be skipped once skip_time (ms) has played.
     */
    public int skip;
    public long skip_time;

    public String key;
    public Ration ration;

    public interface OnAdInfoListener {
        void onAdInfo(List<AdInfoPoJo> ads);

        void onAdFailed(YdError error);
    }

    public AdInfoPoJo parseData(JSONObject object) {
        title = object.optString("title");
        description = object.optString("description");
        button = object.optString("button");
        img_url = object.optString("img_url");
        logo_icon = object.optString("logo_icon");
        video_url = object.optString("video_url");
        end_html = object.optString("end_html");
        click_url = object.optString("click_url");
        skip = object.optInt("skip");
        skip_time = object.optLong("skip_time");
        return this;
    }

    /**
     * POSTs the placement key to the config URL. A response without a ration that has an ad place
     * is an empty offer and ends in onAdFailed; otherwise the ads of the first ad place are asked
     * from the media URL.
     */
    public static void request(final String key, final int adType, final int count, final OnAdInfoListener listener) {
        final Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("ad_type", adType);
        params.put("count", count);
        params.put("channel", CommonUtil.channelId);
        params.put("vuid", CommonUtil.getVirtualUserId());
        params.put("os", "ANDROID");
        params.put("osv", DeviceUtil.getDeviceSystemVersion());
        params.put("model", DeviceUtil.getDeviceModel());
        params.put("androidid", DeviceUtil.getAndroidID());
        params.put("ctype", DeviceUtil.getNetworkType());
        AdHttpUtils.getInstance().doPost(CommConstant.API.URL_CONFIG, params, new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String response) {
                final Ration ration = parseRation(response);
                if (ration == null || ration.adplaces.isEmpty()) {
                    listener.onAdFailed(new YdError(404, "无广告"));
                    return;
                }
                ReportHelper.getInstance().reportRequest(key, CommonUtil.getVirtualUserId(), ration, count);
                params.put("ad_place_id", ration.adplaces.get(0).adPlaceId);
                AdHttpUtils.getInstance().doPost(CommConstant.API.URL_MVIEW, params, new HttpCallbackStringListener() {
                    @Override
                    public void onSuccess(String response) {
                        List<AdInfoPoJo> ads = parseAds(response, key, ration);
                        if (ads.isEmpty()) {
                            ReportHelper.getInstance().reportError(key, CommonUtil.getVirtualUserId(), ration, "404", "no ad");
                            listener.onAdFailed(new YdError(404, "无广告"));
                        } else {
                            listener.onAdInfo(ads);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        listener.onAdFailed(new YdError(e.getMessage()));
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                listener.onAdFailed(new YdError(e.getMessage()));
            }
        });
    }

    private static Ration parseRation(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject data = object.optJSONObject("data");
            JSONArray rations = data == null ? null : data.optJSONArray("rations");
            if (object.optInt("code") != 200 || rations == null || rations.length() == 0) return null;
            return new Ration().parseData(rations.getJSONObject(0));
        } catch (Exception e) {
            return null;
        }
    }

    private static List<AdInfoPoJo> parseAds(String response, String key, Ration ration) {
        List<AdInfoPoJo> ads = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(response).optJSONObject("data");
            JSONArray array = data == null ? null : data.optJSONArray("ads");
            for (int i = 0; array != null && i < array.length(); i++) {
                AdInfoPoJo ad = new AdInfoPoJo().parseData(array.getJSONObject(i));
                ad.key = key;
                ad.ration = ration;
                ads.add(ad);
            }
        } catch (Exception ignored) {
        }
        return ads;
    }

    public void onDisplay() {
        ReportHelper.getInstance().reportDisplay(key, CommonUtil.getVirtualUserId(), ration);
    }

    /**
     * Reports the click and opens the landing page, if the ad has one.
     */
    public void onClick(Context context) {
        ReportHelper.getInstance().reportClick(key, CommonUtil.getVirtualUserId(), ration);
        if (context != null && !TextUtils.isEmpty(click_url)) {
            YdH5Activity.launch(context, click_url);
        }
    }

    /**
     * The ad's picture; a tap reports the click and opens the landing page.
     */
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        ImageLoadManager.getInstance().loadImage(img_url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdInfoPoJo.this.onClick(v.getContext());
            }
        });
        return imageView;
    }
}
