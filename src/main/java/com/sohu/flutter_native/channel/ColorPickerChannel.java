/*
 * Registers the color picker channel for Flutter. A getColors call hands its "names" list to the
 * supplied AbsChannelMethod and returns that result, and any other method name is answered as not
 * implemented.
 */
package com.sohu.flutter_native.channel;

import com.sohu.flutter_native.AbsChannelMethod;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public class ColorPickerChannel {
    public static MethodChannel registerWith(BinaryMessenger messenger, AbsChannelMethod method) {
        final MethodChannel tMethodChannel = new MethodChannel(messenger, "com.infoNews.colorPicker");
        tMethodChannel.setMethodCallHandler((call, result) -> {
            try {
                if (call.method.equals("getColors")) {
                    List<String> names = call.argument("names");
                    result.success(method.getColors(names));
                } else {
                    result.notImplemented();
                }
            } catch (Exception e) {
                // An exception is only printed here, and no reply is sent for that call.
                e.printStackTrace();
            }
        });
        return tMethodChannel;
    }
}
