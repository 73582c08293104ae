/*
 * Collects splash-ad request inputs through the nested Builder and turns them into request
 * parameters. Builder setters also push the user id, channel and location to other SDK components
 * when called, and build copies the values into a new SplashAdReq. toQueryParams writes a
 * fixed-order query string that includes a turn number. getMediationReportParams returns just the
 * channel and device id.
 */
package com.sohu.scadsdk.general.splash;

import com.sohu.scadsdk.general.SohuAdSDK;
import com.sohu.scadsdk.security.SecurityCenter;
import com.sohu.scadsdk.utils.StringBuilderWraper;
import com.sohu.scadsdk.utils.TurnNumUtils;
import com.sohu.scadsdk.utils.UnConfusion;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 广告请求入参，请使用建造者模式{@link SplashAdReq.Builder}
 */
public class SplashAdReq implements UnConfusion {

    // 信息流侧定义的参数
    private String deviceId;
    private String itemSpaceId;
    private String appChannel;

    // 信息流侧自定义的入参
    private String longitude = null;
    private String latitude = null;

    /**
     * The builder's userId becomes deviceId and is later sent as "did".
     */
    private SplashAdReq(Builder builder) {
        this.deviceId = builder.userId;
        this.itemSpaceId = builder.itemSpaceId;
        this.appChannel = builder.appChannel;
        this.longitude = builder.longitude;
        this.latitude = builder.latitude;
    }

    /**
     * 拼装url-query格式的请求参数
     *
     * @return query string
     */
    public String toQueryParams() {
        StringBuilderWraper sb = new StringBuilderWraper();
        // Unlike RequestParams, keys go out in this fixed order, with "&" before every pair except
        // the first.
        sb.append("did", deviceId)
                .append("itemspaceid", itemSpaceId, "&")
                .append("appchn", appChannel, "&")
                .append("turn", TurnNumUtils.getTurnNum(SohuAdSDK.getContext(), itemSpaceId, ".quicknews_turn") + "", "&")
                .append("longitude", longitude, "&")
                .append("latitude", latitude, "&");
        return sb.toString();
    }

    /**
     * Null values are put as they are, since HashMap accepts null, whereas RequestParams drops
     * them.
     */
    public Map<String, String> getMediationReportParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appchn", appChannel);
        params.put("did", deviceId);
        return params;
    }

    public String getItemspaceid() {
        return itemSpaceId;
    }

    /**
     * 建造者
     */
    public static final class Builder implements UnConfusion {
        // 信息流侧定义的参数
        private String userId;
        private String itemSpaceId;
        private String appChannel;
        private String longitude = null;
        private String latitude = null;

        /**
         * Also passes the id to the SDK class's setUserId right away, before build().
         */
        public Builder userid(String userId) {
            this.userId = userId;
            SohuAdSDK.setUserId(userId);
            return this;
        }

        public Builder itemspaceid(String spaceId) {
            this.itemSpaceId = spaceId;
            return this;
        }

        /**
         * updateChannelId runs at call time, whether or not build() follows.
         */
        public Builder appchn(String appChannel) {
            this.appChannel = appChannel;
            SecurityCenter.updateChannelId(appChannel);
            return this;
        }

        public Builder longitude(String longitude) {
            // 同时同步给SecurityCenter
            this.longitude = longitude;
            SecurityCenter.updateLongitude(longitude);
            return this;
        }

        public Builder latitude(String latitude) {
            // 同时同步给SecurityCenter
            this.latitude = latitude;
            SecurityCenter.updateLatitude(latitude);
            return this;
        }

        public com.sohu.scadsdk.general.splash.SplashAdReq build() {
            return new com.sohu.scadsdk.general.splash.SplashAdReq(this);
        }

    }

}
