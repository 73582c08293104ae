/*
 * Base cache for one ad source: holds a thread-safe priority queue of CacheEntity items, newest
 * first, and supplies the shared add, purge, choose and throttle logic that subclasses build their
 * fill and warm-up on. Subclasses call shouldRequestAd before each fill request. It limits
 * requests per time window and, when the limit is hit, schedules one delayed fillCache2(true).
 * chooseAds takes matching, valid entries for a caller and puts valid non-matching ones back.
 * Queue methods synchronize on the holder, while requestList is guarded by its own monitor.
 */
package ad.cache.holder;

import ad.cache.CacheEntity;
import ad.cache.CacheLogger;
import ad.cache2.CacheMetaData;
import app.ad.config.SwitchPreferences;
import app.ad.util.Filter;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import app.analytics.event.third.ThirdEventInfo;
import app.analytics.event.third.ThirdEventReporter;
import com.sohu.mptv.ad.sdk.module.control.Const;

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

/**
 * Base cache holder.
 */

public abstract class CacheHolder<T> {

    /**
     * Log tag passed in by the subclass; it also appears in toString.
     */
    private final String tag;

    /**
     * 缓存个数
     */
    final int maxCount;

    /**
     * 缓存队列
     */
    final PriorityBlockingQueue<CacheEntity<T>> cacheQueue;
    /**
     * Requests currently in flight; subclasses must lock on this list itself whenever they read or
     * change it.
     */
    protected final List<IDspBannerRequest> requestList = new ArrayList<>();

    /**
     * 请求次数
     */
    private AtomicInteger requestTimes = new AtomicInteger(0);

    /**
     * 开始请求时间
     */
    private volatile long lastFillStartTime = 0;

    /**
     * 时间间隔内发送请求广告次数
     */
    int cacheFillLimitCount;

    /**
     * Length of the throttling window in milliseconds, converted from seconds and refreshed from
     * preferences on every shouldRequestAd call.
     */
    long cacheFillLimitTime;

    /**
     * Wait in milliseconds before the scheduled delayed fill, also refreshed on every
     * shouldRequestAd call.
     */
    long cacheFillDelayTime;

    /**
     * 时间间隔内发送次数过多是否延迟请求
     */
    private volatile boolean delayFilling = false;

    /**
     * The queue is unbounded despite maxCount; keeping it near maxCount is left to the fill logic.
     */
    protected CacheHolder(String tag, int maxCount) {
        this.tag = tag;
        this.maxCount = maxCount;
        Comparator<CacheEntity<T>> comparator = new Comparator<CacheEntity<T>>() {
            @Override
            public int compare(CacheEntity<T> o1, CacheEntity<T> o2) {
                // Example: entries stamped 2000 and 1000 give diff -1000, so the 2000 entry sorts
                // first. At equal times, count 0 sorts before count 1.
                long diff = o2.getMetaTime() - o1.getMetaTime();
                if (diff != 0) return (int) diff;
                return o1.getMetaCount() - o2.getMetaCount();
            }
        }; // larger meta time first, then smaller meta count
        // PriorityBlockingQueue requires an initial capacity of at least 1, so maxCount must be
        // positive.
        this.cacheQueue = new PriorityBlockingQueue<>(maxCount, comparator);
    }

    public abstract void fillCache2(boolean isDelay);

    public abstract void warmUp2(Context context, FillTime fillTime);

    public abstract DspName getDspName();

    public abstract String getHolderTag();

    /**
     * 清除缓存队列
     */
    public void clear() {
        // Not synchronized on the holder; it relies on the queue's own thread safety.
        cacheQueue.clear();
    }

    /**
     * Removal uses the entity's equals, so a caller must pass an entity equal to one still in the
     * queue.
     */
    public synchronized void removeAd(CacheEntity<T> entity) {
        if (entity != null) {
            cacheQueue.remove(entity);
        }
    }

    public void onAdProcessed(ThirdEventInfo eventInfo) {
        // Each request callback calls this once. With a fetch count of 2, the first call leaves 1
        // and the second reaches 0 and sends the report.
        int fetchCount = eventInfo.getFetchCount();
        fetchCount--;
        eventInfo.setFetchCount(fetchCount);
        if (eventInfo.getFetchCount() == 0) {
            ThirdEventReporter.reportRequest(eventInfo);
        }
    }

    public int ceilDivide(int total, int p) { // 向上除法
        try {
            // Rounds up; for example, total 7 with p 3 gives 2 plus 1, so 3. If p is 0, the
            // ArithmeticException is caught and 0 is returned.
            return total / p + ((total % p == 0) ? 0 : 1);
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean shouldRequestAd(boolean isDelay) {
        // When Const.AllowIndividuation is false, every request is refused before any throttle
        // state changes.
        if (!Const.AllowIndividuation) {
            LogUtil.i(tag, "shouldRequestAd() AllowIndividuation is false");
            return false;
        }

        // get config
        cacheFillLimitTime = SwitchPreferences.getCacheFillLimitTime() * 1000l; // second transfer msecond
        // Limits are re-read on each call, so changes in preferences take effect on the next
        // request.
        cacheFillLimitCount = SwitchPreferences.getCacheFillLimitCount();
        cacheFillDelayTime = SwitchPreferences.getCacheFillDelayTime() * 1000l;
        if (CacheLogger.enabled) {
            LogUtil.d(tag, "shouldRequestAd() cacheFillLimitTime = " + cacheFillLimitTime);
            LogUtil.d(tag, "shouldRequestAd() cacheFillDelayTime = " + cacheFillDelayTime);
            LogUtil.d(tag, "shouldRequestAd() cacheFillLimitCount = " + cacheFillLimitCount);
        }

        // 如果开始请求的时间为0(没有上次请求)或者上次的开始请求 超过cacheFillLimitTime,就重新初始化各个变量
        if (lastFillStartTime == 0 || (System.currentTimeMillis() - lastFillStartTime) >= cacheFillLimitTime) {
            if (CacheLogger.enabled) {
                LogUtil.d(tag, getHolderTag() + " shouldRequestAd() first start or last cache fill time is over, reinitialize");
            }
            // A new window starts on the first call or once the window has passed; this resets the
            // request counter and clears the delay flag.
            lastFillStartTime = System.currentTimeMillis();
            requestTimes.set(0); // 重新初始化请求次数为0
            delayFilling = false; // 重新初始化为非延迟请求
        }

        if (CacheLogger.enabled) {
            LogUtil.d(tag, getHolderTag() + " shouldRequestAd() startTime = " + lastFillStartTime + ", currentTime = " + System.currentTimeMillis());
        }

        if (!delayFilling) { // 如果不是在延迟请求中,判断在设定时间内的请求次数是否过多,是,改为延迟请求,否,继续请求
            if (CacheLogger.enabled) {
                LogUtil.d(tag, getHolderTag() + " shouldRequestAd() In a cacheFillLimitTime, requestTimes = " + requestTimes.get());
            }
            if (requestTimes.get() >= cacheFillLimitCount) {// 如果在设定的时间内的请求次数达到设定值,判定为请求次数过多,准备延迟请求
                // Example: with a limit of 3 in a 60-second window, the first three calls return
                // true and the fourth sets this flag and returns false.
                delayFilling = true;
                if (CacheLogger.enabled)
                    LogUtil.d(tag, getHolderTag() + " shouldRequestAd() In a cacheFillLimitTime, requestTimes too many delay fill");

                // Only an ordinary fill schedules the retry; a delayed fill that hits the limit
                // just stops, so at most one retry is pending from this path.
                if (!isDelay) {
                    // 延迟一段时间(delayTime)后再次请求广告
                    Utils.scheduleExecutor.schedule(new Runnable() {
                        @Override
                        public void run() {
                            if (CacheLogger.enabled)
                                LogUtil.d(tag, getHolderTag() + " shouldRequestAd() Start a delay fill");
                            // Clearing the flag before fillCache2(true) lets the delayed fill pass
                            // the check again if the counter allows it.
                            delayFilling = false;
                            fillCache2(true); // 延迟填充
                        }
                    }, cacheFillDelayTime, TimeUnit.MILLISECONDS);
                }
                return false;
            } else {
                if (CacheLogger.enabled)
                    LogUtil.d(tag, getHolderTag() + " shouldRequestAd() In a cacheFillLimitTime, requestTimes OK, continue request!");
                // Each approved request counts toward the current window.
                requestTimes.incrementAndGet();
                return true;
            }
        } else {
            if (CacheLogger.enabled)
                LogUtil.d(tag, getHolderTag() + " shouldRequestAd() is in delay fill time");
            // While a delay is pending, every request in the window is refused.
            return false;
        }
    }

    /**
     * Drains the queue under the holder lock, throws away null, expired or unavailable entries,
     * and re-adds the rest. It returns the surviving count, so an empty queue gives 0.
     */
    public synchronized int pollValidAds() {
        List<CacheEntity<T>> tempList = new ArrayList<>();
        // clear invalid ads
        while (!cacheQueue.isEmpty()) {
            CacheEntity<T> ad = cacheQueue.poll();
            if (ad == null || ad.isExpired() || ad.isUnavailable()) continue;
            tempList.add(ad);
        }
        if (CacheLogger.enabled)
            LogUtil.d(tag, getHolderTag() + " cache valid ads count = " + tempList.size());

        addAds(tempList);
        return tempList.size();
    }

    @Override
    public String toString() {
        return "CacheHolder{" +
                "TAG='" + tag + '\'' +
                ", maxCount=" + maxCount +
                '}';
    }

    /**
     * 填充广告
     */
    public synchronized void addAd(T entity, CacheMetaData metaData) {
        // The shared CacheMetaData.EMPTY value is rejected the same way as null, and entries that
        // are already expired or unavailable are never queued.
        if (entity == null || metaData == null || metaData == CacheMetaData.EMPTY) {
            return;
        }
        CacheEntity<T> cacheEntity = new CacheEntity<>(entity, metaData);
        if (cacheEntity.isExpired() || cacheEntity.isUnavailable()) return;
        if (CacheLogger.enabled) CacheLogger.debug(tag, getHolderTag() + " cache feed ad = " + cacheEntity);
        cacheQueue.offer(cacheEntity);
    }

    /**
     * 填充广告
     */
    public synchronized void addAds(List<CacheEntity<T>> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // Each entry is checked for expiry and availability before it is offered; the order it
            // is taken out is set by the comparator, not by this loop.
            for (int i = list.size() - 1; i >= 0; i--) {
                CacheEntity<T> entity = list.get(i);
                if (entity.isExpired() || entity.isUnavailable()) continue;
                if (CacheLogger.enabled)
                    CacheLogger.debug(tag, getHolderTag() + " cache feed ad = " + entity);
                cacheQueue.offer(entity);
            }
        }
        if (CacheLogger.enabled)
            CacheLogger.debug(tag, getHolderTag() + " cache size = " + cacheQueue.size());
    }

    /**
     * 获取缓存广告
     *
     * @param expectedCount 期望个数
     */
    public synchronized List<CacheEntity<T>> chooseAds(Filter<CacheEntity<T>> filter, int expectedCount) {
        // Polls best-first until expectedCount entries are chosen or the queue runs dry, so
        // entries never polled stay untouched. An expectedCount of 0 chooses nothing but still
        // reports.
        if (CacheLogger.enabled) {
            LogUtil.d(tag, getHolderTag() + " chose ad from cache = " + this);
            LogUtil.d(tag, getHolderTag() + " chose ad from expectedCount = " + expectedCount);
        }

        List<CacheEntity<T>> resultList = new ArrayList<>(); // ads meet conditions
        if (CollectionUtils.isEmpty(cacheQueue)) {
            if (CacheLogger.enabled)
                LogUtil.d(tag, getHolderTag() + " chose ad from empty cache");
            // An empty cache is still reported as a fetch with zero results.
            ThirdEventReporter.reportFetch(getDspName().name(), getHolderTag(), expectedCount, 0);
            return resultList;
        }

        List<CacheEntity<T>> unList = new ArrayList<>(); // ads do not meet condition

        Set<String> imageUrlSet = new HashSet<>();

        int remainingCount = expectedCount;
        while (!cacheQueue.isEmpty() && remainingCount > 0) {
            CacheEntity<T> entity = cacheQueue.poll();
            // An entry is chosen only if the filter is non-null and matches, it is still valid,
            // and its image URL is not already chosen; a null filter therefore chooses nothing.
            if (entity != null && !imageUrlSet.contains(entity.getImageUrl2())
                    && filter != null && filter.matches(entity) && !entity.isExpired() && !entity.isUnavailable()) {
                resultList.add(entity);
                remainingCount--;
                // URLs are remembered only when same-ad filtering is enabled, so otherwise
                // repeated images can be chosen.
                if (SwitchPreferences.getFilterSameAd())
                    imageUrlSet.add(entity.getImageUrl2());
                if (CacheLogger.enabled) LogUtil.d(tag, getHolderTag() + " chose entity = " + entity);
            } else if (entity != null && !entity.isExpired() && !entity.isUnavailable()) {
                unList.add(entity);
                if (CacheLogger.enabled)
                    LogUtil.d(tag, getHolderTag() + " NOT satisfied entity = " + entity);
            } else {
                if (CacheLogger.enabled)
                    LogUtil.d(tag, getHolderTag() + " abandon expired entity = " + entity);
            }
        }

        if (!CollectionUtils.isEmpty(unList)) {
            if (CacheLogger.enabled)
                LogUtil.d(tag, getHolderTag() + " refilled unList = " + unList);
            // Putting the skipped entries back means a failed match never loses a valid ad.
            cacheQueue.addAll(unList);
        }

        // Reports how many were asked for and how many were handed out; the chosen entries are no
        // longer in the queue.
        ThirdEventReporter.reportFetch(getDspName().name(), getHolderTag(), expectedCount, resultList.size());
        return resultList;
    }
}
