/*
 * Reports the stages of one request to AnalyticsTracker, keyed by the caller's rid. reportStart
 * must come first: it creates a random UUID, remembers it for that rid and sends a UuidEvent;
 * every other report method looks the UUID up by rid and sends its own event type with it. Each
 * method catches any Throwable and logs it, so reporting never throws into the caller.
 */
package app.event.stats;

import analytics.tracker.AnalyticsTracker;
import analytics.tracker.AnalyticsUtils;

import android.text.TextUtils;
import android.util.LruCache;

import java.util.UUID;

public class EventReporter {
    public static final String TAG = "e";
    /**
     * Holds at most five rid-to-UUID pairs; starting a sixth request evicts the least recently
     * used one, after which reports for that rid carry the string "null" as their id.
     */
    public static volatile LruCache<String,String> uuidCache = new LruCache<>(5);


    //获取UUID
    public static  void reportStart(String rid) {
        try {
            String uuid = UUID.randomUUID().toString();
            // An empty or null rid is not cached but the UuidEvent is still sent; later reports
            // with a null rid make LruCache.get throw, which is logged and drops that event.
            if(!TextUtils.isEmpty(rid)){
                uuidCache.put(rid,uuid);
            } 
            AnalyticsTracker.getInstance().track(new UuidEvent(uuid,rid));
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG,e);
        }
    }

    //暂停
    public static void reportPause(String rid) {
        try {
            // A rid never passed to reportStart, or already evicted, yields null here, which the
            // event records as the text "null".
            AnalyticsTracker.getInstance().track(new PauseEvent(uuidCache.get(rid)));
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG,e);
        }
    }

    //恢复
    public static void reportResume(String rid) {
        try {
            AnalyticsTracker.getInstance().track(new ResumeEvent(uuidCache.get(rid)));
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG,e);
        }
    }

    //操作动作
    public static void reportAction(String type,String rid) {
        try {
            AnalyticsTracker.getInstance().track(new ActionEvent(uuidCache.get(rid),type));
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG,e);
        }
    }

    //返回结果（成功和失败）
    public static void reportResult(boolean result,String rid) {
        try {
            AnalyticsTracker.getInstance().track(new ResultEvent(uuidCache.get(rid),result));
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG,e);
        }
    }

    //返回状态
    public static void reportState(String type,String rid) {
        try {
            AnalyticsTracker.getInstance().track(new StateEvent(uuidCache.get(rid),type));
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG,e);
        }
    }

    //传入的源
    public static void reportSource(String type,String rid) {
        try {
            AnalyticsTracker.getInstance().track(new SourceEvent(uuidCache.get(rid),type));
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG,e);
        }
    }

    //传入result为null的时候
    public static void reportNullCheck(boolean isNull,String rid) {
        try {
            AnalyticsTracker.getInstance().track(new NullCheckEvent(uuidCache.get(rid),isNull));
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG,e);
        }
    }

    //异常
    public static void reportError(Exception e,String rid) {
        try {
            AnalyticsTracker.getInstance().track(new ErrorEvent(uuidCache.get(rid),e));
        }catch (Throwable ee){
            AnalyticsUtils.logError(TAG,ee);
        }
    }


    //类型
    public static void reportType(String type,String rid) {
        try {
            AnalyticsTracker.getInstance().track(new TypeEvent(uuidCache.get(rid),type));
        }catch (Throwable ee){
            AnalyticsUtils.logError(TAG,ee);
        }
    }


    //超时
    public static void reportTimeout(long timeout,String rid) {
        try {
            AnalyticsTracker.getInstance().track(new TimeoutEvent(uuidCache.get(rid),timeout));
        }catch (Throwable ee){
            AnalyticsUtils.logError(TAG,ee);
        }
    }

}
