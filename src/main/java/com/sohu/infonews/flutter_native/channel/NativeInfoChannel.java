/*
 * Exposes app and device values to Flutter over a method channel named "com.infoNews.native_info".
 * Each call name maps to one getter of the supplied NativeInfoProvider, and that getter's return
 * value is sent back as the call's result. Unknown names get notImplemented. The provider is
 * queried on every call, so the values reflect its current state rather than a snapshot taken at
 * registration.
 */
package com.sohu.infonews.flutter_native.channel;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class NativeInfoChannel {
    public static void register(BinaryMessenger messenger, NativeInfoProvider provider) {
        MethodChannel flutterFactoryMethodChannel = new MethodChannel(messenger, "com.infoNews.native_info");
        flutterFactoryMethodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                // If a getter throws, the exception is logged and no success, error or
                // notImplemented reply is sent for that call.
                try {
                    if (call.method.equals("getDid")) {
                        result.success(provider.getDid());
                    } else if (call.method.equals("getUID")) {
                        result.success(provider.getUid());
                    } else if (call.method.equals("getToken")) {
                        result.success(provider.getToken());
                    } else if (call.method.equals("getAppVersion")) {
                        result.success(provider.getAppVersion());
                    } else if (call.method.equals("getForbidHttps")) {
                        result.success(provider.getForbidHttps());
                    } else if (call.method.equals("getDomain")) {
                        result.success(provider.getDomain());
                    } else if (call.method.equals("getMasterSwitch")) {
                        result.success(provider.getMasterSwitch());
                    } else if (call.method.equals("getCapturePackageFlag")) {
                        result.success(provider.getCapturePackageFlag());
                    } else if (call.method.equals("getProxyAddress")) {
                        result.success(provider.getProxyAddress());
                    } else if (call.method.equals("getProxyPort")) {
                        result.success(provider.getProxyPort());
                    } else {
                        result.notImplemented();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Supplies the values returned over the channel; strings, booleans and the int domain travel
     * as their Flutter standard codec types.
     */
    public interface NativeInfoProvider {
        String getDid();

        String getUid();

        String getToken();

        String getAppVersion();

        boolean getForbidHttps();

        int getDomain();

        boolean getMasterSwitch();

        boolean getCapturePackageFlag();

        String getProxyAddress();

        String getProxyPort();
    }
}
