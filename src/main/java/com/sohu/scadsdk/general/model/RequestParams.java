/*
 * Collects feed-side ad request inputs through the nested Builder and turns them into request
 * parameters. Some Builder setters also push the channel, user id or location to other SDK
 * components at the moment they are called. build() copies every builder field into a new
 * RequestParams. getReportParams assembles the full key-value map and skips unset values, and
 * toQueryParams joins that map into a query string. getRewardAdParams returns only the channel and
 * device id. The int fields use -1000 to mean "not set".
 */
package com.sohu.scadsdk.general.model;

import com.sohu.scadsdk.general.SohuAdSDK;
import com.sohu.scadsdk.security.SecurityCenter;
import com.sohu.scadsdk.utils.EmptyUtils;
import com.sohu.scadsdk.utils.StringBuilderWraper;
import com.sohu.scadsdk.utils.UnConfusion;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 广告请求入参，请使用建造者模式{@link RequestParams.Builder}
 */
public class RequestParams implements UnConfusion {

    public static final int ACTION_DROP_DOWN_REFRESH = 1;
    public static final int ACTION_PULL_TO_REFRESH = 2;

    // 信息流侧定义的参数
    private String newsId = null;
    private String subId = null;
    private String newsChannel = null;
    private String appChannel = null;
    private String itemSpaceId = null;
    private String deviceId = null;
    /**
     * -1000 marks an unset count, and addParam(int) drops any field holding it, so these keys are
     * left out rather than sent.
     */
    private int feedListRefreshCount = -1000;
    private int feedListLoadMoreCount = -1000;          // 上滑下个数
    private int feedListPullToRefreshCount = -1000;     // 下拉刷个数
    private int feedListRefreshAction = -1000;          // 刷新类型

    // 信息流侧自定义的入参
    private String adJson = null;
    /**
     * Reachable only through getContentCount and never added to getReportParams. A built object
     * gets the builder's value, which starts at 0, not -1000, when contentCount() is never called.
     */
    private int contentCount = -1000;
    private String longitude = null;
    private String latitude = null;
    private String cityCode = null;

    // 宿主业务独有的参数，key-value格式
    private Map<String, String> extraParams;

    private RequestParams(Builder builder) {
        this.newsId = builder.newsId;
        this.subId = builder.subId;
        this.newsChannel = builder.newsChannel;
        this.appChannel = builder.appChannel;
        this.itemSpaceId = builder.itemSpaceId;
        this.deviceId = builder.deviceId;

        this.feedListRefreshCount = builder.feedListRefreshCount;
        this.feedListLoadMoreCount = builder.feedListLoadMoreCount;
        this.feedListPullToRefreshCount = builder.feedListPullToRefreshCount;
        this.feedListRefreshAction = builder.feedListRefreshAction;

        this.extraParams = builder.extraParams;

        this.adJson = builder.adJson;
        this.contentCount = builder.contentCount;
        this.longitude = builder.longitude;
        this.latitude = builder.latitude;
        this.cityCode = builder.cityCode;
    }

    public String getItemspaceid() {
        return itemSpaceId;
    }

    public String getAdJson() {
        return adJson;
    }

    public int getContentCount() {
        return contentCount;
    }

    /**
     * 拼装url-query格式的请求参数
     *
     * @return query string
     */
    public String toQueryParams() {
        // HashMap iteration order is unspecified, so the order of parameters in the string can
        // differ from the order keys were added. The first entry uses the two-argument append and
        // every later one passes "&", so no separator comes before the first pair.
        StringBuilderWraper sb = new StringBuilderWraper();
        int i = 0;
        Map<String, String> params = getReportParams();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (i == 0) {
                sb.append(entry.getKey(), entry.getValue());
            } else {
                sb.append(entry.getKey(), entry.getValue(), "&");
            }
            i++;
        }
        return sb.toString();
    }

    /**
     * Builds a fresh map on each call. Strings are added only when non-null and ints only when not
     * -1000. A refresh count of 3 gives "rr"="3", an untouched count adds no "rr" key, and 0 is
     * sent as "0".
     */
    public Map<String, String> getReportParams() {
        Map<String, String> params = new HashMap<>();
        addParam(params, "rr", feedListRefreshCount);
        addParam(params, "rc", feedListPullToRefreshCount);
        addParam(params, "lc", feedListLoadMoreCount);
        addParam(params, "newschn", newsChannel);
        addParam(params, "appchn", appChannel);
        addParam(params, "itemspaceid", itemSpaceId);
        addParam(params, "did", deviceId);
        addParam(params, "action", feedListRefreshAction);
        addParam(params, "newsid", newsId);
        addParam(params, "subid", subId);
        addParam(params, "longitude", longitude);
        addParam(params, "latitude", latitude);
        addParam(params, "citycode", cityCode);
        // 宿主独有的请求参数
        if (EmptyUtils.isNotEmpty(extraParams)) {
            params.putAll(extraParams);
        }
        return params;
    }

    /**
     * Reward ads send only the channel and device id, and either one is left out when null.
     */
    public Map<String, String> getRewardAdParams() {
        HashMap<String, String> params = new HashMap<>();
        addParam(params, "appchn", appChannel);
        addParam(params, "did", deviceId);
        return params;
    }

    /**
     * A null map or an empty key skips the put without notice. Empty-string values are still
     * added, since only null is tested.
     */
    private void addParam(Map<String, String> params, String key, String value) {
        if (params != null && EmptyUtils.isNotEmpty(key) && value != null) {
            params.put(key, value);
        }
    }

    private void addParam(Map<String, String> params, String key, int value) {
        // String concatenation gives plain decimal, so -5 becomes "-5". Only the exact value -1000
        // is dropped.
        if (params != null && EmptyUtils.isNotEmpty(key) && value != -1000) {
            params.put(key, value + "");
        }
    }

    /**
     * 建造者
     */
    public static final class Builder implements UnConfusion {

        // 信息流侧定义的参数
        private String newsId;
        private String subId;
        private String newsChannel;
        private String appChannel;
        private String itemSpaceId;
        private String deviceId;
        private int feedListRefreshCount = -1000;
        private int feedListLoadMoreCount = -1000;          // 上滑下个数
        private int feedListPullToRefreshCount = -1000;     // 下拉刷个数
        private int feedListRefreshAction = -1000;          // 刷新类型

        // 信息流侧自定义的入参
        private String adJson;
        /**
         * Defaults to 0, unlike the count fields above, so RequestParams receives 0 if
         * contentCount() is never called.
         */
        private int contentCount;
        private String longitude;
        private String latitude;
        private String cityCode;

        // 宿主业务独有的参数，key-value格式
        private Map<String, String> extraParams;

        public Builder adJson(String adJson) {
            this.adJson = adJson;
            return this;
        }

        public Builder contentCount(int contentCount) {
            this.contentCount = contentCount;
            return this;
        }

        public Builder newsid(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public Builder subid(String subId) {
            this.subId = subId;
            return this;
        }

        public Builder newschn(String newsChannel) {
            this.newsChannel = newsChannel;
            return this;
        }

        /**
         * updateChannelId runs immediately, even if build() is never called, so the channel change
         * reaches SecurityCenter outside this request too.
         */
        public Builder appchn(String appChannel) {
            this.appChannel = appChannel;
            SecurityCenter.updateChannelId(appChannel);
            return this;
        }

        public Builder itemspaceid(String spaceId) {
            this.itemSpaceId = spaceId;
            return this;
        }

        /**
         * The user id is stored as the device id and sent under "did". It is also passed at call
         * time to the SDK class's setUserId.
         */
        public Builder userid(String userId) {
            this.deviceId = userId;
            SohuAdSDK.setUserId(userId);
            return this;
        }

        public Builder feedListRefreshCount(int feedListRefreshCount) {
            this.feedListRefreshCount = feedListRefreshCount;
            return this;
        }

        public Builder feedListLoadMoreCount(int feedListLoadMoreCount) {
            this.feedListLoadMoreCount = feedListLoadMoreCount;
            return this;
        }

        public Builder feedListPullToRefreshCount(int feedListPullToRefreshCount) {
            this.feedListPullToRefreshCount = feedListPullToRefreshCount;
            return this;
        }

        public Builder feedListRefreshAction(int feedListRefreshAction) {
            this.feedListRefreshAction = feedListRefreshAction;
            return this;
        }

        /**
         * The map is kept by reference, not copied, so changing it after build() changes later
         * report parameters.
         */
        public Builder extraParams(Map<String, String> extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        /**
         * Calling this on a builder that is later thrown away still updates SecurityCenter's
         * longitude.
         */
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

        public Builder cityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        /**
         * Each call creates a new RequestParams from the builder's current state, so one builder
         * can produce several instances.
         */
        public com.sohu.scadsdk.general.model.RequestParams build() {
            return new com.sohu.scadsdk.general.model.RequestParams(this);
        }
    }

}
