/*
 * Turns nano protobuf messages into byte arrays, either bare or prefixed by their varint32 length,
 * so that several messages can be concatenated in one stream and split apart later.
 * toDelimitedBytes sizes its array exactly from getSerializedSize plus varint32Size, then writes
 * the length followed by the message. writeDelimitedTo appends that result to a
 * ByteArrayOutputStream, which is how RawLogCache packs a batch of cached logs into one upload
 * body.
 */
package com.sohu.commonLib.log.listener;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ProtoSerializer {
    public static final int MAX_BUFFER_SIZE= 1024*4;
    /**
     * Gets the data as a byte array in its varint-delimited serialized form.
     */
    public static byte[] toDelimitedBytes(MessageNano msg) throws IOException {
        // Save the var32 length of the marshalled message to a header.
        final int serializedSize = msg.getSerializedSize();
        // The array has no spare room: for a 300-byte message varint32Size(300) is 2, so 302 bytes
        // hold the two-byte header and the body.
        final byte[] data = new byte[serializedSize + varint32Size(serializedSize)];
        CodedOutputByteBufferNano buffer = CodedOutputByteBufferNano.newInstance(data);

        buffer.writeRawVarint32(serializedSize);
        msg.writeTo(buffer);

        return data;
    }

    /**
     * Gets the data as a byte array in its serialized form.
     */
    public static byte[] toBytes(MessageNano msg) throws IOException {
        final byte[] data = new byte[msg.getSerializedSize()];
       CodedOutputByteBufferNano buffer = CodedOutputByteBufferNano.newInstance(data);
        msg.writeTo(buffer);
        return data;
    }

    /**
     * Any serialization or write failure is printed and swallowed, so that message is simply
     * missing from the output and the caller is not told.
     */
    public static void writeDelimitedTo(MessageNano msg, ByteArrayOutputStream output) {
        try {
            byte[] b = toDelimitedBytes(msg);
            output.write(b);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    static int clampSize(int proposedSize) {
        // Caps the buffer size at MAX_BUFFER_SIZE.
        return proposedSize > MAX_BUFFER_SIZE ? MAX_BUFFER_SIZE : proposedSize;
    }

    /**
     * Counts the bytes a varint32 needs at 7 payload bits per byte, by testing whether any bit
     * above each 7-bit boundary is set: 127 fits in 1 byte, 128 needs 2 and 16384 needs 3. A
     * negative int has its top bit set, so it falls through to 5.
     */
    public static int varint32Size(final int value) {
        if ((value & (0xffffffff << 7)) == 0) return 1;
        if ((value & (0xffffffff << 14)) == 0) return 2;
        if ((value & (0xffffffff << 21)) == 0) return 3;
        if ((value & (0xffffffff << 28)) == 0) return 4;
        return 5;
    }


}
