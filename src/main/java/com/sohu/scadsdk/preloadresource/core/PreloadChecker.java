/*
 * Decides whether an oad or splash preload request should go out, allowing at most one per type
 * per calendar day. It does this by comparing a yyyyMMdd stamp stored through SpDao with today's
 * date. A separate in-memory 10-second throttle per type rejects rapid repeat calls.
 * updateTimeStamp records the day after a config has been parsed.
 */
package com.sohu.scadsdk.preloadresource.core;

import com.sohu.scadsdk.preloadresource.utils.SpDao;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PreloadChecker {
    /**
     * Milliseconds. A call within 10000 ms of the last accepted call of the same type returns
     * false without reading SpDao.
     */
    private static final long REQUEST_INTERNAL = 10000;
    private static long lastRequestOadTime = 0;
    private static long lastRequestSplashTime = 0;

    private static final String KEY_OAD = "key_oad";
    private static final String KEY_SPLASH = "key_splash";
    private static final String DATA_FORMAT = "yyyyMMdd";

    public static boolean isNeedPreload(boolean isOad){
        boolean isPreloadOad = false;
        boolean isPreloadSplash = false;

        try {

            if(isOad){
                // The time is recorded before the day check, so even a call the day check rejects
                // restarts the 10-second window.
                if(System.currentTimeMillis() - lastRequestOadTime > REQUEST_INTERNAL){
                    lastRequestOadTime = System.currentTimeMillis();
                    isPreloadOad = isOadPreload();
                    return isPreloadOad;
                }
            }else{
                if(System.currentTimeMillis() - lastRequestSplashTime > REQUEST_INTERNAL){
                    lastRequestSplashTime = System.currentTimeMillis();
                    isPreloadSplash = isSplashPreload();
                    return isPreloadSplash;
                }
            }
        } catch (Exception ex) {
        }

        return false;
    }

    private static boolean isOadPreload() {
        String oadPreloadDate = SpDao.getString(KEY_OAD, "");
        String dateTimeStamp  = new SimpleDateFormat(DATA_FORMAT).format(new Date());
        // The empty default never equals a formatted date, so a type with no stored stamp
        // preloads. A stamp equal to today's formatted date means the type is already done for
        // today.
        return !oadPreloadDate.equals(dateTimeStamp);
    }

    private static boolean isSplashPreload() {
        String splashPreloadDate = SpDao.getString(KEY_SPLASH, "");
        String dateTimeStamp  = new SimpleDateFormat(DATA_FORMAT).format(new Date());
        return !splashPreloadDate.equals(dateTimeStamp);
    }

    public static void updateTimeStamp(boolean isOad) {
        try {
            String key = isOad ? KEY_OAD : KEY_SPLASH;
            SpDao.putStringValue(key, new SimpleDateFormat(DATA_FORMAT).format(new Date()));
        } catch (Exception ex) {
        }
    }
}
