package com.sohu.infonews.flutter_native;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.idlefish.flutterboost.a.d;
import com.idlefish.flutterboost.f;
import com.idlefish.flutterboost.i;
import com.idlefish.flutterboost.k;
import com.sohu.infonews.flutter_native.channel.NativeInfoChannel;
import com.sohu.infonews.flutter_native.channel.NativeInfoChannel.NativeInfoProvider;
import com.sohu.infonews.flutter_native.router.PageRouter;

import io.flutter.embedding.android.FlutterView;

import java.util.Map;

public class FlutterBoostInitializer {

    /**
     * Routes every Flutter navigation request to router.openPage.
     */
    public static void init(Application application, PageRouter router, NativeInfoProvider provider) {
        d navigator = new d() {
            @Override
            public void a(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts) {
                Log.d("BoostApp", "url:" + url);
                String realUrl = k.a(url, urlParams);
                // These defaults stay when a key is missing or has another type. A string such as
                // "3", as PageRouter sends, leaves -1.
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
                // Called even when the parsing above failed. Its return value is ignored.
                router.openPage(context, realUrl, pageSource, fromSplash);
            }
        };

        f.a_2 listener = new f.a_2() {

            @Override
            public void b() {
                // The native info channel exists only once this callback has run. Earlier Dart
                // calls find no handler.
                NativeInfoChannel.register(f.b().h().getDartExecutor(), provider);
            }

            @Override
            public void a() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }
        };

        // RenderMode.surface renders the FlutterView into a SurfaceView.
        i runner = new f.b_2(application, navigator).a(true).a(f.b_2.e).a(FlutterView.RenderMode.surface).a(listener).a();
        f.b().a(runner);
    }
}
