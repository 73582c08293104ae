/*
 * Keeps one shared list of open activities: push adds each activity once, removeActivity finishes
 * and drops one, and finishAll finishes every tracked activity and empties the list.
 */
package com.sohu.quicknews.commonLib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：Activity栈,用于管理Activity
 */
public class ActivityStack {

    private static ActivityStack instance = new ActivityStack();
    /**
     * Created by push on demand and reset to null by finishAll, so it is null before the first
     * push and after finishing all.
     */
    private List<Activity> activities;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }


    public void removeActivity(Activity targetAty) {
        if (activities != null && activities.size() > 0) {
            targetAty.finish();
            activities.remove(targetAty);
        }
    }


    public void finishAll() {
        if (activities != null && activities.size() > 0) {
            for (Activity aty : activities) {
                aty.finish();
            }
            activities.clear();
            activities = null;
        }
    }
}
