/*
 * Registers a channel whose report call passes the "log" string to AbsChannelMethod.crashReport
 * and then replies true, while other method names get notImplemented.
 */
package com.sohu.flutter_native.channel;

import com.sohu.flutter_native.AbsChannelMethod;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class CrashReportChannel {
    public static MethodChannel registerWith(BinaryMessenger messenger, AbsChannelMethod method) {
        final MethodChannel tMethodChannel = new MethodChannel(messenger, "com.crash.crashReport");
        tMethodChannel.setMethodCallHandler((call, result) -> {
            try {
                if (call.method.equals("report")) {
                    // A missing "log" argument arrives as null, and if crashReport throws, the
                    // catch below prints it and true is not sent.
                    method.crashReport((String) call.argument("log"));
                    result.success(true);
                } else {
                    result.notImplemented();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return tMethodChannel;
    }
}
