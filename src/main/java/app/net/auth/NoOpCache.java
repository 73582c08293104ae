/*
 * Implements Cache without storing anything. get always returns null, so every lookup misses, and
 * every other method does nothing.
 */
package app.net.auth;

import app.net.request.Cache;

/**
 * A cache that doesn't.
 */
public class NoOpCache implements Cache {

    @Override
    public void initialize() {

    }

    @Override
    public Cache.CacheEntry get(String key) {
        return null;
    }

    @Override
    public void put(String key, Cache.CacheEntry entry) {
        
    }

    @Override
    public void invalidate(String key, boolean fullExpire) {

    }

    @Override
    public void remove(String key) {

    }

    @Override
    public void clear() {

    }
}
