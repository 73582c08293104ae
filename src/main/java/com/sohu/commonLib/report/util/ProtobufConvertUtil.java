/*
 * Serializes protobuf-nano messages either bare (toBytes) or prefixed with their length as a
 * varint (toDelimitedBytes), which is the form writeProtoTo appends to a stream. Buffers are sized
 * exactly from getSerializedSize plus the prefix size.
 */
package com.sohu.commonLib.report.util;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ProtoBuffer 转换util类
 */
public class ProtobufConvertUtil {

    public static final int MAX_DATA_LENGTH = 4 * 1024;

    public static void writeProtoTo(MessageNano log, ByteArrayOutputStream stream) {
        try {
            byte[] logByte = toDelimitedBytes(log);
            stream.write(logByte);
        } catch (Exception e) {
            // Failures are swallowed, so the stream simply gets nothing for that message.
            e.printStackTrace();
        }
    }


    public static byte[] toDelimitedBytes(MessageNano log) throws IOException {
        final int serializedSize = log.getSerializedSize();

        // For example, a 300-byte message needs a 2-byte varint, so the array is 302 bytes.
        int size = computeVarintSize(serializedSize) + serializedSize;

        byte[] data = new byte[size];

        CodedOutputByteBufferNano cos = CodedOutputByteBufferNano.newInstance(data);
        cos.writeRawVarint32(serializedSize);
        log.writeTo(cos);

        return data;
    }

    /**
     * Caps a size at MAX_DATA_LENGTH (4096); smaller values pass through unchanged.
     */
    static int limitToBufferSize(int size) {
        if(size > MAX_DATA_LENGTH) {
            return MAX_DATA_LENGTH;
        }
        return size;
    }

    public static byte[] toBytes(MessageNano log) throws IOException {
        final int serializedSize = log.getSerializedSize();

        final byte[] result = new byte[serializedSize];
        CodedOutputByteBufferNano codedOutput = CodedOutputByteBufferNano.newInstance(result);
        log.writeTo(codedOutput);
        return result;
    }

    // Number of bytes needed to encode value as a varint
    public static int computeVarintSize(final int value) {
        // Each varint byte carries 7 bits, so the masks test for set bits above 7, 14, 21 or 28.
        // Thus 127 needs 1 byte, 128 needs 2 and 16384 needs 3, while negative values fall through
        // to 5.
        if ((value & (0xffffffff << 7)) == 0) {
            return 1;
        }
        if ((value & (0xffffffff << 14)) == 0) {
            return 2;
        }

        return computeVarintSize3(value);
    }

    private static int computeVarintSize3(int value) {
        if ((value & (0xffffffff << 21)) == 0) {
            return 3;
        }
        if ((value & (0xffffffff << 28)) == 0) {
            return 4;
        }
        return 5;
    }

}
