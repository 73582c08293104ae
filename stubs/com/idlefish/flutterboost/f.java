// Stand-in for FlutterBoost (com.idlefish.flutterboost): FlutterBoost under its shortened names,
// passing each call on to FlutterBoost.
package com.idlefish.flutterboost;

import android.app.Application;

import com.idlefish.flutterboost.a.d;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

public final class f {
    private static final f INSTANCE = new f();

    private f() {
    }

    /** The instance. */
    public static f b() {
        return INSTANCE;
    }

    /** Starts with the given settings. */
    public void a(i platform) {
        FlutterBoost.instance().init(platform);
    }

    /** The engine; null before the start. */
    public FlutterEngine h() {
        return FlutterBoost.instance().engineProvider();
    }

    /**
     * BoostLifecycleListener: a before the engine starts, b once it has started, c once its plugins
     * are registered, d when it stops.
     */
    public interface a_2 {
        void a();

        void b();

        void c();

        void d();
    }

    /** ConfigBuilder. */
    public static class b_2 {
        /** The engine start moment the app asks for (the stand-in starts it at the start call). */
        public static final int e = FlutterBoost.ConfigBuilder.FLUTTER_ACTIVITY_CREATED;

        private final FlutterBoost.ConfigBuilder builder;

        public b_2(Application application, final d router) {
            builder = new FlutterBoost.ConfigBuilder(application, router == null ? null
                    : (context, url, params, requestCode, exts) -> router.a(context, url, params, requestCode, exts));
        }

        /** Debug or not. */
        public b_2 a(boolean debug) {
            builder.isDebug(debug);
            return this;
        }

        /** When the engine starts. */
        public b_2 a(int when) {
            builder.whenEngineStart(when);
            return this;
        }

        /** How Flutter draws. */
        public b_2 a(FlutterView.RenderMode renderMode) {
            builder.renderMode(renderMode);
            return this;
        }

        /** The listener of the engine's life. */
        public b_2 a(final a_2 listener) {
            builder.lifecycleListener(listener == null ? null : new FlutterBoost.BoostLifecycleListener() {
                @Override
                public void beforeCreateEngine() {
                    listener.a();
                }

                @Override
                public void onEngineCreated() {
                    listener.b();
                }

                @Override
                public void onPluginsRegistered() {
                    listener.c();
                }

                @Override
                public void onEngineDestroy() {
                    listener.d();
                }
            });
            return this;
        }

        /** Builds the settings. */
        public i a() {
            return new i(builder.build().lifecycleListener);
        }
    }
}
