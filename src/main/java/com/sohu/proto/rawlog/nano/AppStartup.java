/*
 * Serializes and parses a nano protocol buffer message with three single strings, a 32-bit count,
 * two enum-like integers and a repeated list of strings. clear, run by the constructor, puts each
 * field at the default that serialization skips. computeSerializedSize and writeTo visit fields 1
 * to 7 in the same order under the same tests. mergeFrom reads tags until the input ends,
 * overwriting single fields, appending to pushOpen and dropping out-of-range enum values.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AppStartup extends MessageNano {
    /**
     * Shared empty array for emptyArray, volatile so that every thread sees its lazy
     * double-checked creation complete.
     */
    private static volatile AppStartup[] _emptyArray;
    public String firstTimestamp;
    public String lastTimestamp;
    public int pullupElement;
    public String pullupExt;
    public int pullupType;
    /**
     * Grows with each parsed run of field 6, since mergeFrom appends; writeTo and
     * computeSerializedSize both skip null entries.
     */
    public String[] pushOpen;
    public int retryCount;

    public AppStartup() {
        clear();
    }

    /**
     * Creates the shared empty array at most once; the inner null check handles two threads that
     * both passed the outer one.
     */
    public static AppStartup[] emptyArray() {
        if (AppStartup._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (AppStartup._emptyArray == null) {
                    AppStartup._emptyArray = new AppStartup[0];
                }
            }
        }
        return AppStartup._emptyArray;
    }

    public static AppStartup parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppStartup(), array);
    }

    /**
     * Empty strings, zeros and the library's shared empty array are exactly what the serializers
     * skip. cachedSize -1 forces the size to be recomputed after the reset.
     */
    public AppStartup clear() {
        this.firstTimestamp = "";
        this.lastTimestamp = "";
        this.retryCount = 0;
        this.pullupElement = 0;
        this.pullupType = 0;
        this.pushOpen = WireFormatNano.EMPTY_STRING_ARRAY;
        this.pullupExt = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Each field's cost is added under the same condition writeTo uses to write it, so the
        // total matches the bytes emitted.
        int size = super.computeSerializedSize();
        if (this.firstTimestamp != null && !this.firstTimestamp.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.firstTimestamp);
        }
        if (this.lastTimestamp != null && !this.lastTimestamp.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.lastTimestamp);
        }
        if (this.retryCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.retryCount);
        }
        if (this.pullupElement != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.pullupElement);
        }
        if (this.pullupType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.pullupType);
        }
        // Null elements are skipped, so only non-null ones are counted, each costing one tag byte
        // because tag 50 fits in a byte. For ["a", null, "bc"], count is 2, giving 2 tag bytes
        // plus computeStringSizeNoTag of each string.
        if (this.pushOpen != null && this.pushOpen.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < this.pushOpen.length; ++i) {
                final String s = this.pushOpen[i];
                if (s != null) {
                    ++count;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(s);
                }
            }
            size = size + dataSize + 1 * count;
        }
        if (this.pullupExt != null && !this.pullupExt.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.pullupExt);
        }
        return size;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.firstTimestamp != null && !this.firstTimestamp.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.firstTimestamp);
        }
        if (this.lastTimestamp != null && !this.lastTimestamp.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.lastTimestamp);
        }
        if (this.retryCount != 0) {
            codedOutputByteBufferNano.writeInt32(3, this.retryCount);
        }
        if (this.pullupElement != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.pullupElement);
        }
        if (this.pullupType != 0) {
            codedOutputByteBufferNano.writeInt32(5, this.pullupType);
        }
        if (this.pushOpen != null && this.pushOpen.length > 0) {
            for (int i = 0; i < this.pushOpen.length; ++i) {
                final String s = this.pushOpen[i];
                if (s != null) {
                    codedOutputByteBufferNano.writeString(6, s);
                }
            }
        }
        if (this.pullupExt != null && !this.pullupExt.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.pullupExt);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static AppStartup parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new AppStartup().mergeFrom(input);
    }

    @Override
    public AppStartup mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (tag != 18) {
                    if (tag == 24) {
                        // retryCount takes any 32-bit value, unlike the two enum-like fields
                        // below.
                        this.retryCount = input.readInt32();
                    }
                    else if (tag == 32) {
                        // Only 0 to 4 are stored; any other value is consumed and ignored, so
                        // pullupElement keeps its previous value.
                        final int value = input.readInt32();
                        switch (value) {
                            default: {
                                continue;
                            }
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4: {
                                this.pullupElement = value;
                                continue;
                            }
                        }
                    }
                    else if (tag == 40) {
                        // Same 0 to 4 filter as field 4, applied to pullupType.
                        final int value = input.readInt32();
                        switch (value) {
                            default: {
                                continue;
                            }
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4: {
                                this.pullupType = value;
                                continue;
                            }
                        }
                    }
                    else if (tag == 50) {
                        // getRepeatedFieldArrayLength counts the consecutive tag-50 entries
                        // starting with the one whose tag was just read, then rewinds. The array
                        // can then be sized once, with the existing entries kept in front.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        final String[] existing = this.pushOpen;
                        int index;
                        if (existing == null) {
                            index = 0;
                        }
                        else {
                            index = existing.length;
                        }
                        // Example: existing ["x"] and a run of two strings give total 3. The loop
                        // fills index 1 and skips the next tag, then the final read fills index 2.
                        final int total = arrayLength + index;
                        final String[] merged = new String[total];
                        if (index != 0) {
                            System.arraycopy(existing, 0, merged, 0, index);
                        }
                        // every element but the last is followed by the next tag, which is skipped
                        for (; index < total - 1; ++index) {
                            merged[index] = input.readString();
                            input.readTag();
                        }
                        // The last string is read outside the loop so that the tag after it is
                        // left for the outer loop to dispatch.
                        merged[index] = input.readString();
                        this.pushOpen = merged;
                    }
                    else if (tag == 58) {
                        this.pullupExt = input.readString();
                    }
                    else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
                else {
                    this.lastTimestamp = input.readString();
                }
            }
            else {
                this.firstTimestamp = input.readString();
            }
        }
    }
}
