/*
 * Keeps a coarse device position for ad use, cached as float longitude and latitude plus a check
 * time in the "sohusdk_loc" preferences file. init stores the application context and calls
 * update; when the last successful save is older than 30 minutes, update runs refresh on a
 * single-thread executor. refresh first reads the last known location from the GPS, network and
 * passive providers in turn, waiting up to one second for each on another single-thread executor,
 * and saves the first valid result. It then requests one fresh update on the main looper, whose
 * listener saves the fix and unregisters itself, with a 30-second cleanup as fallback. The
 * no-argument getLocation only reads the cache and returns null before init.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class LocationUtil {

    public static final String TAG = "LocationUtil";

    public static final String SP_FILE_LOCATION = "sohusdk_loc";

    public static final String SP_KEY_LONGITUDE = "longitude";
    public static final String SP_KEY_LATITUDE = "latitude";

    public static final String SP_KEY_CHECKTIME = "checktime";

    /**
     * 1000 × 60 × 30 = 1,800,000 ms, i.e. 30 minutes.
     */
    public static final long REFRESH_INTERVAL = 1000 * 60 * 30;

    /**
     * Set by init; until then update does nothing and getLocation() returns null.
     */
    public volatile static Context appContext;

    /**
     * Used to move request onto the main thread and to schedule the 30-second listener cleanup.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Single thread, so lookups queue one behind another; a lookup that timed out still occupies
     * the thread and delays the next one.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Blocks the caller for at most 1000 ms. A timeout, an interruption or any failure inside the
     * task all yield null, the same result as "no fix".
     */
    public static Location asyncGet(Context context,
                                    final LocationManager locationManager,
                                    final String provider) {
        try {
            LogUtil.d(TAG, "asyncGet " + provider);
            Callback callback = new Callback(context, locationManager, provider);
            FutureTask<Location> futureTask = new FutureTask<>(callback);
            executor.execute(futureTask);
            // On timeout the task is not cancelled and keeps running on the executor.
            Location ret = futureTask.get(1000, TimeUnit.MILLISECONDS);

            LogUtil.d(TAG, "location:" + ret);

            return ret;
        } catch (Throwable e) {
            return null;
        }

    }


    /**
     * Reads the provider's last known location without waiting for a new fix.
     */
    public static class Callback implements Callable<Location> {
        public final LocationManager locationManager;
        public final String provider;
        public final Context context;

        public Callback(Context context, LocationManager locationManager, String provider) {
            this.locationManager = locationManager;
            this.provider = provider;
            this.context = context;
        }

        @Override
        public Location call() throws Exception {
            long start = System.currentTimeMillis();
            // Either fine or coarse permission is enough; without both, it returns null instead of
            // throwing.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                LogUtil.d(TAG, "no call permission");
                return null;
            }
            Location ret = locationManager.getLastKnownLocation(provider);
            LogUtil.d(TAG, "location:" + ret + ",getLastKnownLocation use time :" + (System.currentTimeMillis() - start));
            return ret;
        }
    }


    /**
     * Accepts null arguments and swallows errors, because the same listener may be removed twice:
     * once by its own callback and once by the 30-second timer.
     */
    public static void cleanup(LocationManager locationManager, LocationListener locationListener) {
        try {
            if (locationManager != null && locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (Throwable e) {
            LogUtil.printeException(e);
        }
    }


    /**
     * Missing keys default to 0, so (0, 0) means nothing has been cached; this never returns null.
     */
    public static AdLocation getFromSp(Context context) {
        float longitude = SPUtils.getFloat(context, SP_FILE_LOCATION, SP_KEY_LONGITUDE, 0);
        float latitude = SPUtils.getFloat(context, SP_FILE_LOCATION, SP_KEY_LATITUDE, 0);
        return new AdLocation(longitude, latitude);
    }

    /**
     * Reads only the cache and does not trigger a refresh.
     */
    public static AdLocation getLocation() {
        if (appContext == null) {
            return null;
        }
        return getFromSp(appContext);
    }

    /**
     * Preference order is GPS, then network, then passive; returns null when none is enabled,
     * which request treats as nothing to do.
     */
    public static String getProvider(final LocationManager locationManager) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
            return LocationManager.PASSIVE_PROVIDER;
        }
        return null;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        update();
    }

    /**
     * Rejects null, and any fix whose latitude or longitude is exactly 0, so points on the equator
     * or the prime meridian are discarded too.
     */
    public static boolean isVaid(Location location) {
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            return true;
        }
        return false;
    }

    /**
     * The check time is written only by save, so failed refreshes leave this true and each update
     * call schedules another refresh. For example, with the last save at t, a call at t + 31
     * minutes returns true.
     */
    public static boolean needFresh(Context context) {
        long lastCheckTime = SPUtils.getLong(context, SP_FILE_LOCATION, SP_KEY_CHECKTIME, 0);

        if ((System.currentTimeMillis() - lastCheckTime) > REFRESH_INTERVAL) {
            return true;
        }

        return false;
    }

    /**
     * Runs on updateExecutor when called from update, since the lookups below block.
     */
    public static void refresh(final Context context) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager==null){
            return;
        }
        Location location = null;
        try {
            // Up to three asyncGet calls, each waiting up to one second.
            location = getLocation(context, locationManager);
            if (isVaid(location)) {
                save(context, location);
            }
            final Context applicationContext = context;
            try {
                // requestSingleUpdate and the cleanup timer use the main looper and handler, so
                // off the main thread the request is posted there instead of run directly.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    request(applicationContext, locationManager);
                                }
                            }
                    );
                } else {
                    request(applicationContext, locationManager);
                }
            } catch (Throwable e) {
                LogUtil.printeException(e);
            }
        } catch (Throwable e) {
            LogUtil.printeException(e);
        }

    }

    public static ExecutorService updateExecutor = Executors.newSingleThreadExecutor();

    public static void request(final Context context, final LocationManager locationManager) {
        if(context == null || locationManager == null) {
            return;
        }
        final LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (isVaid(location)) {
                    save(context, location);
                }
                // Unregisters itself after the first callback, whether or not the fix was valid.
                cleanup(locationManager, this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            String provider = getProvider(locationManager);
            if (!TextUtils.isEmpty(provider)) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d(TAG, "no permission");
                    return;
                }
                // The callback is delivered on the main looper.
                locationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
                // remove the listener after 30s if no update arrived
                mainHandler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                cleanup(locationManager, locationListener);
                            }
                        }, 30 * 1000
                );
            }
        } catch (Throwable e) {
            LogUtil.printeException(e);
            // Any failure after the listener exists removes it, so it is not left registered.
            cleanup(locationManager, locationListener);
        }
    }

    /**
     * Values are stored as floats, keeping about seven significant digits, e.g. 116.3974281
     * becomes roughly 116.39743. The check time is stamped only on a valid save.
     */
    public static void save(Context context, Location location) {
        if (isVaid(location)) {
            SPUtils.putFloat(context, SP_FILE_LOCATION, SP_KEY_LONGITUDE, (float) location.getLongitude());
            SPUtils.putFloat(context, SP_FILE_LOCATION, SP_KEY_LATITUDE, (float) location.getLatitude());
            SPUtils.putLong(context, SP_FILE_LOCATION, SP_KEY_CHECKTIME, System.currentTimeMillis());
        }
    }

    /**
     * Does nothing before init, or within 30 minutes of the last successful save.
     */
    public static void update() {
        if (appContext == null) {
            return;
        }
        if (needFresh(appContext)) {
            LogUtil.d(TAG, "need refresh");
            updateExecutor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                             refresh(appContext);
                        }
                    }
            );
        }
    }

    /**
     * Moves to the next provider only when the previous one returned null, including after a
     * timeout or missing permission. A GPS result at (0, 0) ends the chain, and refresh then saves
     * nothing.
     */
    public static Location getLocation(final Context context, final LocationManager locationManager) {
        Location location = asyncGet(context, locationManager, LocationManager.GPS_PROVIDER);
        if (null == location) {
            location = asyncGet(context, locationManager, LocationManager.NETWORK_PROVIDER);

            if (null == location) {
                location = asyncGet(context, locationManager, LocationManager.PASSIVE_PROVIDER);
            }
        }

        return location;
    }

    /**
     * Immutable pair of float coordinates read from the cache.
     */
    public static class AdLocation {
        public final float longitude;
        public final float latitude;

        public AdLocation(float longitude, float latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

}
