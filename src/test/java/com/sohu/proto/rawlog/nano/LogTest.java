package com.sohu.proto.rawlog.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.sohu.commonLib.log.listener.ProtoSerializer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

/** Raw logs as the log cache sends them: varint-delimited, one after another. */
public class LogTest {

    @Test
    public void delimitedLogsReadBackAndUnknownEnumCodesAreDropped() throws Exception {
        Log first = new Log();
        first.event = 12;
        first.session = "s-1";
        first.logTime = new LogTime();
        first.logTime.create = 1700000000;
        first.network = new Network();
        first.network.signal = 3;
        first.network.wifiList = new String[]{"w1", "w2"};
        first.dislikeReason = new String[]{"old", "dull"};
        first.ext = "{\"k\":1}";
        Log second = new Log();
        second.event = 13;
        second.network = new Network();
        second.network.signal = 9;
        second.network.clientCode = 2;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProtoSerializer.writeDelimitedTo(first, out);
        ProtoSerializer.writeDelimitedTo(second, out);

        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(out.toByteArray());
        Log a = next(in);
        Log b = next(in);
        assertEquals(12, a.event);
        assertEquals("s-1", a.session);
        assertEquals(1700000000, a.logTime.create);
        assertEquals(3, a.network.signal);
        assertArrayEquals(new String[]{"w1", "w2"}, a.network.wifiList);
        assertArrayEquals(new String[]{"old", "dull"}, a.dislikeReason);
        assertEquals("{\"k\":1}", a.ext);
        assertEquals(13, b.event);
        assertEquals(0, b.network.signal);
        assertEquals(2, b.network.clientCode);
        assertEquals(true, in.isAtEnd());
    }

    @Test
    public void aLogLongerThanFourKilobytesReadsBack() throws Exception {
        Log log = new Log();
        log.event = 14;
        StringBuilder ext = new StringBuilder();
        for (int i = 0; i < 5000; i++) {
            ext.append('x');
        }
        log.ext = ext.toString();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProtoSerializer.writeDelimitedTo(log, out);

        Log read = next(CodedInputByteBufferNano.newInstance(out.toByteArray()));
        assertEquals(14, read.event);
        assertEquals(log.ext, read.ext);
    }

    private static Log next(CodedInputByteBufferNano in) throws Exception {
        int limit = in.pushLimit(in.readRawVarint32());
        Log log = Log.parseFrom(in);
        in.popLimit(limit);
        return log;
    }
}
