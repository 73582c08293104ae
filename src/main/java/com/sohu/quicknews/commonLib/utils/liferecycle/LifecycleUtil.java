/*
 * Attaches a headless tracker fragment to an activity or fragment and uses it either to call back
 * a LifecycleObserver or to end an RxJava stream at a chosen event. Each public method first finds
 * or creates the tracker under fragmentTag. A plain Activity uses the platform FragmentManager, a
 * FragmentActivity uses the AndroidX support manager, and a Fragment uses its child manager. The
 * method then registers the observer or reads the tracker's BehaviorSubject. When no tracker can
 * be obtained, binding does nothing and the Rx transformers return the stream unchanged.
 */
package com.sohu.quicknews.commonLib.utils.liferecycle;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;

public class LifecycleUtil {

    /**
     * Lookup tag that lets repeated binds on one host reuse its tracker. Changing it after
     * trackers exist makes later lookups miss them and add new ones.
     */
    public static String fragmentTag = "lifecycle_fragmet";

    /**
     * FragmentActivity is tested first because it is also an Activity. Any other Context, such as
     * an Application, is ignored, so the observer is never registered.
     */
    public static void bindLifecycle(Context context, final LifecycleObserver observer) {

        if (context instanceof FragmentActivity) {
            bindSupportActivityLifecycle((FragmentActivity) context, observer);
        } else if (context instanceof Activity) {
            bindActivityLifecycle((Activity) context, observer);
        }

    }

    public static void bindFragmentLifecycle(Fragment fragment, final LifecycleObserver observer) {
        SupportLifecycleFragment fg = getFragmentLifecycleFragment(fragment);
        if (fg != null) {
            fg.addObserver(observer);
        }
    }

    public static void bindActivityLifecycle(Activity activity, final LifecycleObserver observer) {
        LiferecycleFragment fg = getActivityLifecycleFragment(activity);
        if (fg != null) {
            fg.addObserver(observer);
        }
    }

    public static void bindSupportActivityLifecycle(FragmentActivity activity, final LifecycleObserver observer) {
        SupportLifecycleFragment fg = getSupportActivityLifecycleFragment(activity);
        if (fg != null) {
            fg.addObserver(observer);
        }
    }

    public static <T> ObservableTransformer<T, T> bindRxLifecycle(Context context, final Constants.ActivityEvent event) {
        Observable<Constants.ActivityEvent> lifecycleSubject = null;
        if (context instanceof FragmentActivity) {
            SupportLifecycleFragment fg = getSupportActivityLifecycleFragment((FragmentActivity) context);
            if (fg != null) {
                lifecycleSubject = fg.getLifecycleSubject();
            }
        } else if (context instanceof Activity) {
            LiferecycleFragment fg = getActivityLifecycleFragment((Activity) context);
            if (fg != null) {
                lifecycleSubject = fg.getLifecycleSubject();
            }
        }
        // Null when the context is not an activity, or the activity is unavailable, so the
        // identity transformer leaves the stream unbounded.
        if (lifecycleSubject == null) {
            return new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(Observable<T> upstream) {
                    return upstream;
                }
            };
        } else {
            // The source is a BehaviorSubject, so each subscriber first gets the latest event. If
            // that already equals the requested one, for example PAUSE while the host is paused,
            // takeUntil ends the stream at once.
            final Observable<Constants.ActivityEvent> currentSubject = lifecycleSubject.filter(new Predicate<Constants.ActivityEvent>() {
                @Override
                public boolean test(Constants.ActivityEvent activityEvent) throws Exception {
                    LogUtil.logInfoWithTag("kami_rx", "bindRxLifecycleEvent event = " + activityEvent);
                    return activityEvent.equals(event);
                }
            });
            return new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(Observable<T> upstream) {
                    return upstream.takeUntil(currentSubject);
                }
            };
        }

    }

    /**
     * Same as bindRxLifecycle, but the tracker sits in the fragment's child fragment manager, so
     * its events follow the fragment rather than its activity.
     */
    public static <T> ObservableTransformer<T, T> bindUntilEvent(Fragment fragment, final Constants.ActivityEvent event) {
        Observable<Constants.ActivityEvent> lifecycleSubject = null;
        SupportLifecycleFragment fg = getFragmentLifecycleFragment(fragment);
        if (fg != null) {
            lifecycleSubject = fg.getLifecycleSubject();
        }
        // Null when the fragment is not added yet, so a stream bound before attachment is never
        // cut off.
        if (lifecycleSubject == null) {
            return new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(Observable<T> upstream) {
                    return upstream;
                }
            };
        } else {
            final Observable<Constants.ActivityEvent> currentSubject = lifecycleSubject.filter(new Predicate<Constants.ActivityEvent>() {
                @Override
                public boolean test(Constants.ActivityEvent activityEvent) throws Exception {
                    LogUtil.logInfoWithTag("kami_rx", "bindRxLifecycleEvent event = " + activityEvent);
                    return activityEvent.equals(event);
                }
            });
            return new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(Observable<T> upstream) {
                    return upstream.takeUntil(currentSubject);
                }
            };
        }

    }


    /**
     * The new tracker is committed with commitAllowingStateLoss, which runs later. The caller adds
     * its observer before that, so the observer still receives CREATE when the tracker's onCreate
     * runs.
     */
    private static LiferecycleFragment getActivityLifecycleFragment(Activity activity) {
        if (ActivityUtil.isUnavailable(activity)) {
            return null;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        LiferecycleFragment fg = (LiferecycleFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (fg == null) {
            fg = new LiferecycleFragment();
            fragmentManager.beginTransaction().add(fg, fragmentTag)
                    .commitAllowingStateLoss();
        }
        return fg;
    }

    private static SupportLifecycleFragment getFragmentLifecycleFragment(Fragment fragment) {
        SupportLifecycleFragment fg = null;
        // Guards getChildFragmentManager, which throws for a fragment not attached to a host.
        if (fragment.isAdded()) {
            androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
            fg = (SupportLifecycleFragment) fragmentManager.findFragmentByTag(fragmentTag);
            if (fg == null) {
                fg = new SupportLifecycleFragment();
                fragmentManager.beginTransaction().add(fg, fragmentTag)
                        .commitAllowingStateLoss();
            }
        }
        return fg;
    }

    private static SupportLifecycleFragment getSupportActivityLifecycleFragment(FragmentActivity activity) {
        if (ActivityUtil.isUnavailable(activity)) {
            return null;
        }
        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The cast assumes nothing else in this manager uses fragmentTag for another fragment
        // type.
        SupportLifecycleFragment fg = (SupportLifecycleFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (fg == null) {
            fg = new SupportLifecycleFragment();
            fragmentManager.beginTransaction().add(fg, fragmentTag)
                    .commitAllowingStateLoss();
        }
        return fg;
    }

}
