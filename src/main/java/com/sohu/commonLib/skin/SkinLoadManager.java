/*
 * Runs one skin load on a new thread and reports the outcome to listeners. loadSkin calls
 * prepareLoad, takes the skin name and loader strategy from getSkinInfo, then on a new thread
 * registers view inflaters and two loader strategies with the skin library and runs its load task
 * via reflection. Subclasses supply the hooks and can queue extra inflaters beforehand. The loaded
 * flag, set under the instance lock, lets listeners added after completion get the result at once.
 */
package com.sohu.commonLib.skin;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.sohu.commonLib.skin.loader.AssetSkinLoader;
import com.sohu.commonLib.skin.loader.DirectorySkinLoader;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.functions.Consumer;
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

public abstract class SkinLoadManager {

    /**
     * Protected so subclasses can set it; DirectorySkinLoader and getSkinFile both resolve paths
     * against it.
     */
    protected File skinDir;

    /**
     * Set once the background load ends, whether it worked or not; until then addListener queues
     * listeners.
     */
    private boolean loaded = false;
    private boolean success = false;
    private final List<SkinLoadListener> listeners = new ArrayList<>();

    /**
     * Extra inflaters queued by addInflater2 are registered and then cleared on load; hook
     * inflaters are registered but kept.
     */
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final List<SkinLayoutInflater> hookInflaters = new ArrayList<>();

    /**
     * prepareLoad runs on the calling thread first, so subclass setup is in place before the
     * worker reads it; onLoadStart runs right after scheduling, while the load may still be
     * running.
     */
    public final void loadSkin(final Application application) {
        prepareLoad(application);

        final SkinInfo info = getSkinInfo();
        LogUtil.debug(SkinResources.TAG, String.format("loadSkin name:%s ,strategy:%d", info.name, info.strategy));

        Observable
                .just(new Object())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Any exception from the load leaves success false, and the finally block
                        // still marks the load done and notifies.
                        try {
                            applySkinLoader(application, info.name, info.strategy);
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Notifying and clearing under the lock keeps addListener from adding
                            // a listener between the flag being set and the list being drained, so
                            // each listener is called once.
                            synchronized (SkinLoadManager.this) {
                                loaded = true;
                                for (SkinLoadListener listener : listeners) {
                                    listener.onSkinLoaded(success);
                                }
                                listeners.clear();
                            }
                        }
                    }
                });

        onLoadStart();

    }

    /**
     * A listener added after the load is called at once on the caller's thread; one added before
     * is queued and later called on the load thread. Null is ignored.
     */
    public final synchronized void addListener(SkinLoadListener listener) {
        if (listener == null) {
            return;
        }

        if (loaded) {
            listener.onSkinLoaded(success);
        } else {
            listeners.add(listener);
        }
    }

    public abstract void onLoadFinished(boolean success);

    protected abstract void prepareLoad(Application application);

    protected abstract void onLoadStart();

    public abstract boolean isSkinReady();

    private void applySkinLoader(Application application, String skinFullName, int strategy) {
        SkinCompatManager skinManager = SkinCompatManager.withoutActivity(application);

        skinManager
                .addInflater(new SkinMaterialViewInflater())
                .addInflater(new SkinAppCompatViewInflater());



        for (SkinLayoutInflater inflater : inflaters) {
            skinManager.addInflater(inflater);
        }
        inflaters.clear();

        for (SkinLayoutInflater inflater : hookInflaters) {
            skinManager.addHookInflater(inflater);
        }

        skinManager.setSkinAllActivityEnable(false);

        skinManager
                .addStrategy(new AssetSkinLoader())
                .addStrategy(new DirectorySkinLoader(skinDir));

        // Strategies are looked up by their type value, for example AssetSkinLoader.TYPE_ASSET or
        // DirectorySkinLoader.TYPE_SDCARD; an unknown value returns without loading, and loadSkin
        // still counts that as success.
        SkinCompatManager.SkinLoaderStrategy skinLoaderStrategy = skinManager.getStrategies().get(strategy);
        if(skinLoaderStrategy == null){
            return;
        }

        // 通过反射在当前线程同步执行 SkinLoadTask
        try {
            // These nested class names and method signatures must match the skin library exactly.
            // If any differ, the catch below logs and rethrows, so the load is reported as failed.
            Class<?> cls1 = Class.forName("skin.support.SkinCompatManager$SkinLoadTask");
            Class<?> cls2 = Class.forName("skin.support.SkinCompatManager$SkinLoaderListener");
            Class<?> cls3 = Class.forName("skin.support.SkinCompatManager$SkinLoaderStrategy");
            Constructor constructor = cls1.getDeclaredConstructor(SkinCompatManager.class, cls2, cls3);
            constructor.setAccessible(true);
            Method onPreExecute = cls1.getDeclaredMethod("onPreExecute");
            Method doInBackground = cls1.getDeclaredMethod("doInBackground", String[].class);
            Method onPostExecute = cls1.getDeclaredMethod("onPostExecute", String.class);
            onPreExecute.setAccessible(true);
            doInBackground.setAccessible(true);
            onPostExecute.setAccessible(true);

            // The task is built with no listener and its three steps run in order, so the skin is
            // fully applied when this method returns; the path from doInBackground goes into
            // onPostExecute.
            Object skinLoadTask = constructor.newInstance(skinManager, null, skinLoaderStrategy);
            onPreExecute.invoke(skinLoadTask);
            String skinPkgPath = (String) doInBackground.invoke(skinLoadTask, (Object) (new String[]{skinFullName}));
            onPostExecute.invoke(skinLoadTask, skinPkgPath);
        } catch (Exception e) {
            LogUtil.debug(SkinResources.TAG,"reflect err: " + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // Vector-from-resources support is switched on whether or not the load succeeded.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    /**
     * Only inflaters queued before the load thread reaches applySkinLoader are registered.
     */
    protected void addInflater2(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
    }

    protected void addHookInflater(SkinLayoutInflater inflater) {
        hookInflaters.add(inflater);
    }

    protected abstract SkinInfo getSkinInfo();

    /**
     * For example, skinId 7 gives the file 7.skin inside skinDir.
     */
    protected File getSkinFile(int skinId) {
        return new File(skinDir, skinId + ".skin");
    }

    /**
     * name is passed to the loader as the skin to load; strategy selects the loader by its type
     * value.
     */
    public static class SkinInfo {
        String name;
        int strategy;

        public SkinInfo(String name, int strategy) {
            this.name = name;
            this.strategy = strategy;
        }
    }

    public interface SkinLoadListener {
        void onSkinLoaded(boolean success);
    }
}
