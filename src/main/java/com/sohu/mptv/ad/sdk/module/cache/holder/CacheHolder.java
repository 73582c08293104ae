/*
 * Holds ready-to-show ad entries for one ad source in a memory queue ordered by save time, and
 * limits how often that queue is refilled. Entries enter through the two cache methods, which drop
 * expired or unavailable ones. They leave through getCacheEntityList, which hands out up to a
 * requested number that pass a predicate and puts back the valid ones it skipped. Every method
 * that reads or changes the queue, except clear, synchronizes on the holder. shouldRequestAd
 * counts allowed fills in a time window; past the limit it refuses fills and can schedule a
 * delayed fillCache(true).
 */
package com.sohu.mptv.ad.sdk.module.cache.holder;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.cache.CacheEntity;
import com.sohu.mptv.ad.sdk.module.cache.LogUtils;
import com.sohu.mptv.ad.sdk.module.control.Const;
import com.sohu.mptv.ad.sdk.module.control.adswitch.SPTools;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheMetaData;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.IDspBannerRequest;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.FillTime;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.RequestParams;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.ThirdEvent;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.Predicate;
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
 * @description 缓存持有者
 */
public abstract class CacheHolder<T> {
    // 缓存最大数量
    public final int maxCount;
    // 请求列表
    public final List<IDspBannerRequest> requestList = new ArrayList<>();
    // 缓存存储队列
    public final PriorityBlockingQueue<CacheEntity<T>> cache;

    /**
     * Log tag passed to every LogUtil call; it is separate from getTag(), which prefixes the
     * messages and names the source in reports.
     */
    public final String TAG;

    // Cache fill limit time (ms)
    public long cacheFillLimitTime;
    // Limit request number
    public int cacheFillLimitCount;
    // Delay request time (ms)
    public long cacheFillDelayTime;
    /**
     * Number of fills shouldRequestAd has allowed in the current window; it is reset to 0 whenever
     * a new window starts.
     */
    public AtomicInteger requestTimes = new AtomicInteger(0);
    // Request start timestamp
    public volatile long startTime = 0;
    // Is or not delay request
    public volatile boolean isDelay = false;

    /**
     * maxCount becomes the queue's initial capacity, so it must be at least 1 or
     * PriorityBlockingQueue throws. The queue is unbounded, and offer does not compare against
     * maxCount.
     */
    public CacheHolder(String TAG, int maxCount) {
        this.TAG = TAG;
        this.maxCount = maxCount;

        // The head of the queue is the entry with the largest save time, so poll returns the
        // newest entry first. For example, with save times 1000 and 2000, compare returns 1000 >
        // 0, which places the 2000 entry ahead.
        cache = new PriorityBlockingQueue<>(maxCount, new Comparator<CacheEntity<T>>() {
            @Override
            public int compare(CacheEntity<T> o1, CacheEntity<T> o2) {
                long save = o2.getSaveTime() - o1.getSaveTime();
                if (save != 0) {
                    return (int) save;
                } else {
                    // On equal save times, the lower getPriority value is polled first.
                    return o1.getPriority() - o2.getPriority();
                }
            }
        });
    }

    /**
     * Its name() is sent as the source name with every reportFetch.
     */
    public abstract DspName getDspName();

    public abstract String getTag();

    public abstract void warmUp(Context ctx, FillTime fillTime);

    /**
     * The delayed task in shouldRequestAd calls this with true, and that task has already cleared
     * isDelay.
     */
    public abstract void fillCache(boolean notReport);

    /**
     * 缓存到内存
     * @param t t
     * @param cacheMetaData 缓存数据
     */
    public synchronized void cache(T t, CacheMetaData cacheMetaData) {
        // CacheMetaData.NULL is a sentinel treated the same as a null argument, so nothing is
        // cached.
        if (t == null || cacheMetaData == null || cacheMetaData == CacheMetaData.NULL) {
            return;
        }

        CacheEntity<T> entity = new CacheEntity<>(t, cacheMetaData);
        // Entries that are already stale never enter the queue, so callers need not filter before
        // caching.
        if (entity.isExpired() || entity.isNotAvailable()) {
            return;
        }

        if (LogUtils.DEBUG) {
            LogUtils.i(TAG, getTag() + " cache feed ad = " + entity);
        }

        cache.offer(entity);
    }

    /**
     * 缓存到内存
     * @param cache 缓存
     */
    public synchronized void cache(List<CacheEntity<T>> cache) {
        // Entries are walked from last to first. The queue reorders them by the comparator anyway,
        // so the walk order matters only for logging.
        if (!CollectionUtils.isEmpty(cache)) {
            for (int i = cache.size() - 1; i >= 0; i--) {
                CacheEntity<T> entity = cache.get(i);
                if (entity.isExpired() || entity.isNotAvailable()) {
                    continue;
                }

                if (LogUtils.DEBUG) {
                    LogUtils.i(TAG, getTag() + " cache feed ad = " + entity);
                }

                this.cache.offer(entity);
            }
        }

        if (LogUtils.DEBUG) {
            LogUtils.i(TAG, getTag() + " cache size = " + this.cache.size());
        }
    }

    /**
     * Empties the queue without taking the holder's lock, unlike the other queue methods.
     */
    public void clear() {
        cache.clear();
    }

    /**
     * 取从队列中广告
     * @param predicate 选择谓词
     * @param count 期望数量
     * @return 广告缓存
     */
    public synchronized List<CacheEntity<T>> getCacheEntityList(Predicate<CacheEntity<T>> predicate, int count) {
        if (LogUtils.DEBUG) {
            LogUtil.i(TAG, getTag() + " chose ad from cache = " + this);
            LogUtil.i(TAG, getTag() + " chose ad from expectedCount = " + count);
        }
        // 定义返回广告缓存列表
        List<CacheEntity<T>> result = new ArrayList<>();
        // 如果缓存为空
        if (CollectionUtils.isEmpty(cache)) {
            if (LogUtils.DEBUG) {
                LogUtil.i(TAG, getTag() + " chose ad from empty cache");
            }
            // 上报上层数据获取
            ThirdEvent.reportFetch(getDspName().name(), getTag(), count, 0);
            return result;
        }
        // 定义未满足条件缓存列表
        List<CacheEntity<T>> unList = new ArrayList<>();
        // 定义已存在对象图片集合
        Set<String> imageUrls = new HashSet<>();
        // 剩余需要选取的数量
        int remaining = count;
        // 缓存不为空且未取满数量时循环
        while (!cache.isEmpty() && remaining > 0) {
            CacheEntity<T> cacheEntity = cache.poll();
            // 满足条件需满足如下条件
            // 1. 缓存广告不为空
            // 2. 同一广告去重
            // 3. 满足选择过滤条件
            // 4. 没有过期
            if (cacheEntity == null || imageUrls.contains(cacheEntity.getImageUrl())
                || predicate == null || !predicate.test(cacheEntity)
                || cacheEntity.isExpired()) {

                // 未失效缓存添加到缓存
                if (cacheEntity != null && !cacheEntity.isExpired() && !cacheEntity.isNotAvailable()) {
                    unList.add(cacheEntity);
                    if (LogUtils.DEBUG) {
                        LogUtil.i(TAG, getTag() + " NOT satisfied entity = " + cacheEntity);
                    }
                } else if (LogUtils.DEBUG) {
                    LogUtil.i(TAG, getTag() + " abandon expired entity = " + cacheEntity);
                }

                // 放弃本次缓存，去缓存队列下一条数据
                continue;
            }
            // 数量减1
            remaining--;
            // 结果列表添加该广告缓存
            result.add(cacheEntity);

            // 开关去除同一广告
            if (SPTools.isFilterSameAd()) {
                // 已存在列表添加该广告图片链接
                imageUrls.add(cacheEntity.getImageUrl());
            }

            if (LogUtils.DEBUG) {
                LogUtil.i(TAG, getTag() + " chose entity = " + cacheEntity);
            }
        }

        // 重新填入未满足条件缓存
        if (!CollectionUtils.isEmpty(unList)) {
            if (LogUtils.DEBUG) {
                LogUtil.i(TAG, getTag() + " refilled unList = " + unList);
            }

            cache.addAll(unList);
        }

        // 上报数据获取
        ThirdEvent.reportFetch(getDspName().name(), getTag(), count, result.size());

        return result;
    }

    /**
     * 计算请求次数（向上取整）
     * @param remainCount 剩余数量
     * @param every       一次请求数量
     * @return 最大请求数量
     */
    public int getRequestCount(int remainCount, int every) {
        // Ceiling division. For example, 7 and 3 give 2 with remainder 1, so the result is 3. An
        // every of 0 throws ArithmeticException, which is caught and turned into 0.
        try {
            int count = remainCount / every;
            if (remainCount % every != 0) {
                count = count + 1;
            }
            return count;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 返回可用广告数量
     * @return 可用广告数量
     */
    public synchronized int getValidCount() {
        // Drains the whole queue so that expired and unavailable entries are discarded, then
        // re-offers the rest. The nested call to cache(List) takes the same monitor again, which
        // Java allows.
        List<CacheEntity<T>> cacheList = new ArrayList<>();
        // 循环移除所有缓存
        while (!cache.isEmpty()) {
            // 取缓存
            CacheEntity<T> e = cache.poll();
            if (e != null && !e.isExpired() && !e.isNotAvailable()) {
                cacheList.add(e);
            }
        }

        if (LogUtils.DEBUG) {
            LogUtil.i(TAG, getTag() + " cache valid ads count = " + cacheList.size());
        }

        // 有效缓存重新添加到缓存队列
        cache(cacheList);

        // Returns the count of surviving entries, which equals the queue size after refilling
        // unless another thread adds entries without the lock.
        return cacheList.size();
    }

    /**
     * 上报第三方追踪, sdk_dsp平台
     * @param requestParams 请求参数
     */
    public void notifyCountDown(RequestParams requestParams) {
        // 减少请求计数
        requestParams.setRequestCount(requestParams.getRequestCount() - 1);
        // 如果还有上报请求，直接返回
        if (requestParams.getRequestCount() != 0) {
            return;
        }
        // 上报代码
        ThirdEvent.reportRequest(requestParams);
    }

    /**
     * 从缓存中移除一个内容
     */
    public synchronized void remove(CacheEntity<T> target) {
        if (target != null) {
            // Removal uses the entity's equals, and at most one matching element is removed.
            cache.remove(target);
        }
    }

    @Override
    public String toString() {
        return "CacheHolder{" +
            "TAG='" + TAG + '\'' +
            ", maxCount=" + maxCount +
            '}';
    }

    /**
     * 缓存限流
     * @return true：不限流  false：限流
     */
    public boolean shouldRequestAd(boolean notReport) {
        // When this global switch is off, no fill is allowed and no counters change.
        if (!Const.AllowIndividuation) {
            LogUtil.d(TAG, "shouldRequestAd() AllowIndividuation is false");
            return false;
        }

        // 初始化
        cacheFillLimitTime = SPTools.getCacheFillLimitTime() * 1000L;
        cacheFillLimitCount = SPTools.getCacheFillLimitCount();
        cacheFillDelayTime = SPTools.getCacheFillDelayTime() * 1000L;

        if (LogUtils.DEBUG) {
            LogUtil.i(TAG, "shouldRequestAd() cacheFillLimitTime = " + cacheFillLimitTime);
            LogUtil.i(TAG, "shouldRequestAd() cacheFillDelayTime = " + cacheFillDelayTime);
            LogUtil.i(TAG, "shouldRequestAd() cacheFillLimitCount = " + cacheFillLimitCount);
        }

        // 第一次启动
        if (startTime == 0 || (System.currentTimeMillis() - startTime >= cacheFillLimitTime)) {
            // 初始化请求时间戳
            if (LogUtils.DEBUG) {
                LogUtil.i(TAG, getTag() + " shouldRequestAd() first start or last cache fill time is over, reinitialize");
            }

            startTime = System.currentTimeMillis();
            // 初始化当前请求次数
            requestTimes.set(0);
            // 初始化延迟请求标志
            isDelay = false;
        }

        if (LogUtils.DEBUG) {
            LogUtil.i(TAG, getTag() + " shouldRequestAd() startTime = " + startTime + ", currentTime = " + System.currentTimeMillis());
        }

        if (!isDelay) {
            // 判断当前请求时间是否在设置最大请求时间内
            if (LogUtils.DEBUG) {
                LogUtil.i(TAG, getTag() + " shouldRequestAd() In a cacheFillLimitTime, requestTimes = " + requestTimes.get());
            }

            // 当前请求次数超过限制次数，延迟请求
            if (requestTimes.get() >= cacheFillLimitCount) {
                isDelay = true;
                if (LogUtils.DEBUG) {
                    LogUtil.i(TAG, getTag() + " shouldRequestAd() In a cacheFillLimitTime, requestTimes too many delay fill");
                }
                // 不是上报标志再延迟执行请求
                if (!notReport) {
                    // 延迟执行缓存填充
                    Utils.scheduleExecutor.schedule(new Runnable() {
                        @Override
                        public void run() {
                            if (LogUtils.DEBUG) {
                                LogUtil.i(TAG, getTag() + " shouldRequestAd() Start a delay fill");
                            }

                            // isDelay is cleared before fillCache(true) runs, so a check made
                            // during that fill is not blocked by the delay flag.
                            isDelay = false;
                            fillCache(true);
                        }
                    }, cacheFillDelayTime, TimeUnit.MILLISECONDS);
                }

                // 不执行缓存填充动作
                return false;
            } else {
                // 没有超过限制
                if (LogUtils.DEBUG) {
                    LogUtil.i(TAG, getTag() + " shouldRequestAd() In a cacheFillLimitTime, requestTimes OK, continue request!");
                }

                // The count is raised only when a fill is allowed, so refused calls do not use up
                // the window's quota.
                requestTimes.incrementAndGet();
            }
        } else {
            // 在延迟请求时间内
            if (LogUtils.DEBUG) {
                LogUtil.i(TAG, getTag() + " shouldRequestAd() is in delay fill time");
            }
            // While a delay is pending, every call is refused without touching requestTimes.
            return false;
        }

        return true;
    }
}
