/*
 * Sets up and starts FlutterBoost for the application. Native navigation requested from Flutter
 * goes through an INativeRouter. It rebuilds the URL with its parameters, reads the optional
 * pageSource and fromSplash values, and passes all three to the supplied PageRouter. A lifecycle
 * listener registers the native info channel on the engine's Dart executor as soon as the engine
 * is created, using the supplied provider. The engine is built in debug mode, starts when a
 * Flutter activity is created, and renders to a surface.
 */
package com.sohu.infonews.flutter_native;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.Utils;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import com.sohu.infonews.flutter_native.channel.NativeInfoChannel;
import com.sohu.infonews.flutter_native.channel.NativeInfoChannel.NativeInfoProvider;
import com.sohu.infonews.flutter_native.router.PageRouter;

import io.flutter.embedding.android.FlutterView;

import java.util.Map;

public class FlutterBoostInitializer {

    public static void init(Application application, PageRouter router, NativeInfoProvider provider) {
        INativeRouter navigator = new INativeRouter() {
            @Override
            public void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts) {
                Log.d("BoostApp", "url:" + url);
                String realUrl = Utils.assembleUrl(url, urlParams);
                // The defaults -1 and false are kept when a parameter is absent or has the wrong
                // type; for example, a pageSource sent as the string "3" is ignored.
                int pageSource = -1;
                boolean fromSplash = false;
                try {
                    Object objPageSource = urlParams.get("pageSource");
                    if (objPageSource instanceof Integer) {
                        pageSource = (Integer) objPageSource;
                    }
                    Object objFromSplash = urlParams.get("fromSplash");
                    if (objFromSplash instanceof Boolean) {
                        fromSplash = (Boolean) objFromSplash;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                router.openPage(context, realUrl, pageSource, fromSplash);
            }
        };

        FlutterBoost.BoostLifecycleListener listener = new FlutterBoost.BoostLifecycleListener() {

            @Override
            public void onEngineCreated() {
                // Runs after each engine creation, so the channel is bound to the messenger of the
                // current engine.
                NativeInfoChannel.register(FlutterBoost.instance().engineProvider().getDartExecutor(), provider);
            }

            @Override
            public void beforeCreateEngine() {

            }

            @Override
            public void onPluginsRegistered() {

            }

            @Override
            public void onEngineDestroy() {

            }
        };

        Platform runner = new FlutterBoost.ConfigBuilder(application, navigator).isDebug(true).whenEngineStart(FlutterBoost.ConfigBuilder.FLUTTER_ACTIVITY_CREATED).renderMode(FlutterView.RenderMode.surface).lifecycleListener(listener).build();
        FlutterBoost.instance().init(runner);
    }
}
