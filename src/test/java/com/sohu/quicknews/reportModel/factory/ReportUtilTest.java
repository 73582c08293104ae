package com.sohu.quicknews.reportModel.factory;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.sohu.commonLib.db.DbManager;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.proto.rawlog.nano.Log;
import com.sohu.quicknews.commonLib.callback.ActiveStateListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.alibaba.fastjson.JSONObject;

/**
 * The app's event reports (ReportUtil): a click is sent at once to the log service (log/report)
 * as a length-delimited raw log; when the upload fails the log is kept in the database for later.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportUtilTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void clickReportReachesTheLogServiceAndAFailedOneIsKept() throws Exception {
        StandInServer server = StandInServer.start(new File("stubs/com/sohu/infonews/standin/standin-data.json"));
        assertEquals("active", report(53));
        List<JSONObject> uploads = server.backend.reports("log/report");
        assertEquals(1, uploads.size());
        byte[] message = uploads.get(0).getObject("message", byte[].class);
        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(message);
        int length = in.readRawVarint32();
        Log log = Log.parseFrom(Arrays.copyOfRange(message, in.getPosition(), in.getPosition() + length));
        assertEquals(21, log.event);
        assertEquals(53, log.clickElement);

        StandInServer.stopRunning();
        long kept = DbManager.getDaoSession().getLogDataBeanDao().count();
        assertEquals("inactive", report(52));
        for (int i = 0; i < 100 && DbManager.getDaoSession().getLogDataBeanDao().count() == kept; i++) {
            Thread.sleep(25);
        }
        assertEquals(kept + 1, DbManager.getDaoSession().getLogDataBeanDao().count());
    }

    private static String report(int clickElement) throws InterruptedException {
        AtomicReference<String> state = new AtomicReference<>();
        ReportUtil.getInstance().reportClickElement(clickElement, new ActiveStateListener() {
            @Override
            public void onActive() {
                state.set("active");
            }

            @Override
            public void onInactive() {
                state.set("inactive");
            }
        });
        for (int i = 0; i < 200 && state.get() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return state.get();
    }
}
