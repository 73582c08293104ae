/*
 * Flushes buffered events: with monitoring enabled it drains BufferCache and hands any batch to a
 * DataSendTask stamped with the current time.
 */
package com.sohu.shdataanalysis.evcache;

import com.sohu.shdataanalysis.executor.SHPoolExecutor;
import com.sohu.shdataanalysis.pub.EventConfigure;
import com.sohu.shdataanalysis.dispatch.DataSendTask;
import com.sohu.shdataanalysis.utils.DebugLog;

import java.util.List;

public class EVBufferPushTask {
    public static void push2() {
        //未启用
        if (!EventConfigure.monitorEnabled) {
            DebugLog.logError("EVBufferPushTask    push()   未启用开启EV缓存策略");
            return;
        }
        List<String> buffer = BufferCache.drain();
        if (buffer == null || buffer.size() <= 0) {
            DebugLog.logError("EVBufferPushTask  p()       buffer == null || buffer.size() <= 0");
        } else {
            SHPoolExecutor.getInstance().execute(new DataSendTask(9, 2, "", buffer, System.currentTimeMillis()));
        }
    }
}
