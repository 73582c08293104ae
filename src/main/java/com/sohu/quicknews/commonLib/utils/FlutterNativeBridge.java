/*
 * Supplies device, user, build and network values to the Flutter side through the
 * NativeInfoChannel provider interface. Each getter reads its value on demand from app singletons,
 * shared preferences or JVM system properties, and the class keeps no state of its own.
 */
package com.sohu.quicknews.commonLib.utils;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.infonews.flutter_native.channel.NativeInfoChannel;

/**
 * Flutter与Native双通道字段
 */
public class FlutterNativeBridge implements NativeInfoChannel.NativeInfoProvider {
    @Override
    public String getDid() {
        return DeviceUtil.getInstance().getInstallId();
    }

    @Override
    public String getUid() {
        String uid;
        // Any exception during the current-user lookup is turned into a null uid, so the Flutter
        // side receives no value instead of an error.
        try {
            uid = UserInfoManager.getCurrentUser().getUserId();
        } catch (Exception e) {
            uid = null;
        }
        return uid;
    }

    @Override
    public String getToken() {
        String token;
        // Same rule as getUid: any exception during the lookup yields a null token.
        try {
            token = UserInfoManager.getCurrentUser().getAppSessionToken();
        } catch (Exception e) {
            token = null;
        }
        return token;
    }

    @Override
    public String getAppVersion() {
        return DeviceUtil.getInstance().getVersionName();
    }

    @Override
    public boolean getForbidHttps() {
        // The stored value is a millisecond timestamp. The result is true only once it has been
        // set (greater than 0) and the current time has passed it, and the default of 0 keeps it
        // false.
        long forbidHttpsTime = SpUtil.getInstance().getLongWithDefault("ver_timestamp", 0);
        if (forbidHttpsTime > 0) {
            if (System.currentTimeMillis() > forbidHttpsTime) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getDomain() {
        // Maps the server environment to a number: dev gives 0, debug 1, alpha 2, and any other
        // name 3.
        String serverHost = ServerHost.getServerEnv();
        int isGrayVerion = 0;
        if (serverHost.equals("dev")) {
            isGrayVerion = 0;
        } else if (serverHost.equals("debug")) {
            isGrayVerion = 1;
        } else if (serverHost.equals("alpha")) {
            isGrayVerion = 2;
        } else {
            isGrayVerion = 3;
        }
        return isGrayVerion;
    }

    @Override
    public boolean getCapturePackageFlag() {
        String httpProxyHost = System.getProperty("http.proxyHost");
        String httpProxyPort = System.getProperty("http.proxyPort");
        // True when either the proxy host or the proxy port property is non-empty; e.g. a host set
        // with no port still gives true.
        boolean b = !CharSequenceUtils.isEmpty((CharSequence) httpProxyHost) || !CharSequenceUtils.isEmpty((CharSequence) httpProxyPort);
        return (b);
    }

    @Override
    public String getProxyAddress() {
        return System.getProperty("http.proxyHost");
    }

    @Override
    public String getProxyPort() {
        return System.getProperty("http.proxyPort");
    }

    @Override
    public boolean getMasterSwitch() {
        // Always reports the switch as off.
        return false;
    }
}
