/*
 * Holds the settings for a banner cache request, namely a code id, an expected count, a cache name
 * and a listener for success, timeout or failure, and fills them through a chained builder.
 */
package app.ad.request;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.IDspBannerRequest;

import java.util.List;

public class CacheParams<T> {
    public String codeId;
    public int expectedCount;
    public String cacheName;
    public BannerListener listener;

    public int getExpectedCount() {
        return expectedCount;
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * Declares its own type parameter, so the caller chooses T and the raw listener field is
     * returned unchecked.
     */
    public <T> BannerListener<T> getListener() {
        return listener;
    }

    public String getCacheName() {
        return cacheName;
    }

    public static class Builder<T> {
        /**
         * Each builder owns one instance and build() returns that same object, so setter calls
         * made after build() still change it.
         */
        public CacheParams<T> params = new CacheParams<>();
        public Builder<T> setExpectedCount(int count) {
            params.expectedCount = count;
            return this;
        }

        public Builder<T> setCodeId(String codeId) {
            params.codeId = codeId;
            return this;
        }

        public Builder<T> setCacheName(String cacheName) {
            params.cacheName = cacheName;
            return this;
        }

        public Builder<T> setListener(BannerListener<T> listener) {
            params.listener = listener;
            return this;
        }

        public CacheParams<T> build() {
            return params;
        }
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

    /**
     * onSuccess passes the loaded items as a list; the other two callbacks carry only the request.
     */
    public interface BannerListener<T> {
        void onSuccess(IDspBannerRequest request,List<T> params);
        void onTimeout(IDspBannerRequest request);
        void onFailed(IDspBannerRequest request);
    }
}
