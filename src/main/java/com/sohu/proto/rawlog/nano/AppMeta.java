/*
 * Serializes and parses a protocol buffer message on the nano runtime that has four string fields,
 * two enum-like 32-bit fields, one 64-bit number and a repeated list of small integers. The
 * constructor runs clear, which sets every field to its empty value, so a new instance encodes to
 * zero bytes. computeSerializedSize and writeTo walk the fields in the same order under the same
 * skip-if-default tests. mergeFrom reads tags until the input ends, overwriting single fields and
 * appending to accessList. Enum-like fields accept only a fixed range of values on input, and
 * other values are read and dropped.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AppMeta extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray; volatile so the double-checked locking
     * there lets other threads see the array fully built.
     */
    private static volatile AppMeta[] _emptyArray;
    /**
     * mergeFrom keeps only values 0 to 2 and appends them to what is already here, so repeated
     * merges grow the array.
     */
    public int[] accessList;
    public int appName;
    public long appProtocol;
    public String appVer;
    public String appid;
    public String channel;
    public int isActive;
    public String subchannel;

    public AppMeta() {
        clear();
    }

    /**
     * Returns one shared empty array, built once under the library-wide lazy init lock; the second
     * null check stops two threads that both saw null from each building their own.
     */
    public static AppMeta[] emptyArray() {
        if (AppMeta._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (AppMeta._emptyArray == null) {
                    AppMeta._emptyArray = new AppMeta[0];
                }
            }
        }
        return AppMeta._emptyArray;
    }

    /**
     * Parses a complete serialized message into a fresh instance; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static AppMeta parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppMeta(), array);
    }

    /**
     * Resets every field to the value that writeTo skips, so a cleared message encodes as nothing.
     * Setting cachedSize to -1 makes the next size query recompute instead of reusing a stale
     * count. Returns this for chaining.
     */
    public AppMeta clear() {
        this.appVer = "";
        this.channel = "";
        this.appProtocol = 0L;
        this.appName = 0;
        this.accessList = WireFormatNano.EMPTY_INT_ARRAY;
        this.subchannel = "";
        this.isActive = 0;
        this.appid = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Each field below adds its tag plus payload only when it differs from the cleared
        // default, matching the tests in writeTo byte for byte; if the two disagree, a buffer
        // sized from this count will not fit what writeTo emits.
        int size = super.computeSerializedSize();
        if (this.appVer != null && !this.appVer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.appVer);
        }
        if (this.channel != null && !this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.channel);
        }
        if (this.appProtocol != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.appProtocol);
        }
        if (this.appName != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.appName);
        }
        // Field 5 is written unpacked with one tag per element. Tag 40 (5 << 3 | 0) fits in one
        // byte, which is the 1 counted per element. If computeInt32SizeNoTag reports 1 byte for each of three
        // elements, this adds 3 + 3 = 6.
        if (this.accessList != null && this.accessList.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.accessList.length; ++i) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.accessList[i]);
            }
            size = size + dataSize + 1 * this.accessList.length;
        }
        if (this.subchannel != null && !this.subchannel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.subchannel);
        }
        if (this.isActive != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.isActive);
        }
        if (this.appid != null && !this.appid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.appid);
        }
        return size;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.appVer != null && !this.appVer.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.appVer);
        }
        if (this.channel != null && !this.channel.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.channel);
        }
        if (this.appProtocol != 0L) {
            codedOutputByteBufferNano.writeInt64(3, this.appProtocol);
        }
        if (this.appName != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.appName);
        }
        if (this.accessList != null && this.accessList.length > 0) {
            for (int i = 0; i < this.accessList.length; ++i) {
                codedOutputByteBufferNano.writeInt32(5, this.accessList[i]);
            }
        }
        if (this.subchannel != null && !this.subchannel.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.subchannel);
        }
        if (this.isActive != 0) {
            codedOutputByteBufferNano.writeInt32(7, this.isActive);
        }
        if (this.appid != null && !this.appid.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.appid);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Stream form of parseFrom: builds a fresh instance and merges everything the stream yields
     * until readTag returns 0.
     */
    public static AppMeta parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new AppMeta().mergeFrom(input);
    }

    @Override
    public AppMeta mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (tag != 18) {
                    if (tag == 24) {
                        this.appProtocol = input.readInt64();
                        continue;
                    }
                    if (tag == 32) {
                        final int value = input.readInt32();
                        // Only 0 to 8 are stored; any other value is consumed and discarded,
                        // leaving appName at whatever it held before, so 12 arriving after an
                        // earlier 3 leaves 3.
                        switch (value) {
                            default: {
                                continue;
                            }
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8: {
                                this.appName = value;
                                continue;
                            }
                        }
                    }
                    else if (tag == 40) {
                        // unpacked repeated enum values; unknown values are dropped
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        final int[] parsed = new int[arrayLength];
                        int count = 0;
                        for (int j = 0; j < arrayLength; ++j) {
                            if (j != 0) {
                                input.readTag();
                            }
                            final int value = input.readInt32();
                            switch (value) {
                                default: {
                                    continue;
                                }
                                case 0:
                                case 1:
                                case 2: {
                                    parsed[count++] = value;
                                    continue;
                                }
                            }
                        }
                        // Nothing changes when every value was rejected. Example: accessList
                        // already holds [1] and the run holds 0, 9, 2; parsed becomes [0, 2,
                        // unused] with count 2, and merged becomes [1, 0, 2].
                        if (count != 0) {
                            final int[] existing = this.accessList;
                            int length;
                            if (existing == null) {
                                length = 0;
                            }
                            else {
                                length = existing.length;
                            }
                            // Fast path: with nothing to keep and no value dropped, parsed is
                            // exactly the right size and is used directly without copying.
                            if (length == 0 && count == arrayLength) {
                                this.accessList = parsed;
                                continue;
                            }
                            final int[] merged = new int[length + count];
                            if (length != 0) {
                                System.arraycopy(existing, 0, merged, 0, length);
                            }
                            System.arraycopy(parsed, 0, merged, length, count);
                            this.accessList = merged;
                        }
                    }
                    else if (tag == 42) {
                        // packed repeated enum values: count valid entries first, then rewind and read them
                        final int limit = input.pushLimit(input.readRawVarint32());
                        // pushLimit makes getBytesUntilLimit count down to the end of this packed
                        // run. startPos lets the second pass reread the run after the first pass
                        // has sized the array exactly.
                        final int startPos = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            final int value = input.readInt32();
                            switch (value) {
                                default: {
                                    continue;
                                }
                                case 0:
                                case 1:
                                case 2: {
                                    ++count;
                                    continue;
                                }
                            }
                        }
                        // If no value was valid, the counting pass has already consumed the run,
                        // so there is nothing to rewind. Example: existing [2] and packed 1, 7, 0
                        // give count 2; merged has length 3 and ends as [2, 1, 0].
                        if (count != 0) {
                            input.rewindToPosition(startPos);
                            final int[] existing = this.accessList;
                            int position;
                            if (existing == null) {
                                position = 0;
                            }
                            else {
                                position = existing.length;
                            }
                            final int[] merged = new int[count + position];
                            if (position != 0) {
                                System.arraycopy(existing, 0, merged, 0, position);
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                final int value = input.readInt32();
                                switch (value) {
                                    default: {
                                        continue;
                                    }
                                    case 0:
                                    case 1:
                                    case 2: {
                                        merged[position++] = value;
                                        continue;
                                    }
                                }
                            }
                            this.accessList = merged;
                        }
                        // Restores the enclosing limit so parsing continues after the packed run.
                        input.popLimit(limit);
                    }
                    else if (tag == 50) {
                        this.subchannel = input.readString();
                    }
                    else if (tag == 56) {
                        // isActive keeps only 0 to 2; other values are read and ignored.
                        final int value = input.readInt32();
                        switch (value) {
                            default: {
                                continue;
                            }
                            case 0:
                            case 1:
                            case 2: {
                                this.isActive = value;
                                continue;
                            }
                        }
                    }
                    else if (tag == 66) {
                        this.appid = input.readString();
                    }
                    else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
                else {
                    this.channel = input.readString();
                }
            }
            else {
                this.appVer = input.readString();
            }
        }
    }
}
