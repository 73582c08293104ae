/*
 * Keeps a cached longitude and latitude in the PREF_NAME preferences and refreshes it when the
 * stored check time is over thirty minutes old. init stores the application context and calls
 * refreshLocationIfNeeded, which runs requestLocation on refreshExecutor when the cache is stale.
 * requestLocation first takes a last-known location from the GPS, network or passive provider,
 * each fetched on singleThreadExecutor with a one-second wait, and stores a valid one. It then
 * asks for one fresh update on the main looper; its listener stores the fix and is removed after
 * it fires or after 30 seconds. getCachedLocation reads the stored pair back and returns null
 * until init has run.
 */
package ad.utils;

import app.ad.util.PrefsUtils;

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

public class LocationHelper {

    /**
     * Volatile because init writes it on the caller's thread while the refresh job reads it on
     * refreshExecutor's thread.
     */
    public static volatile Context appContext;
    /**
     * 1,800,000 ms is 30 minutes. With a check time t, a call at t + 1,800,001 ms refreshes and
     * one at exactly t + 1,800,000 does not, because the comparison is strict.
     */
    public static final long MAX_AGE_MS = 1800000L;
    public static final String PREF_NAME = "sohusdk_loc";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_CHECKTIME = "checktime";
    /**
     * Bound to the main looper; it moves requestSingleUpdate onto the main thread and schedules
     * the 30-second listener timeout.
     */
    public static Handler mainHandler= new Handler(Looper.getMainLooper());
     public static final String LOG_TAG = "n";


    /**
     * Runs the AsyncLocationTask lookups for getLocationAsync. Since it has one thread, a
     * getLastKnownLocation call that overruns its one-second wait still delays the next provider's
     * task.
     */
    public static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Kept separate because the refresh job blocks waiting on tasks it submits to
     * singleThreadExecutor. On one shared thread those tasks could not run until each wait timed
     * out.
     */
    public static ExecutorService refreshExecutor = Executors.newSingleThreadExecutor();
    
    /**
     * The context must be non-null. Only its application context is kept, so no Activity is held
     * statically.
     */
    public static void init(final Context context) {

        appContext = context.getApplicationContext();
        refreshLocationIfNeeded();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * A missing LocationManager returns at once. Any Throwable from the lookup or the update
     * request is logged rather than thrown to the caller.
     */
    public static void requestLocation(final Context context) {
        final LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
             Location location;
             location = getBestLocation(context, locationManager);
             if (isValidLocation(location)) {
                 storeLocation(context, location);
            }
            try {
                // From a background thread, such as the refresh job, the update request is posted
                // to the main thread; on the main thread it runs directly.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new Runnable() {
                            public void run() {
                                requestUpdatesOnMain(context, locationManager);
                            }
                        });
                }
                else {
                     requestSingleUpdate(context, locationManager);
                }
            }
            catch (Throwable localThrowable) {
                 SdkLog.logException(localThrowable);
            }
        }
        catch (Throwable localThrowable1) {
             SdkLog.logException(localThrowable1);
        }
    }

    public static void requestUpdatesOnMain(Context context, LocationManager locationManager) {
        requestSingleUpdate(context, locationManager);
    }

    /**
     * Requires fine or coarse location permission, otherwise it only logs. When no provider is
     * enabled, nothing is requested. The listener removes itself after its first fix, and the
     * delayed runnable removes it if no fix arrives in time.
     */
    public static void requestSingleUpdate(final Context context, final LocationManager locationManager) {
        if ((context == null) || (locationManager == null)) {
            return;
        }
        final LocationListener locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                if (LocationHelper.hasValidCoordinates(location)) {
                    LocationHelper.saveLocation(context, location);
                }
                LocationHelper.removeListener(locationManager, this);
            }
            public void onStatusChanged(String provider, int status, Bundle extras) {}
            public void onProviderEnabled(String provider) {}
            public void onProviderDisabled(String provider) {}
        };
        try {
            String bestProvider = getAvailableProvider(locationManager);
            if (!TextUtils.isEmpty(bestProvider)) {
                if ((ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) || ((ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED))) {
                    locationManager.requestSingleUpdate(bestProvider, locationListener, Looper.getMainLooper());
                    // Stop listening if no update arrives within 30 seconds
                    mainHandler.postDelayed(new Runnable() {
                            public void run() {
                                LocationHelper.removeListener(locationManager, locationListener);
                            }
                        }, 30000L);
                } else {
                    SdkLog.logDebug2(LOG_TAG, "no permission");
                }
            }
        }
        catch (Throwable localThrowable1) {
             // Removes the listener in case the request was registered before the failure.
             SdkLog.logException(localThrowable1);
            removeLocationUpdates(locationManager, locationListener);
        }
    }

    /**
     * Prefers GPS, then network, then passive. It returns null when none is enabled, which
     * requestSingleUpdate treats as no request.
     */
    public static String getAvailableProvider(LocationManager locationManager) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
            return LocationManager.PASSIVE_PROVIDER;
        }
        return null;
    }

    public static void saveLocation(Context context, Location location) {
        storeLocation(context, location);
    }

    public static boolean hasValidCoordinates(Location location) {
        return isValidLocation(location);
    }

    public static void removeListener(LocationManager locationManager, LocationListener locationListener) {
        removeLocationUpdates(locationManager, locationListener);
    }

    /**
     * Because storeLocation never writes a zero coordinate, a returned pair of 0.0f values means
     * nothing has been stored yet.
     */
    public static Coordinates getCachedLocation() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        Coordinates coordinates = loadCachedCoordinates(context);

        return coordinates;
    }
    /**
     * Calls within 30 minutes of a stored fix return without work. The check time changes only
     * when a valid fix is stored, so failed attempts leave the cache stale and every later call
     * retries.
     */
    public static void refreshLocationIfNeeded() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (isLocationStale(context)) {
            SdkLog.logDebug2(LOG_TAG, "need refresh");
            refreshExecutor.execute(new Runnable() {
                public void run() {
                    LocationHelper.refreshLocation(LocationHelper.getContext());
                }
            });
        }
    }
    public static void refreshLocation(Context context) {
        requestLocation(context);
    }

    public static boolean isLocationStale(Context context) {
        // A missing check time defaults to 0, so the first run after install is always stale.
        long storedCheckTime = PrefsUtils.getLong2(context, PREF_NAME, KEY_CHECKTIME, 0L);
        long currentTime = System.currentTimeMillis();

        return (currentTime - storedCheckTime) > MAX_AGE_MS;
    }

    public static void removeLocationUpdates(LocationManager locationManager, LocationListener locationListener) {
        if ((locationManager == null) || (locationListener == null)) {
            return;
        }
        try {
            locationManager.removeUpdates(locationListener);
        }
        catch (Throwable e) {
            SdkLog.logException(e);
        }
    }

    /**
     * Invalid locations are ignored and earlier values stay. Coordinates are narrowed to float,
     * about seven significant digits, and the check time becomes the current time.
     */
    public static void storeLocation(Context context, Location location) {
        if (isValidLocation(location)) {
            PrefsUtils.putFloat2(context, PREF_NAME, KEY_LONGITUDE, (float)location.getLongitude());
            PrefsUtils.putFloat2(context, PREF_NAME, KEY_LATITUDE, (float)location.getLatitude());
            PrefsUtils.putLong2(context, PREF_NAME, KEY_CHECKTIME, System.currentTimeMillis());
        }
    }

     /**
      * Immutable longitude and latitude pair read from preferences.
      */
     public static class Coordinates {
        public final float longitude;
        public final float latitude;

        public Coordinates(float longitude, float latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    public static Coordinates loadCachedCoordinates(Context context) {
        float lon = PrefsUtils.getFloat2(context, PREF_NAME, KEY_LONGITUDE, 0.0f);
        float lat = PrefsUtils.getFloat2(context, PREF_NAME, KEY_LATITUDE, 0.0f);
        
        return new Coordinates(lon, lat);
    }

     /**
      * Rejects null and any location with a zero latitude or a zero longitude; for example,
      * latitude 0.0 with longitude 116.4 counts as invalid.
      */
     public static boolean isValidLocation(Location location) {
        if ((location == null) || (location.getLatitude() == 0.0D) || (location.getLongitude() == 0.0D)) {
            return false;
        }
        return true;
    }

    public static String getTag() {

        return LOG_TAG;
    }

    /**
     * Blocks the caller for at most one second. A timeout, interruption or task exception yields
     * null, and a timed-out task keeps running on the executor.
     */
    public static Location getLocationAsync(final Context context, final LocationManager locationManager, final String provider) {
        Location result = null;
        
        try {
            SdkLog.logDebug2(LOG_TAG, "asyncGet " + provider);
            FutureTask<Location> task = new FutureTask<Location>(new AsyncLocationTask(context, locationManager, provider));
            singleThreadExecutor.execute(task);
            result = task.get(1L, TimeUnit.SECONDS);
            SdkLog.logDebug2(LOG_TAG, "location:" + result);
            return result;
        } catch (Throwable e) {
               return result;
        }
    }
    /**
     * Returns the first non-null location from GPS, network and passive in that order, so a caller
     * can wait up to about three seconds.
     */
    public static Location getBestLocation(Context context, LocationManager locationManager) {

        Location location = getLocationAsync(context, locationManager, LocationManager.GPS_PROVIDER);
        if (location == null) {
        location = getLocationAsync(context, locationManager, LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            location = getLocationAsync(context, locationManager, LocationManager.PASSIVE_PROVIDER);
        }
        return location;
    }


    /**
     * Raw Callable, so call returns Object, while FutureTask<Location> in getLocationAsync treats
     * the result as a Location.
     */
    public static class AsyncLocationTask implements Callable {

        public final LocationManager manager;
        public final String provider;
        public final Context context;

        public AsyncLocationTask(Context context, LocationManager manager, String provider) {
            this.manager = manager;
            this.provider = provider;
            this.context = context;
        }

        public Object call() throws Exception {
            return fetchLastKnownLocation();
        }

        /**
         * Returns null without fine or coarse permission. The logged time covers only the
         * getLastKnownLocation call.
         */
        public Location fetchLastKnownLocation() throws Exception {
            long time = System.currentTimeMillis();

            if ((ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) || ((ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED))) {

                Location location = manager.getLastKnownLocation(provider);
                SdkLog.logDebug2(getTag(), "location:" + location + ",getLastKnownLocation use time :" + (System.currentTimeMillis() - time));

                return location;
            }

            SdkLog.logDebug2(getTag(), "no call permission");
            return null;
        }

    }

}
