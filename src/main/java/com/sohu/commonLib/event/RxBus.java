/*
 * Process-wide event bus built on one serialized PublishProcessor. post pushes any object in, and
 * each observe method returns a Flowable filtered to one class and delivered on the Android main
 * thread; subscribers see only events posted after they subscribe. Disposables given to
 * bindDisposable are grouped per Activity and disposed when that Activity is destroyed, through
 * lifecycle callbacks the constructor registers. The constructor reads the Application from
 * CommonLibrary, so CommonLibrary.init must run before the first getInstance call.
 */
package com.sohu.commonLib.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.commonLib.init.CommonLibrary;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RxBus {

    private static volatile RxBus instance;

    private final FlowableProcessor<Object> bus;

    /**
     * Maps an Activity's identity hash to the subscriptions bound to it; bindDisposable fills it
     * and onActivityDestroyed empties one key at a time.
     */
    private static final HashMap<Integer, List<Disposable>> disposablesByActivity = new HashMap<>();

    /**
     * System.identityHashCode ignores any overridden hashCode, so each Activity object gets its
     * own key.
     */
    private static Integer activityKey(Activity activity) {
        return System.identityHashCode(activity);
    }

    public RxBus() {
        // toSerialized method made bus thread safe
        bus = PublishProcessor.create().toSerialized();

        // getApplication throws a RuntimeException when CommonLibrary.init has not run, so
        // building the bus fails in that case.
        CommonLibrary.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }


            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                Integer key = activityKey(activity);

                // Removing the entry also drops the list, so the map keeps no references to
                // destroyed Activities; null and already disposed entries are skipped.
                List<Disposable> remove = disposablesByActivity.remove(key);

                if (remove != null) {
                    for (Disposable subscription : remove) {
                        if (subscription != null && !subscription.isDisposed()) {
                            subscription.dispose();
                        }
                    }
                }
            }
        });
    }

    public static RxBus getInstance() {
        // Double-checked locking; because instance is volatile, other threads never see a
        // half-built bus.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    /**
     * Contexts that are not Activities are ignored, so those disposables are never disposed here
     * and stay the caller's job. A disposable bound twice is stored twice.
     */
    public static synchronized void bindDisposable(Context context, Disposable disposable) {
        if (context instanceof Activity) {
            int key = activityKey(((Activity) context));
            List<Disposable> disposables = disposablesByActivity.get(key);
            if (disposables == null) {
                disposables = new ArrayList<>();
                disposablesByActivity.put(key, disposables);
            }

            disposables.add(disposable);
        }
    }

    public void post(Object event) {
        // Hands the event synchronously to current subscribers; with none subscribed, it is
        // dropped.
        bus.onNext(event);
    }


    /**
     * 已弃用, 请使用@observeAbsEvent
     */
    @Deprecated
    public <T> Flowable<T> observeEvent(Class<T> eventType) {
        // ofType keeps instances of eventType, subclasses included. observeOn requests up to 512
        // events ahead, so if the main thread falls about that far behind, the processor fails
        // that subscriber with MissingBackpressureException.
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread(), false, 512);
    }

    /**
     * Alias of observeEvent, with the same filtering and main-thread delivery.
     */
    public <T> Flowable<T> toObservable(Class<T> eventType) {
        return observeEvent(eventType);
    }

    public <T> Flowable<T> toObservableDeprecated(Class<T> eventType) {
        return observeEvent(eventType);
    }

    /**
     * Alias of observeAbsEvent.
     */
    public <T extends AbsEvent> Flowable<T> toObservableX(Class<T> eventType) {
        return observeAbsEvent(eventType);
    }

    /**
     * 仅用于AbsEvent类型
     */
    public <T extends AbsEvent> Flowable<T> observeAbsEvent(Class<T> eventType) {
        // Same pipeline as observeEvent. The AbsEvent bound only limits which classes compile, so
        // bare BaseEvent posts must be observed through observeEvent.
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread(), false, 512);
    }
}
