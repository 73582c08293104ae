/*
 * Wraps a single enum-like integer as a nano protocol buffer message. It is written as field 1
 * only when non-zero, and parsing accepts only values 0 to 3. The constructor clears the field, so
 * a new message encodes to zero bytes.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AppPromotion extends MessageNano {
    /**
     * Zero-length array shared by every caller of emptyArray, created lazily under double-checked
     * locking.
     */
    private static volatile AppPromotion[] _emptyArray;
    public int promotion;

    public AppPromotion() {
        clear();
    }

    public static AppPromotion[] emptyArray() {
        if (AppPromotion._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (AppPromotion._emptyArray == null) {
                    AppPromotion._emptyArray = new AppPromotion[0];
                }
            }
        }
        return AppPromotion._emptyArray;
    }

    public static AppPromotion parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppPromotion(), array);
    }

    /**
     * Resets promotion to 0, the value writeTo omits, and marks the cached size as unknown with -1
     * so it is recomputed.
     */
    public AppPromotion clear() {
        this.promotion = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Adds the tag and varint for field 1 only when writeTo will also write it, keeping the
        // size and the bytes in step.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.promotion != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.promotion);
        }
        return computeSerializedSize;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.promotion != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.promotion);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static AppPromotion parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new AppPromotion().mergeFrom(input);
    }

    @Override
    public AppPromotion mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint. Values outside 0 to 3 are consumed and dropped, so
            // promotion keeps its previous value; 5 arriving after 2 leaves 2.
            if (tag == 8) {
                final int value = input.readInt32();
                switch (value) {
                    default: {
                        continue;
                    }
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        this.promotion = value;
                        continue;
                    }
                }
            }
            else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
