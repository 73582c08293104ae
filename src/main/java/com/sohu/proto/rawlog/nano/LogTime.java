/*
 * Holds three int values as a protobuf nano message, with submit as field 1, create as field 2 and
 * phone as field 3. The constructor calls clear so every field starts at zero.
 * computeSerializedSize and writeTo both skip zero fields, so the computed size matches the bytes
 * written. mergeFrom reads tags until the input ends and overwrites each field it meets, and the
 * parseFrom methods build a fresh instance and merge into it.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LogTime extends MessageNano {
    public int phone;
    public int create;
    public int submit;

    public LogTime() {
        clear();
    }

    /**
     * Returns this so it can be chained after construction; setting cachedSize to -1 drops any
     * size MessageNano cached earlier, which would be stale once the fields change.
     */
    public LogTime clear() {
        submit = 0;

        create = 0;

        phone = 0;

        cachedSize = -1;

        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Zero is the default and is omitted, and a reader that never sees field 1 leaves submit
        // at 0, so the value still round-trips; e.g. submit = 5 costs 2 bytes (tag plus value),
        // while a negative value costs 11 because int32 negatives are sign-extended to 10-byte
        // varints.
        if (submit != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, submit);
        }

        if (create != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, create);
        }

        if (phone != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, phone);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Uses the same field order and zero checks as computeSerializedSize so the byte count
        // written equals the computed size.
        if (submit != 0) {
            output.writeInt32(1, submit);
        }

        if (create != 0) {
            output.writeInt32(2, create);
        }

        if (phone != 0) {
            output.writeInt32(3, phone);
        }

        super.writeTo(output);
    }

    @Override
    public LogTime mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number shifted left by 3 plus wire type 0 for varints, so 8, 16
            // and 24 are fields 1, 2 and 3; tag 0 means the input is exhausted.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.submit = input.readInt32();
                    break;
                }
                case 16: {
                    this.create = input.readInt32();
                    break;
                }
                case 24: {
                    this.phone = input.readInt32();
                    break;
                }
                default: {
                    // Unknown fields are skipped, not kept; parseUnknownField returns false on an
                    // end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    private static volatile LogTime[] _emptyArray;
    /**
     * Hands out one shared zero-length array; the volatile field plus the second null check under
     * the lock make concurrent first callers all get the same fully built instance.
     */
    public static LogTime[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LogTime[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LogTime parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Malformed or truncated bytes surface as InvalidProtocolBufferNanoException rather than a
        // plain IOException.
        return MessageNano.mergeFrom(new LogTime(), data);
    }

    public static LogTime parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new LogTime().mergeFrom(input);
    }
}
