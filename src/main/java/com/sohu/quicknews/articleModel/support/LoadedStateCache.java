/*
 * Static map from a string key to a CacheEntry recording whether that key has been marked loaded.
 * Keys never marked, cleared or wiped by clearAll all report not loaded.
 */
package com.sohu.quicknews.articleModel.support;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存上次获取的加载状态
 */
public class LoadedStateCache {

    /**
     * Only ever stored as a map value under its own key, so lookups compare the String keys, not
     * this class.
     */
    static class CacheEntry {
        String key;
        String label;
        boolean loaded;

        public CacheEntry(String key){
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if(o instanceof CacheEntry)
                return ((CacheEntry) o).key.equals(key);
            return false;
        }
    }

    private static Map<String, CacheEntry> entries = new HashMap<>();

    public static void markLoaded(String key) {
        CacheEntry entry = entries.get(key);
        if(entry == null){
            entry = new CacheEntry(key);
            entries.put(key, entry);
        }
        entry.loaded = true;
    }

    public static boolean isLoaded(String key) {
        CacheEntry entry = entries.get(key);
        // An absent or null entry counts as not loaded.
        return entry == null ? false : entry.loaded;
    }

    public static void clearEntry(String key) {
        // Puts null rather than removing the key; isLoaded reads that as not loaded, and a later
        // markLoaded creates a fresh entry.
        entries.put(key, null);
    }

    public static void clearAll() {
        entries.clear();
    }

}
