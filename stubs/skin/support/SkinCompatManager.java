package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.LayoutInflaterCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

/**
 * Stand-in for skin-support's SkinCompatManager (the library is not served): keeps the view
 * inflaters and the skin loader strategies, loads a named skin through a strategy (an empty name
 * switches back to the default skin) and then tells every live skinned activity and view to
 * re-read its colours and drawables through SkinCompatResources.
 */
public class SkinCompatManager {

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    /**
     * Loads a skin and returns its name, or null when it cannot be loaded. getTargetResourceEntryName
     * may name the entry that stands for resId in the skin; null keeps the app's own entry name.
     */
    public interface SkinLoaderStrategy {
        String loadSkinInBackground(Context context, String skinName);

        String getTargetResourceEntryName(Context context, String skinName, int resId);

        int getType();
    }

    private static volatile SkinCompatManager sInstance;

    private final Context mAppContext;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private final List<SkinLayoutInflater> mHookInflaters = new ArrayList<>();
    private final SparseArray<SkinLoaderStrategy> mStrategyMap = new SparseArray<>();
    private final Map<Activity, Boolean> mActivities = Collections.synchronizedMap(new WeakHashMap<Activity, Boolean>());
    /** Views made through the inflaters, and the skinner of each plain view whose attributes were recorded. */
    private final Map<View, SkinCompatSupportable> mSkinViews = Collections.synchronizedMap(new WeakHashMap<View, SkinCompatSupportable>());
    private final Object mLock = new Object();
    private boolean mSkinAllActivityEnable = true;

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    /**
     * Creates the manager once; each later call returns the same one. Activities created from now
     * on get their views made through the inflaters (activities whose delegate is
     * SkinAppCompatDelegateImpl, or any activity with no view factory of its own).
     */
    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(application);
                    application.registerActivityLifecycleCallbacks(sInstance.new ActivityWatcher());
                }
            }
        }
        return sInstance;
    }

    public Context getContext() {
        return mAppContext;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public SkinCompatManager addHookInflater(SkinLayoutInflater inflater) {
        mHookInflaters.add(inflater);
        return this;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        mStrategyMap.put(strategy.getType(), strategy);
        return this;
    }

    public SparseArray<SkinLoaderStrategy> getStrategies() {
        return mStrategyMap;
    }

    /**
     * With false, only activities that implement SkinCompatSupportable are skinned.
     */
    public SkinCompatManager setSkinAllActivityEnable(boolean enable) {
        mSkinAllActivityEnable = enable;
        return this;
    }

    /**
     * Loads skinName with the strategy registered under the given type, off the main thread. An
     * empty name switches back to the default skin. The listener, if any, hears onStart and then
     * onSuccess or onFailed on the main thread.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        SkinLoaderStrategy loaderStrategy = mStrategyMap.get(strategy);
        if (loaderStrategy == null && !TextUtils.isEmpty(skinName)) {
            if (listener != null) {
                listener.onFailed("No skin loader strategy of type " + strategy);
            }
            return;
        }
        new SkinLoadTask(listener, loaderStrategy).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, skinName);
    }

    /**
     * The three steps may also be run in order on one thread.
     */
    private class SkinLoadTask extends AsyncTask<String, Void, String> {
        private final SkinLoaderListener mListener;
        private final SkinLoaderStrategy mStrategy;

        SkinLoadTask(SkinLoaderListener listener, SkinLoaderStrategy strategy) {
            mListener = listener;
            mStrategy = strategy;
        }

        @Override
        protected void onPreExecute() {
            if (mListener != null) {
                mListener.onStart();
            }
        }

        /**
         * Returns the loaded skin's name, "" for the default skin, or null when loading failed.
         */
        @Override
        protected String doInBackground(String... params) {
            synchronized (mLock) {
                String skinName = params.length > 0 ? params[0] : null;
                if (TextUtils.isEmpty(skinName) || mStrategy == null) {
                    SkinCompatResources.getInstance().reset();
                    return "";
                }
                try {
                    String loaded = mStrategy.loadSkinInBackground(mAppContext, skinName);
                    if (loaded != null) {
                        return loaded;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SkinCompatResources.getInstance().reset();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String skinName) {
            notifyUpdateSkin();
            if (mListener != null) {
                if (skinName != null) {
                    mListener.onSuccess();
                } else {
                    mListener.onFailed("Skin could not be loaded");
                }
            }
        }
    }

    /**
     * Calls applySkin on every skinned activity that is alive, on the SkinCompatSupportable views
     * of its window and on every view made through the inflaters. Runs on the main thread.
     */
    public void notifyUpdateSkin() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyUpdateSkin();
                }
            });
            return;
        }
        Set<SkinCompatSupportable> applied = Collections.newSetFromMap(new IdentityHashMap<SkinCompatSupportable, Boolean>());
        List<Activity> activities;
        synchronized (mActivities) {
            activities = new ArrayList<>(mActivities.keySet());
        }
        for (Activity activity : activities) {
            if (activity instanceof SkinCompatSupportable && applied.add((SkinCompatSupportable) activity)) {
                ((SkinCompatSupportable) activity).applySkin();
            }
            if (activity.getWindow() != null) {
                applyToTree(activity.getWindow().peekDecorView(), applied);
            }
        }
        List<SkinCompatSupportable> views;
        synchronized (mSkinViews) {
            views = new ArrayList<>(mSkinViews.values());
        }
        for (SkinCompatSupportable view : views) {
            if (applied.add(view)) {
                view.applySkin();
            }
        }
    }

    private static void applyToTree(View view, Set<SkinCompatSupportable> applied) {
        if (view == null) {
            return;
        }
        if (view instanceof SkinCompatSupportable && applied.add((SkinCompatSupportable) view)) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyToTree(group.getChildAt(i), applied);
            }
        }
    }

    /**
     * Asks the hook inflaters, then the inflaters in the order added, for a view of the tag name;
     * null when none makes one.
     */
    public View createView(Context context, String name, AttributeSet attrs) {
        List<SkinLayoutInflater> inflaters = new ArrayList<>(mHookInflaters);
        inflaters.addAll(mInflaters);
        for (SkinLayoutInflater inflater : inflaters) {
            View view = inflater.createView(context, name, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Keeps a view that the layout made so that a later skin change reaches it. A view that is not
     * SkinCompatSupportable gets its background, text colours and image source, when they name app
     * resources, re-read instead.
     */
    public void onViewCreated(View view, AttributeSet attrs) {
        if (view instanceof SkinCompatSupportable) {
            mSkinViews.put(view, (SkinCompatSupportable) view);
            return;
        }
        final SkinCompatBackgroundHelper background = new SkinCompatBackgroundHelper(view);
        background.loadFromAttributes(attrs, 0);
        final SkinCompatTextHelper text = view instanceof TextView ? SkinCompatTextHelper.create((TextView) view) : null;
        if (text != null) {
            text.loadFromAttributes(attrs, 0);
        }
        final int src = view instanceof ImageView ? SkinCompatHelper.checkResourceId(attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android", "src", 0)) : 0;
        if (!background.hasResource() && (text == null || !text.hasResource()) && src == 0) {
            return;
        }
        final ImageView image = src != 0 ? (ImageView) view : null;
        mSkinViews.put(view, new SkinCompatSupportable() {
            @Override
            public void applySkin() {
                background.applySkin();
                if (text != null) {
                    text.applySkin();
                }
                if (image != null) {
                    image.setImageDrawable(SkinCompatResources.getDrawable(image.getContext(), src));
                }
            }
        });
    }

    private boolean isSkinnable(Activity activity) {
        return mSkinAllActivityEnable || activity instanceof SkinCompatSupportable;
    }

    /**
     * A view factory for activities that have none, such as a plain Activity.
     */
    private class SkinFactory implements LayoutInflater.Factory2 {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = createView(context, name, attrs);
            if (view != null) {
                onViewCreated(view, attrs);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }

    private class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (!isSkinnable(activity)) {
                return;
            }
            LayoutInflater inflater = activity.getLayoutInflater();
            if (inflater.getFactory() == null) {
                LayoutInflaterCompat.setFactory2(inflater, new SkinFactory());
            }
            mActivities.put(activity, Boolean.TRUE);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
