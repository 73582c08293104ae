/*
 * Generic base for per-source ad caches. A PriorityBlockingQueue of CacheEntity holds the ads;
 * subclasses fill it through addAd or addEntities, and consumers take ads out with pollEntities.
 * Expired or invalid entries are dropped whenever entities are added, or when countValidAds or
 * pollEntities drains the queue. shouldRequestAd limits fills to a configured number of requests
 * per time window and, once the limit is hit, schedules one delayed fillCache(true). Subclasses
 * supply the fill logic, the source name and the holder tag.
 */
package ad.cache;

import adsdk.core.internal.impl.base.module.ad.SdkSettings;
import adsdk.core.internal.impl.base.module.ad.cache.AdCacheInfo;
import adsdk.core.internal.impl.base.module.ad.config.AdConfig;
import analytics.event.third.ThirdCacheInfo;
import app.cache.CacheEntity;
import app.cache.CacheLog;
import ad.utils.AdFilter;
import ad.utils.SdkLog;
import ad.utils.CollectionUtils;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.IDspBannerRequest;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.FillTime;
import com.sohu.mptv.ad.sdk.module.util.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CacheHolder<T> {
    /**
     * Requests started by a subclass fill and not yet answered; each access in the shown code
     * synchronizes on this list.
     */
    public final List<IDspBannerRequest> runningRequests = new ArrayList();
    public final String tag;

    /**
     * Number of requests shouldRequestAd has allowed in the current window; reset to 0 when a new
     * window starts.
     */
    public AtomicInteger requestTimes = new AtomicInteger(0);

    public final int maxCount;
    /**
     * This field and the next two are reloaded from AdConfig, scaled to milliseconds, on each
     * shouldRequestAd call, and stay 0 until the first call.
     */
    public long fillDelayTime;
    public int fillLimitCount;
    public long fillLimitTime;
    /**
     * maxCount is only the initial capacity: the queue grows past it, so the fill logic enforces
     * the limit. maxCount must be at least 1, since PriorityBlockingQueue rejects a smaller
     * initial capacity.
     */
    public final PriorityBlockingQueue<CacheEntity<T>> cacheQueue;
    /**
     * Start of the current throttling window in epoch milliseconds; 0 means no window has started
     * yet.
     */
    public volatile long lastFillTime = 0;
    /**
     * Set while the request limit is used up; cleared by the scheduled delayed fill or when a new
     * window begins.
     */
    public volatile boolean delayFilling = false;

    public CacheHolder(String tag, int maxCount) {
        this.tag = tag;
        this.maxCount = maxCount;
        // Newer entries first; equal times ordered by ascending count
        cacheQueue = new PriorityBlockingQueue<CacheEntity<T>>(maxCount, new Comparator<CacheEntity<T>>() {
            @Override
            public int compare(CacheEntity<T> first, CacheEntity<T> second) {
                // Example: meta times 2000 for first and 1000 for second give s = -1000, so the
                // newer entry sorts first.
                long s = second.getMetaTime() - first.getMetaTime();
                if (s != 0) {
                    return (int) s;
                }
                return first.getMetaCount() - second.getMetaCount();
            }
        });
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CacheHolder{");
        sb.append("TAG='");
        sb.append(tag);
        sb.append('\'');
        sb.append(", maxCount=");
        sb.append(maxCount);
        sb.append('}');
        return sb.toString();
    }

    public abstract void fillCache(boolean delay);

    public abstract DspName getDspName();

    public abstract String getHolderTag();

    public abstract void warmUp(Context context, FillTime fillTime);

    // Limits fill requests within a time window; once the limit is hit, a delayed fill is scheduled unless this already is one
    public boolean shouldRequestAd(final boolean isOften) {
        if (!SdkSettings.allowIndividuation) {
            SdkLog.logDebug(tag, "shouldRequestAd() AllowIndividuation is false");
            return false;
        }
        // The config values are multiplied by 1000 so they can be compared with
        // System.currentTimeMillis() and passed to the scheduler in milliseconds.
        fillLimitTime = ((long) AdConfig.getCacheFillLimitTime()) * 1000;
        fillLimitCount = AdConfig.getCacheFillLimitCount();
        fillDelayTime = ((long) AdConfig.getCacheFillDelayTime()) * 1000;
        if (CacheLog.enabled) {
            SdkLog.logInfo(tag, "shouldRequestAd() cacheFillLimitTime = " + fillLimitTime);
            SdkLog.logInfo(tag, "shouldRequestAd() cacheFillDelayTime = " + fillDelayTime);
            SdkLog.logInfo(tag, "shouldRequestAd() cacheFillLimitCount = " + fillLimitCount);
        }
        // A window lasts fillLimitTime. When it has elapsed, or none has started, the counter and
        // the delay flag are reset and a new window starts now.
        if (lastFillTime == 0 || System.currentTimeMillis() - lastFillTime >= fillLimitTime) {
            if (CacheLog.enabled) {
                SdkLog.logInfo(tag, getHolderTag() + " shouldRequestAd() first start or last cache fill time is over, reinitialize");
            }
            lastFillTime = System.currentTimeMillis();
            requestTimes.set(0);
            delayFilling = false;
        }
        if (CacheLog.enabled) {
            SdkLog.logInfo(tag, getHolderTag() + " shouldRequestAd() startTime = " + lastFillTime + ", currentTime = " + System.currentTimeMillis());
        }
        if (delayFilling) {
            if (CacheLog.enabled) {
                SdkLog.logInfo(tag, getHolderTag() + " shouldRequestAd() is in delay fill time");
            }
            return false;
        }
        if (CacheLog.enabled) {
            SdkLog.logInfo(tag, getHolderTag() + " shouldRequestAd() In a cacheFillLimitTime, requestTimes = " + requestTimes.get());
        }
        // Example: with fillLimitCount 3, the first three calls in a window return true and raise
        // requestTimes to 3. The fourth call sets delayFilling and returns false.
        if (requestTimes.get() < fillLimitCount) {
            if (CacheLog.enabled) {
                SdkLog.logInfo(tag, getHolderTag() + " shouldRequestAd() In a cacheFillLimitTime, requestTimes OK, continue request!");
            }
            requestTimes.incrementAndGet();
            return true;
        }
        delayFilling = true;
        if (CacheLog.enabled) {
            SdkLog.logInfo(tag, getHolderTag() + " shouldRequestAd() In a cacheFillLimitTime, requestTimes too many delay fill");
        }
        // A delayed fill passes true, so hitting the limit during it schedules no further fill.
        // Requests then stay blocked until the window expires.
        if (isOften) {
            return false;
        }
        Utils.scheduleExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                if (CacheLog.enabled) {
                    SdkLog.logInfo(CacheHolder.this.tag, CacheHolder.this.getHolderTag() + " shouldRequestAd() Start a delay fill");
                }
                // Clears the flag before calling fillCache(true), so shouldRequestAd checks the
                // window again instead of returning at the delayFilling test.
                CacheHolder.this.delayFilling = false;
                CacheHolder.this.fillCache(true);
            }
        }, fillDelayTime, TimeUnit.MILLISECONDS);
        return false;
    }

    /**
     * Drains the whole queue, discards null, expired or invalid entries and re-adds the rest
     * through addEntities. Calling it therefore prunes the cache as well as counting it.
     */
    public synchronized int countValidAds() {
        List<CacheEntity<T>> validEntities;
        validEntities = new ArrayList<>();
        while (!cacheQueue.isEmpty()) {
            CacheEntity<T> entity = cacheQueue.poll();
            if (entity != null && !entity.isExpired() && !entity.isInvalid()) {
                validEntities.add(entity);
            }
        }
        if (CacheLog.enabled) {
            SdkLog.logInfo(tag, getHolderTag() + " cache valid ads count = " + validEntities.size());
        }
        addEntities(validEntities);
        return validEntities.size();
    }

    public void clearCache() {
        cacheQueue.clear();
    }

    public synchronized void removeEntity(CacheEntity<T> entity) {
        if (entity != null) {
            cacheQueue.remove(entity);
        }
    }

    /**
     * Called once for each answered request, with the ThirdCacheInfo shared by the batches of one
     * fill; it lowers the fetch count by one.
     */
    public void rollbackFetchCount(ThirdCacheInfo thirdCacheInfo) {
        thirdCacheInfo.setFetchCount(thirdCacheInfo.getFetchCount() - 1);
        thirdCacheInfo.getFetchCount();
    }

    /**
     * Rounds the quotient up: 7 and 3 give quotient 2 with remainder 1, so 3, while 6 and 3 give
     * 2. A zero divisor throws ArithmeticException, which is caught and yields 0.
     */
    public int ceilDivide(int dividend, int divisor) {
        try {
            int quotient = dividend / divisor;
            return dividend % divisor != 0 ? quotient + 1 : quotient;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stores the ad only when data and cacheInfo are non-null, cacheInfo is not AdCacheInfo.EMPTY,
     * and the new entity is neither expired nor invalid at insertion.
     */
    public synchronized void addAd(T data, AdCacheInfo cacheInfo) {
        if (!(data == null || cacheInfo == null || cacheInfo == AdCacheInfo.EMPTY)) {
            CacheEntity<T> newEntity = new CacheEntity<>(data, cacheInfo);
            if (!newEntity.isExpired() && !newEntity.isInvalid()) {
                if (CacheLog.enabled) {
                    CacheLog.logInfo(tag, getHolderTag() + " cache feed ad = " + newEntity);
                }
                cacheQueue.offer(newEntity);
            }
        }
    }

    /**
     * Offers the entries from last to first, skipping any that are expired or invalid at this
     * moment.
     */
    public synchronized void addEntities(List<CacheEntity<T>> entities) {
        if (!CollectionUtils.isEmpty(entities)) {
            for (int i = entities.size() - 1; i >= 0; i--) {
                CacheEntity<T> entity = entities.get(i);
                if (!entity.isExpired() && !entity.isInvalid()) {
                    if (CacheLog.enabled) {
                        CacheLog.logInfo(tag, getHolderTag() + " cache feed ad = " + entity);
                    }
                    cacheQueue.offer(entity);
                }
            }
        }
        if (CacheLog.enabled) {
            CacheLog.logInfo(tag, getHolderTag() + " cache size = " + cacheQueue.size());
        }
    }

    /**
     * Takes up to expectedCount entries, in queue order, that the filter accepts, and leaves the
     * rest of the queue in place once enough are chosen. Null, expired or invalid entries are
     * discarded for good. Entries the filter rejects, or whose key was already chosen, are set
     * aside and put back at the end. With a null filter nothing is chosen, and every live entry
     * examined returns to the queue.
     */
    public synchronized List<CacheEntity<T>> pollEntities(AdFilter<CacheEntity<T>> filter, int expectedCount) {
        List<CacheEntity<T>> choseEntityList;
        choseEntityList = new ArrayList<>();
        if (CacheLog.enabled) {
            SdkLog.logInfo(tag, getHolderTag() + " chose ad from cache = " + this);
            SdkLog.logInfo(tag, getHolderTag() + " chose ad from expectedCount = " + expectedCount);
        }
        if (CollectionUtils.isEmpty(cacheQueue)) {
            if (CacheLog.enabled) {
                SdkLog.logInfo(tag, getHolderTag() + " chose ad from empty cache");
            }
            return choseEntityList;
        }
        int count = expectedCount;
        List<CacheEntity<T>> unList = new ArrayList<>();
        Set<String> checkKeySet = new HashSet<>();
        while (!cacheQueue.isEmpty() && count > 0) {
            CacheEntity<T> entity = cacheQueue.poll();
            // Example with deduplication on and expectedCount 2: from A(k1), B(k1), C(k2) it
            // chooses A, sets B aside as a duplicate, chooses C and stops; B is then re-added.
            if (entity == null || checkKeySet.contains(entity.getKey()) || filter == null || !filter.accept(entity) || entity.isExpired() || entity.isInvalid()) {
                if (entity == null || entity.isExpired() || entity.isInvalid()) {
                    if (CacheLog.enabled) {
                        SdkLog.logInfo(tag, getHolderTag() + " abandon expired entity = " + entity);
                    }
                } else {
                    unList.add(entity);
                    if (CacheLog.enabled) {
                        SdkLog.logInfo(tag, getHolderTag() + " NOT satisfied entity = " + entity);
                    }
                }
            } else {
                choseEntityList.add(entity);
                count--;
                // Keys are recorded only when deduplication is enabled; otherwise several entries
                // with the same key can be chosen.
                if (AdConfig.isDeduplicateEnabled()) {
                    checkKeySet.add(entity.getKey());
                }
                if (CacheLog.enabled) {
                    SdkLog.logInfo(tag, getHolderTag() + " chose entity = " + entity);
                }
            }
        }
        if (!CollectionUtils.isEmpty(unList)) {
            if (CacheLog.enabled) {
                SdkLog.logInfo(tag, getHolderTag() + " refilled unList = " + unList);
            }
            cacheQueue.addAll(unList);
        }
        return choseEntityList;
    }
}
