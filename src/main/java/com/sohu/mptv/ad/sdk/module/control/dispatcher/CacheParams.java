/*
 * Carries the settings for filling an ad cache: the code ID, how many ads are expected, a cache
 * name and a listener told when a request starts, succeeds with a list of ads, or fails. Instances
 * come only from Builder, since the constructor is private.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

import java.util.List;

public class CacheParams<T> {
    public String codeId;
    public int expectedCount;
    public String cacheName;
    public OnDataChangedListener listener;

    public String getCacheName() {
        return cacheName;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getExpectedCount() {
        return expectedCount;
    }

    /**
     * The method declares its own T, hiding the class's, and returns the raw field, so the caller
     * picks the element type without any check.
     */
    public <T> OnDataChangedListener<T> getListener() {
        return listener;
    }

    @Override
    public String toString() {
        return "CacheParams{" +
                "codeId='" + codeId + '\'' +
                ", expectedCount=" + expectedCount +
                ", cacheName='" + cacheName + '\'' +
                ", listener=" + listener +
                '}';
    }

    public interface OnDataChangedListener<T> {
        /**
         * 开始请求监听器
         *
         * @param request 当前广告请求参数
         */
        void onStart(IDspBannerRequest request);

        /**
         * 广告请求成功时候调用
         *
         * @param request 当前广告请求参数
         * @param dataList 请求广告列表
         */
        void onSuccess(IDspBannerRequest request, List<T> dataList);

        /**
         * 广告请求失败时候调用
         */
        void onError(IDspBannerRequest request);
    }

    private CacheParams() {
    }

    public static class Builder<T> {
        /**
         * Each Builder owns one CacheParams and build returns that same object, so setters called
         * after build also change the instance already handed out; unset fields stay null and
         * expectedCount stays 0.
         */
        public CacheParams<T> cacheParams = new CacheParams<>();

        public Builder<T> codeId(String codeId) {
            cacheParams.codeId = codeId;
            return this;
        }

        public Builder<T> expectedCount(int count) {
            cacheParams.expectedCount = count;
            return this;
        }

        public Builder<T> cacheName(String name) {
            cacheParams.cacheName = name;
            return this;
        }

        public Builder<T> listener(OnDataChangedListener<T> listener) {
            cacheParams.listener = listener;
            return this;
        }

        public CacheParams<T> build() {
            return cacheParams;
        }
    }
}
