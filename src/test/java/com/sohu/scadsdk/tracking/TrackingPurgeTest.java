package com.sohu.scadsdk.tracking;

import static com.sohu.scadsdk.general.SohuAdSDKTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Reports that fail are kept and sent again from the cache until their sixth failure purges them. */
@RunWith(RobolectricTestRunner.class)
public class TrackingPurgeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void failedReportIsRetriedFiveTimesThenPurgedAndASentOneLeavesTheCache() throws Exception {
        final AtomicInteger status = new AtomicInteger(500);
        final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(status.get(), -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            TrackingManager.init(context);
            SDKTracking tracking = TrackingManager.getSDKTracking();
            tracking.tracking(base + "/a", null, false, null);
            await(() -> hits.size() == 1 && rows() == 1);
            for (int retry = 1; retry <= 5; retry++) {
                tracking.uploadCache((TrackingCacheCallBack) null);
                final int expected = 1 + retry;
                await(() -> hits.size() == expected);
            }
            // the sixth failure drops it before a seventh send
            tracking.uploadCache((TrackingCacheCallBack) null);
            await(() -> rows() == 0);
            assertEquals(6, hits.size());

            tracking.tracking(base + "/b", null, false, null);
            await(() -> rows() == 1);
            status.set(200);
            tracking.uploadCache((TrackingCacheCallBack) null);
            await(() -> rows() == 0);
            assertEquals(8, hits.size());
            assertEquals("/b", hits.get(7));
        } finally {
            server.stop(0);
        }
    }

    /** Failed reports cached by the SDK, read without its purge. */
    private int rows() {
        File file = context.getDatabasePath("sc_tracking.db");
        if (!file.exists()) {
            return 0;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT count(*) FROM tracking", null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }
}
