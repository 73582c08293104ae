/*
 * Registers a channel that lets Flutter pages set the status bar style of the native activity
 * hosting a given FlutterBoost container. The container lookup and the style change both run on
 * the main thread.
 */
package com.sohu.flutter_native.channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Utils;
import com.sohu.flutter_native.AbsChannelMethod;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class StatusBarChannel {

    public static MethodChannel registerWith(BinaryMessenger messenger, AbsChannelMethod method) {
        final MethodChannel methodChannel = new MethodChannel(messenger, "com.fix.statusBar");
        methodChannel.setMethodCallHandler((call, result) -> {
            try {
                if (call.method.equals("setStatusBarLightMode")) {
                    // The change is posted to the main looper, so it runs later and its errors are
                    // caught inside the runnable; the true sent just after only confirms that the
                    // request was queued.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            Activity mContext = FlutterBoost.instance().containerManager().findContainerById(call.argument("containerId")).getContextActivity();
                            boolean dark = call.argument("dark");
                            // The flag passed is the inverse of "dark", so dark true gives false.
                            Utils.setStatusBarLightMode(mContext, !dark);
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    });
                    result.success(true);
                } else {
                    result.notImplemented();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return methodChannel;
    }
}
