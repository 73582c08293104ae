// Stand-in for FlutterBoost (com.idlefish.flutterboost): hosts Flutter pages in native screens.
// This build runs no Dart: init starts an engine that runs none (telling the listener as the
// engine starts, so the app registers its channels on it), and no Flutter page has a screen the
// Dart side could name.
package com.idlefish.flutterboost;

import android.app.Application;

import com.idlefish.flutterboost.interfaces.IContainerManager;
import com.idlefish.flutterboost.interfaces.IFlutterViewContainer;
import com.idlefish.flutterboost.interfaces.INativeRouter;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final IContainerManager containerManager = new IContainerManager() {
        @Override
        public IFlutterViewContainer findContainerById(String uniqueId) {
            return null;
        }
    };
    private FlutterEngine engine;

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public synchronized void init(Platform platform) {
        if (engine != null) {
            return;
        }
        BoostLifecycleListener listener = platform.lifecycleListener;
        if (listener != null) {
            listener.beforeCreateEngine();
        }
        engine = new FlutterEngine();
        if (listener != null) {
            listener.onEngineCreated();
            listener.onPluginsRegistered();
        }
    }

    /** The engine; null before init. */
    public synchronized FlutterEngine engineProvider() {
        return engine;
    }

    public IContainerManager containerManager() {
        return containerManager;
    }

    public interface BoostLifecycleListener {
        void beforeCreateEngine();

        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    public static class ConfigBuilder {
        /** Start the engine with the first Flutter screen (the stand-in starts it at init). */
        public static final int FLUTTER_ACTIVITY_CREATED = 2;

        private BoostLifecycleListener lifecycleListener;

        public ConfigBuilder(Application application, INativeRouter router) {
        }

        public ConfigBuilder isDebug(boolean debug) {
            return this;
        }

        public ConfigBuilder whenEngineStart(int when) {
            return this;
        }

        public ConfigBuilder renderMode(FlutterView.RenderMode renderMode) {
            return this;
        }

        public ConfigBuilder lifecycleListener(BoostLifecycleListener listener) {
            lifecycleListener = listener;
            return this;
        }

        public Platform build() {
            return new Platform(lifecycleListener);
        }
    }
}
