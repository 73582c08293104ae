package com.danikula.videocache;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (the library is not served): no local
 * caching proxy runs, so the player is handed the original URL, nothing counts as cached and no
 * cache progress is ever reported.
 */
public class HttpProxyCacheServer {

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
    }
}
