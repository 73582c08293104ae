/*
 * Gives the rest of the library synchronized static entry points into a separate utility class
 * whose one-letter static methods do the actual work. RequestSigner uses encode, getVersion and
 * transform to build request fields, and isValid to vet certificate keys. Each synchronized method
 * first checks its argument with CharSequenceUtils.isEmpty; if that reports empty, it returns the
 * input unchanged (or false for isValid) without calling the delegate. The class-wide lock lets
 * only one of those calls run at a time, while getVersion and getStatus take no lock.
 */
package com.sohu.commonLib.location;

import com.sohu.commonLib.router.strings.CharSequenceUtils;

public class LocationHelper {
    /**
     * Values for the version argument of transform; RequestSigner passes MODE_FIRST.
     */
    public final static int MODE_FIRST = 1;
    public final static int MODE_SECOND = 2;

    public synchronized static String transform(String locStr, int version, String key) {
        String ret = "";
        if (CharSequenceUtils.isEmpty(locStr)) {
            ret = locStr;
        } else {
            ret = SohuLocationUtil.a(locStr, version, key);
        }
        return ret;
    }

    public synchronized static boolean isValid(String longLat) {
        if (CharSequenceUtils.isEmpty(longLat)) {
            return false;
        } else {
            return SohuLocationUtil.b(longLat);
        }
    }

    public synchronized static String encode(String longLat) {
        if (CharSequenceUtils.isEmpty(longLat)) {
            return longLat;
        } else {
            return SohuLocationUtil.c(longLat);
        }
    }

    public synchronized static String decode(String token) {
        if (CharSequenceUtils.isEmpty(token)) {
            return token;
        } else {
            return SohuLocationUtil.d(token);
        }
    }

    public static String getVersion() {
        return SohuLocationUtil.e();
    }

    public static int getStatus() {
        return SohuLocationUtil.f();
    }

    public synchronized static String lookup(String appId) {
        if (CharSequenceUtils.isEmpty(appId)) {
            return appId;
        } else {
            return SohuLocationUtil.g(appId);
        }
    }
}
