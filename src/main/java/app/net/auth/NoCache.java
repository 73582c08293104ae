/*
 * Cache implementation that keeps nothing: get always returns null, so every lookup misses, and
 * every other method does nothing.
 */
package app.net.auth;

import app.net.Cache;

public class NoCache implements Cache {

    @Override
    public Entry get(String key) {
        return null;
    }

    @Override
    public void put(String key, Entry entry) {
    }

    @Override
    public void initialize() {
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
