/*
 * Builds a protobuf Log stamped with the subclass's event id, lets onPrepare fill it, and
 * serializes it length-delimited.
 */
package com.sohu.commonLib.report.log;

import com.sohu.commonLib.report.util.ProtobufConvertUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.proto.rawlog.nano.Log;

public abstract class LogAbs<T> {
    protected Log log;

    public LogAbs() {
        this.log = new Log();
        // getEventId and onPrepare run inside this constructor, before subclass fields are
        // initialized, so overrides must not rely on those fields.
        setEventId(getEventId());
        onPrepare();
    }

    private void setEventId(int eventId) {
        this.log.event = eventId;
    }

    public abstract int getEventId();

    protected void onPrepare() {}

    public void onData(T param){

    }

    public byte[] toByteArray() {
        byte[] result = null;
        try {
            result = ProtobufConvertUtil.toDelimitedBytes(log);
        } catch (Exception e) {
            LogUtil.logThrowable(e);
        }
        // Returns null when serialization fails; the error is only logged.
        return result;
    }

    public Log getLog() {
        return log;
    }

    @Deprecated
    public void onLegacyData(Object... datas) {

    }
}
