/*
 * Holds a lazily created process-wide CacheRegistry singleton and declares Provider, a Reportable
 * that supplies an object through get.
 */
package com.tencent.qapmsdk.cache;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.tencent.qapmsdk.common.Reportable;

public class CacheRegistry {

    private static volatile CacheRegistry instance;
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public interface Provider extends Reportable {
        Object get();
    }


    public static CacheRegistry getInstance() {
        if (instance == null) {
            synchronized (CacheRegistry.class) {
                // Checking again inside the class lock, with the volatile field, stops racing
                // threads from each building an instance.
                if (instance == null) {
                    instance = new CacheRegistry();
                }
            }
        }
        return instance;
    }
}
