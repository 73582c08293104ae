/*
 * Keeps one shared list of activities to be finished together later, and checks whether an
 * activity can still be used. The list is created on the first add and dropped again after a bulk
 * finish.
 */
package com.sohu.quicknews.commonLib.utils;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {
    private static ActivityUtil activityUtil = new ActivityUtil();
    // 销毁Activity集合
    private List<Activity> destroyActivity;

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        return activityUtil;
    }

    /**
     * 增加销毁的activity
     */
    public void addDestoryActiviy(Activity act){
        if (destroyActivity == null) {
            destroyActivity = new ArrayList<Activity>();
        }
        // The contains check keeps each activity in the list at most once.
        if (!destroyActivity.contains(act)){
            destroyActivity.add(act);
        }
    }
 
    /**
     * 销毁指定的activity
     */
    public void destroyActivity(Activity activity){
        if (destroyActivity != null && destroyActivity.size() > 0) {
            // Finishes the given activity whenever the list is non-empty, whether or not it was
            // registered; with an empty or absent list nothing is finished.
            activity.finish();
            destroyActivity.remove(activity);
        }
    }
    
    /**
     * 全部销毁
     */
    public void destroyAllActivity(){
        if (destroyActivity != null && destroyActivity.size() > 0) {
            for (Activity act : destroyActivity){
                act.finish();
            }
            destroyActivity.clear();
            // Drops the list so the next add starts a fresh one.
            destroyActivity = null;
        }
    }

    /**
     * @param activity 待检查的activity
     * @return true: activity为空，或者finish销毁
     * false: activity OK 可执行操作
     */
    public static boolean activityIsFinish(Activity activity){
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17 on, so below that only a null or finishing activity
        // counts as finished.
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
