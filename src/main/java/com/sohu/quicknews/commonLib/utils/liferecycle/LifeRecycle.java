/*
 * Keeps an ordered list of LifecycleObserver instances and sends each lifecycle notification to
 * all of them with the matching Constants.ActivityEvent. The owning tracker fragment calls the
 * notify methods from its own callbacks, and calls clear once destroy has been delivered.
 */
package com.sohu.quicknews.commonLib.utils.liferecycle;

import com.sohu.commonLib.constant.Constants;

import java.util.ArrayList;

public class LifeRecycle {

    /**
     * Observers are called in insertion order, and one added twice is notified twice. The list is
     * never set to null in this class.
     */
    ArrayList<LifecycleObserver> observers = new ArrayList<>();

    public void addObserver(LifecycleObserver observer) {
        if (observers != null) {
            observers.add(observer);
        }
    }

    public void clear() {
        if (observers != null) {
            observers.clear();
        }
    }

    public void notifyCreate() {
        if (observers == null) {
            return;
        }
        // Observers must not add or remove observers from inside onLifecycleEvent, because the
        // for-each iterator over the ArrayList then throws ConcurrentModificationException.
        for (LifecycleObserver observer : observers) {
            observer.onLifecycleEvent(Constants.ActivityEvent.CREATE);
        }
    }

    public void notifyDestroy() {
        if (observers == null) {
            return;
        }
        for (LifecycleObserver observer : observers) {
            observer.onLifecycleEvent(Constants.ActivityEvent.DESTORY);
        }
    }

    public void notifyPause() {
        if (observers == null) {
            return;
        }
        for (LifecycleObserver observer : observers) {
            observer.onLifecycleEvent(Constants.ActivityEvent.PAUSE);
        }
    }

    public void notifyResume() {
        if (observers == null) {
            return;
        }
        for (LifecycleObserver observer : observers) {
            observer.onLifecycleEvent(Constants.ActivityEvent.RESUME);
        }
    }

    public void removeObserver(LifecycleObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
