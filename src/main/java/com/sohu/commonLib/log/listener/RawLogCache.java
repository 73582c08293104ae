/*
 * Stores raw Log protos in a local database table and uploads logs either directly or from that
 * table in one batch. The lazily created single instance queues one background pass from its
 * constructor. That pass reads up to 200 stored rows newest first, re-parses them, stamps a fresh
 * submit time and sends them length-delimited in one request. It deletes the rows only when the
 * reporter reports success. saveLog adds rows on the bounded pool, and only that constructor pass
 * uploads them. The bytes are kept as an ISO-8859-1 string because that charset maps every byte
 * value to one char and back.
 */
package com.sohu.commonLib.log.listener;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.sohu.commonLib.db.DbManager;
import com.sohu.commonLib.db.entity.LogData;
import com.sohu.commonLib.db.generator.LogDataBeanDao;
import com.sohu.commonLib.log.model.BaseLogEvent;
import com.sohu.commonLib.log.net.LogReporter;
import com.sohu.commonLib.thread.ThreadPools;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.proto.rawlog.nano.Log;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RawLogCache {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private volatile static RawLogCache instance;

    private boolean debugMode;
    private String uploadUrl;
    private LogDataBeanDao logDao;
    /**
     * Filled afresh by uploadCachedLogs, the only code that reads or writes it.
     */
    private ArrayList<Log> pendingLogs;

    private RawLogCache(boolean debugMode, String uploadUrl) {
        this.debugMode = debugMode;
        this.uploadUrl = uploadUrl;
        pendingLogs = new ArrayList<>();
        logDao = DbManager.getDaoSession().getLogDataBeanDao();
        ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
            @Override
            public void run() {
                uploadCachedLogs();
            }
        });
    }

    /**
     * The arguments matter only to the call that creates the instance; later calls with a
     * different debugMode or uploadUrl get the first configuration.
     */
    public static RawLogCache getInstance(boolean debugMode, String uploadUrl) {
        if (instance == null) {
            synchronized (RawLogCache.class) {
                if (instance == null) {
                    instance = new RawLogCache(debugMode, uploadUrl);
                }
            }
        }
        return instance;
    }

    /**
     * uploadRealtime and uploadBatched differ only in the boolean passed to LogReporter.send;
     * neither stores the event, so a failure is reported only through callback.
     */
    public void uploadRealtime(final BaseLogEvent event, final UploadCallback callback) {
        byte[] bytes = event.toBytes();
        LogReporter.send(debugMode, uploadUrl, true, event.getLog(), bytes, callback);
    }

    public void uploadBatched(final BaseLogEvent event, final UploadCallback callback) {
        byte[] bytes = event.toBytes();
        LogReporter.send(debugMode, uploadUrl, false, event.getLog(), bytes, callback);
    }


    /**
     * Serializes the log and inserts one LogData row on the bounded pool, holding the
     * RawLogCache.class monitor (the one getInstance uses) so that inserts run one at a time. On
     * any exception the log is printed and dropped.
     */
    public void saveLog(final Log log) {
        ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (RawLogCache.class) {
                    try {
                        byte[] destBytes = ProtoSerializer.toBytes(log);
                        String encodeStr = new String(destBytes, "ISO-8859-1");
                        LogData data = new LogData();
                        data.content = encodeStr;
                        android.util.Log.d("kami", "saveLogToLocal before" + log.toString());
                        logDao.insert(data);
                        android.util.Log.d("kami", "saveLogToLocal after" + log.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


    private void uploadCachedLogs() {
        // Without a network the pass returns without reading the table, and since only the
        // constructor schedules it, stored rows wait until another instance is constructed.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        pendingLogs.clear();
        // Only the 200 rows with the highest Id are taken; any older rows stay in the table for a
        // later pass.
        final List<LogData> allLog = logDao.queryBuilder().orderDesc(LogDataBeanDao.Properties.Id).limit(200).list();
        if (allLog != null && allLog.size() > 0) {
            for (LogData log : allLog) {
                try {
                    // A row that fails to decode or parse is left out of the upload but stays in
                    // allLog, so a successful send still deletes it.
                    byte[] srcBytes = log.content.getBytes("ISO-8859-1");
                    Log rawLog = Log.parseFrom(srcBytes);
                    // submit is overwritten with the current time in seconds; the stored row keeps
                    // its old value.
                    rawLog.logTime.submit = (int) (System.currentTimeMillis() / 1000);
                    pendingLogs.add(rawLog);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                }
            }
        }

        if (pendingLogs.size() > 0) {
            ByteArrayOutputStream writerByte = new ByteArrayOutputStream();
            for (Log log : pendingLogs) {
                ProtoSerializer.writeDelimitedTo(log, writerByte);
            }
            byte[] bytes = writerByte.toByteArray();
            // Because rows were read in descending Id order, the last parsed log is the oldest of
            // the batch; it goes to LogReporter.send along with the combined bytes.
            int lastEventIndex = pendingLogs.size() - 1;

            LogReporter.send(debugMode, uploadUrl, false, pendingLogs.get(lastEventIndex), bytes, new UploadCallback() {
                @Override
                public void onSuccess(Log log) {
                    // Deletes every queried row, parsed or not; on failure nothing is deleted, so
                    // the same rows are sent again on a later pass.
                    logDao.deleteInTx(allLog);
                }

                @Override
                public void onFailure(Log log) {
                }
            });

        }
    }
}
