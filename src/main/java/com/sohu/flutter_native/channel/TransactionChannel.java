/*
 * Registers the main data channel between Flutter and the host app. Each method name is matched in
 * turn and forwarded to the AbsChannelMethod call of the same name, whose return value is sent
 * back as the result. Getter calls take no arguments, while pv, ev, event and sendEvent first read
 * named arguments from the call. Names not listed fall through to notImplemented, and an exception
 * from any branch is printed with no reply sent.
 */
package com.sohu.flutter_native.channel;

import com.sohu.flutter_native.AbsChannelMethod;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class TransactionChannel {
    public static MethodChannel registerWith(BinaryMessenger messenger, AbsChannelMethod method) {
        final MethodChannel tMethodChannel = new MethodChannel(messenger, "com.infoNews.transaction");
        tMethodChannel.setMethodCallHandler((call, result) -> {
            try {
                // Matching is exact and case-sensitive, so the Dart side must use these names as
                // written, for example "getUID" and not "getUid".
                if (call.method.equals("getDid")) {
                    result.success(method.getDid());
                } else if (call.method.equals("isDarkMode")) {
                    result.success(method.isDarkMode());
                } else if (call.method.equals("getGuessRule")) {
                    result.success(method.getGuessRule());
                } else if (call.method.equals("getUID")) {
                    result.success(method.getUID());
                } else if (call.method.equals("getToken")) {
                    result.success(method.getToken());
                } else if (call.method.equals("getAppVersion")) {
                    result.success(method.getAppVersion());
                } else if (call.method.equals("getForbidHttps")) {
                    result.success(method.getForbidHttps());
                } else if (call.method.equals("getDomain")) {
                    result.success(method.getDomain());
                } else if (call.method.equals("getMasterSwitch")) {
                    result.success(method.getMasterSwitch());
                } else if (call.method.equals("getCapturePackageFlag")) {
                    result.success(method.getCapturePackageFlag());
                } else if (call.method.equals("getProxyAddress")) {
                    result.success(method.getProxyAddress());
                } else if (call.method.equals("getProxyPort")) {
                    result.success(method.getProxyPort());
                } else if (call.method.equals("pv")) {
                    // call.argument returns null for a key the caller did not send, so each of
                    // these values may be null when passed on.
                    String timestamp = call.argument("timestamp");
                    String logTime = call.argument("logTime");
                    String pageInfoBean = call.argument("pageInfoBean");
                    String currentBury = call.argument("currentBury");
                    result.success(method.pv(timestamp, logTime, pageInfoBean, currentBury));
                } else if (call.method.equals("ev")) {
                    String pageInfoBean = call.argument("pageInfoBean");
                    String currentBury = call.argument("currentBury");
                    result.success(method.ev(pageInfoBean, currentBury));
                } else if (call.method.equals("event")) {
                    String acode = call.argument("acode");
                    String pageInfoBean = call.argument("pageInfoBean");
                    String currentBury = call.argument("currentBury");
                    String aext = call.argument("aext");
                    result.success(method.event(acode, pageInfoBean, currentBury, aext));
                } else if (call.method.equals("getPvId")) {
                    result.success(method.getPvId());
                } else if (call.method.equals("getCurrentTimeMillis")) {
                    result.success(method.getCurrentTimeMillis());
                } else if (call.method.equals("sendEvent")) {
                    // eventCode is cast to Integer on assignment, so a value that arrives as
                    // another type, such as a Long for a large Dart int, throws a
                    // ClassCastException that lands in the catch below.
                    Integer eventCode = call.argument("eventCode");
                    String data = call.argument("data");
                    result.success(method.sendEvent(eventCode, data));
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
