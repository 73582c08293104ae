/*
 * Base for the app's skin setup. init lets the subclass prepare, asks it which skin and loader
 * strategy to use, loads that skin on a new thread, and then lets the subclass check for skin
 * downloads. Extra layout inflaters must be registered before the load runs, since loadSkin is the
 * only place that reads them. Callers that need the result register an IObserver, which is told
 * once whether loading succeeded, either when the background load ends or immediately if it
 * already has. The inited flag and the observer list are guarded by the instance lock shared by
 * addObserver and the loader thread.
 */
package com.sohu.commonLib.skin;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.sohu.commonLib.skin.skinLoader.InfoNewsAssetsLoader;
import com.sohu.commonLib.skin.skinLoader.InfoNewsNetSkinLoader;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinLayoutInflater;
import skin.support.design.app.SkinMaterialViewInflater;

public abstract class AbsInfonewsParser {
    private boolean inited = false;
    private boolean initSuccess = false;
    private final List<IObserver> observers = new ArrayList<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final List<SkinLayoutInflater> hookInflaters = new ArrayList<>();
    protected File skinDir;

    public final void init(Application app) {
        doInit(app);

        SKinParseMeta meta = getMatchedSkin();
        LogUtil.d("InfoNewsSkin", String.format("loadSkin name:%s ,strategy:%d", meta.skinName, meta.skinStrategy));

        // The load runs on a fresh thread, so init returns before the skin is applied, and
        // checkAndDownloadSkin runs alongside the load.
        Observable.just(new Object())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        try {
                            loadSkin(app, meta.skinName, meta.skinStrategy);
                            initSuccess = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Setting inited and draining the list under the same lock as
                            // addObserver means each observer is either queued before the drain or
                            // called directly afterwards, never skipped; queued observers are
                            // called on the loader thread.
                            synchronized (AbsInfonewsParser.this) {
                                inited = true;
                                for (IObserver observer : observers) {
                                    observer.onInited(initSuccess);
                                }
                                observers.clear();
                            }
                        }
                    }
                });

        checkAndDownloadSkin();
    }

    public final synchronized void addObserver(IObserver observer) {
        if (observer == null) return;
        if (!inited) {
            observers.add(observer);
        } else {
            // Late observers are answered at once on the caller's thread.
            observer.onInited(initSuccess);
        }
    }

    private void loadSkin(Application app, String skinName, int skinStrategy) {
        SkinCompatManager skinCompatManager = SkinCompatManager.withoutActivity(app);
        // Material and AppCompat inflaters go first, then subclass inflaters, which are cleared
        // after use; hook inflaters stay in their list.
        skinCompatManager.addInflater(new SkinMaterialViewInflater())
                .addInflater(new SkinAppCompatViewInflater());

        for (SkinLayoutInflater inflater : inflaters) {
            skinCompatManager.addInflater(inflater);
        }
        inflaters.clear();

        for (SkinLayoutInflater hookInflater : hookInflaters) {
            skinCompatManager.addHookInflater(hookInflater);
        }

        skinCompatManager.setSkinAllActivityEnable(false);
        skinCompatManager.addStrategy(new InfoNewsAssetsLoader());
        skinCompatManager.addStrategy(new InfoNewsNetSkinLoader(skinDir));

        // The strategy is looked up by the skinStrategy value. Null means none was registered
        // under it, and the method returns without the reflective load and without enabling vector
        // resources.
        SkinCompatManager.SkinLoaderStrategy strategy = skinCompatManager.getStrategies().get(skinStrategy);
        if (strategy == null) return;

        // SkinLoadTask is not public, so run its steps synchronously through reflection
        try {
            // The steps run in order on this thread with no listener: onPreExecute, then
            // doInBackground, whose result is passed into onPostExecute.
            Class<?> taskClass = Class.forName("skin.support.SkinCompatManager$SkinLoadTask");
            Constructor<?> taskConstructor = taskClass.getDeclaredConstructor(
                    SkinCompatManager.class,
                    Class.forName("skin.support.SkinCompatManager$SkinLoaderListener"),
                    Class.forName("skin.support.SkinCompatManager$SkinLoaderStrategy"));
            taskConstructor.setAccessible(true);

            Method onPreExecute = taskClass.getDeclaredMethod("onPreExecute");
            Method doInBackground = taskClass.getDeclaredMethod("doInBackground", String[].class);
            Method onPostExecute = taskClass.getDeclaredMethod("onPostExecute", String.class);
            onPreExecute.setAccessible(true);
            doInBackground.setAccessible(true);
            onPostExecute.setAccessible(true);

            Object loadSkinTask = taskConstructor.newInstance(skinCompatManager, null, strategy);
            onPreExecute.invoke(loadSkinTask);
            // The cast to Object makes invoke pass the String array as the single argument instead
            // of spreading it as varargs.
            onPostExecute.invoke(loadSkinTask, doInBackground.invoke(loadSkinTask, (Object) new String[]{skinName}));
        } catch (Exception e) {
            LogUtil.d("InfoNewsSkin", "reflect err: " + e.getMessage());
            e.printStackTrace();
        }
        // This is reached after a reflection failure too, since that failure is caught and only
        // logged.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected void addInflater(SkinLayoutInflater inflater) {
        this.inflaters.add(inflater);
    }

    protected void addHookInflater(SkinLayoutInflater hookInflater) {
        this.hookInflaters.add(hookInflater);
    }

    protected File getSkinFile(int skinId) {
        // For example, skinId 3 maps to the file 3.skin inside skinDir.
        return new File(this.skinDir, skinId + ".skin");
    }

    public abstract void setDarkMode(boolean value);

    public abstract boolean isDarkMode();

    protected abstract void doInit(Application context);

    protected abstract void checkAndDownloadSkin();

    protected abstract SKinParseMeta getMatchedSkin();

    public interface IObserver {
        void onInited(boolean success);
    }

    public static class SKinParseMeta {
        String skinName;
        int skinStrategy;

        public SKinParseMeta(String skinName, int skinStrategy) {
            this.skinName = skinName;
            this.skinStrategy = skinStrategy;
        }
    }
}
