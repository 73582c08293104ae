package app.ad.player.tracker.callback;

import android.content.Context;
import android.text.TextUtils;

import app.ad.util.Logger2;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.db.Plugin_TrackingDao;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.entity.Plugin_TrackingEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.net.Plugin_NetAcess;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils.Plugin_TrackingConst;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils.Plugin_TrackingLog;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the exposure and click tracking URLs of the ads, one at a time on its own thread. A URL
 * that cannot be sent is kept in the tracking table (after init) and sent again by start, up to
 * Plugin_TrackingConst.MAX_UPLOAD_TIME tries.
 */
public class ExposeTracker {

    public static final String TAG = "ExposeTracker";

    private static volatile ExposeTracker instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile Plugin_TrackingDao dao;

    public static ExposeTracker getInstance() {
        if (instance == null) {
            synchronized (ExposeTracker.class) {
                if (instance == null) {
                    instance = new ExposeTracker();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context != null && dao == null) {
            dao = new Plugin_TrackingDao(context.getApplicationContext());
        }
    }

    public void setUserAgent(String userAgent) {
        Plugin_TrackingConst.UserAgent = userAgent == null ? "" : userAgent;
    }

    public void setDebug(boolean debug) {
        Plugin_TrackingLog.sitch = debug;
    }

    /**
     * Sends the URLs kept from earlier failures.
     */
    public void start() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                retryFailures();
            }
        });
    }

    public void expose(Plugin_ExposeAdBoby adBody, String url, Plugin_VastTag vastTag, Plugin_ExposeAction action) {
        track(adBody, url, vastTag, action);
    }

    public void track(Plugin_ExposeAdBoby adBody, final String url, Plugin_VastTag vastTag, Plugin_ExposeAction action) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Plugin_TrackingEntity entity = new Plugin_TrackingEntity(url, adBody, vastTag, action);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                boolean sent = send(entity);
                Logger2.debug(TAG, "track " + entity.getVastTag() + " " + url + " sent=" + sent);
                Plugin_TrackingDao store = dao;
                if (!sent && store != null) {
                    entity.setIsUpload(0);
                    entity.setUptimes(1);
                    store.saveTracking(entity);
                }
            }
        });
    }

    private static boolean send(Plugin_TrackingEntity entity) {
        try {
            return Plugin_NetAcess.getInstance().TrackingImpressByRequest(entity);
        } catch (Exception e) {
            Logger2.error(TAG, e);
            return false;
        }
    }

    private void retryFailures() {
        Plugin_TrackingDao store = dao;
        if (store == null) {
            return;
        }
        List<Plugin_TrackingEntity> failures = store.queryAllFailure();
        for (Plugin_TrackingEntity entity : failures) {
            if (entity.getUptimes() >= Plugin_TrackingConst.MAX_UPLOAD_TIME || send(entity)) {
                store.deleteUploadedById(entity.getId());
            } else {
                store.updateUploadedById(entity.getId(), entity);
            }
        }
    }
}
