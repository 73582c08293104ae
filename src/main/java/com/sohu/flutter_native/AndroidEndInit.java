/*
 * Sets up FlutterBoost for the host app and links native code to Flutter pages. initOnAppCreate
 * must run first: it sets up the engine config and, once the engine exists, registers four method
 * channels backed by the host's AbsChannelMethod. reloadFlutter sends a reload message through the
 * stored transaction channel. openFlutterPage starts the Flutter activity. AbsRouterBridge turns
 * Flutter's requests to open native pages into URLs passed to the host's route method.
 */
package com.sohu.flutter_native;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import com.sohu.flutter_native.activity.AndroidEndActivity;
import com.sohu.flutter_native.channel.ColorPickerChannel;
import com.sohu.flutter_native.channel.CrashReportChannel;
import com.sohu.flutter_native.channel.StatusBarChannel;
import com.sohu.flutter_native.channel.TransactionChannel;

import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class AndroidEndInit {
    /**
     * Set only in onEngineCreated, so they stay null until the engine is created.
     */
    private static MethodChannel colorPickerChannel;
    private static MethodChannel transactionChannel;

    public static void initOnAppCreate(final Application application, final AbsChannelMethod absChannelMethod, final AbsRouterBridge absRouterBridge) {
        FlutterBoost.BoostLifecycleListener boostLifecycleListener = new FlutterBoost.BoostLifecycleListener() {
            @Override
            public void beforeCreateEngine() {

            }

            @Override
            public void onEngineCreated() {
                // All four channels register on the engine's Dart executor with the same
                // AbsChannelMethod; only the color picker and transaction channels are kept for
                // later calls.
                colorPickerChannel = ColorPickerChannel.registerWith(FlutterBoost.instance().engineProvider().getDartExecutor(), absChannelMethod);
                transactionChannel = TransactionChannel.registerWith(FlutterBoost.instance().engineProvider().getDartExecutor(), absChannelMethod);
                StatusBarChannel.registerWith(FlutterBoost.instance().engineProvider().getDartExecutor(), absChannelMethod);
                CrashReportChannel.registerWith(FlutterBoost.instance().engineProvider().getDartExecutor(), absChannelMethod);
            }

            @Override
            public void onPluginsRegistered() {

            }

            @Override
            public void onEngineDestroy() {

            }
        };

        // The router comes from the bridge; the engine starts when the first Flutter activity is
        // created, with debug off and surface rendering.
        Platform platform = new FlutterBoost.ConfigBuilder(application, absRouterBridge.nativeRouter)
                .isDebug(false)
                .whenEngineStart(FlutterBoost.ConfigBuilder.FLUTTER_ACTIVITY_CREATED)
                .renderMode(FlutterView.RenderMode.surface)
                .lifecycleListener(boostLifecycleListener).build();
        FlutterBoost.instance().init(platform);
    }

    public static void reloadFlutter() {
        // Before the engine exists this does nothing, so no reload message is sent.
        if (transactionChannel != null) {
            transactionChannel.invokeMethod("reloadFlutter", null);
        }
    }


    public static boolean openFlutterPage(final Context context, String url, Map<String, Object> urlParams, int requestCode) {
        try {
            // Each call builds a new-engine intent for AndroidEndActivity with an opaque
            // background.
            Intent intent = new BoostFlutterActivity.NewEngineIntentBuilder(AndroidEndActivity.class).url(url).params(urlParams).backgroundMode(BoostFlutterActivity.BackgroundMode.opaque).build(context);
            // Only an Activity gets a result callback and the custom transition; for other
            // contexts requestCode is ignored.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
                // 进入flutter页修改过渡样式
                ((Activity) context).overridePendingTransition(0, R.anim.stay_200);
            } else {
                context.startActivity(intent);
            }
            return true;
        } catch (Throwable e) {
            // Any Throwable while building or starting the intent gives false instead of
            // propagating.
            return false;
        }
    }

    /**
     * 路由桥接
     */
    public static abstract class AbsRouterBridge {
        /**
         * Receives the final URL for native navigation; subclasses decide where it leads.
         */
        public abstract void route(Context context, String url);

        /**
         * 路由导航跳转到新的页面
         */
        private final INativeRouter nativeRouter = new INativeRouter() {
            @Override
            public void openContainer(final Context context, String url, final Map<String, Object> urlParams, final int requestCode, Map<String, Object> exts) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                if (urlParams != null) {
                    for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
                        builder.appendQueryParameter("" + entry.getKey(), "" + entry.getValue());
                    }
                }
                // The built URL goes to the route implementation of the enclosing bridge instance.
                AbsRouterBridge.this.route(context, builder.build().toString());
            }
        };
    }
}
