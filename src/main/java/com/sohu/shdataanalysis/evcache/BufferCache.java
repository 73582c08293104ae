/*
 * Holds event strings in one static list: producers append with insert2, and a sender takes
 * everything at once with drain.
 */
package com.sohu.shdataanalysis.evcache;

import android.text.TextUtils;

import com.sohu.shdataanalysis.utils.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BufferCache {

    private static final List<String> buffer = Collections.synchronizedList(new ArrayList<String>(100));

    /**
     * Null or empty strings are logged and never stored.
     */
    public static synchronized void insert2(String evString) {
        if (buffer == null) {
            DebugLog.logError("BufferCache   insert()   buffer==null");
            return;
        }
        if (TextUtils.isEmpty(evString)) {
            DebugLog.logError("BufferCache   insert()   evString==null");
            return;
        }
        buffer.add(evString);
    }

    /**
     * Copies and clears under the class lock, so an insert2 cannot land between the copy and the
     * clear and be lost. Returns null rather than an empty list when nothing is buffered.
     */
    public static synchronized List<String> drain() {
        if (buffer == null) {
            DebugLog.logError("BufferCache   getBuffer()   buffer==null");
            return null;
        }
        if (buffer.size() == 0) {
            DebugLog.logError("BufferCache   getBuffer()   buffer.size() == 0");
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        list.addAll(buffer);
        buffer.clear();
        return list;
    }
}
