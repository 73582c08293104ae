/*
 * Holds process-wide tracking settings in a lazily created singleton. init stores the application
 * context, app id and app key, then passes the given context on to ExposeTracker's own init.
 */
package app.ad.player.tracker;

import app.ad.player.tracker.callback.ExposeTracker;

import android.content.Context;

public class TrackerManager {
    public static TrackerManager instance;

    public Context appContext;
    public String appId;
    public String appKey;

    public static synchronized TrackerManager getInstance() {
        if (instance == null) {
            instance = new TrackerManager();
        }
        return instance;
    }

    public void init(Context context, String appId, String appKey) {
        if (context != null) {
            // Keeps the application context rather than the given one. A null context leaves
            // appContext as it was, but appId and appKey are still overwritten.
            this.appContext = context.getApplicationContext();
        }
        this.appId = appId;
        this.appKey = appKey;

        ExposeTracker.getInstance().init(context);
    }
}
