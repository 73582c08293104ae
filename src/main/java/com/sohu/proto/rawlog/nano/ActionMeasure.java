/*
 * Carries six int32 measurements and one flag as a protobuf nano message, numbered 1 to 7 in the
 * order loadingTime, lingeringTime, percentage, responseTime, stayingTime, playingTime, slide.
 * Serialization writes fields in that order and omits zeros and a false flag, with
 * computeSerializedSize mirroring writeTo so the computed size matches the bytes written.
 * mergeFrom stores any int32 for each numeric field without range checks, and when a field repeats
 * in the input the last occurrence wins.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ActionMeasure extends MessageNano {
    /**
     * Shared zero-length array built lazily with double-checked locking; volatile makes the
     * unlocked null check see the finished array.
     */
    private static volatile ActionMeasure[] _emptyArray;
    public int lingeringTime;
    public int loadingTime;
    public int percentage;
    public int playingTime;
    public int responseTime;
    public boolean slide;
    public int stayingTime;

    public ActionMeasure() {
        clear();
    }

    public static ActionMeasure[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ActionMeasure[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ActionMeasure parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses into a fresh message, so any field missing from the data keeps its zero or false
        // default.
        return MessageNano.mergeFrom(new ActionMeasure(), data);
    }

    public ActionMeasure clear() {
        this.loadingTime = 0;
        this.lingeringTime = 0;
        this.percentage = 0;
        this.responseTime = 0;
        this.stayingTime = 0;
        this.playingTime = 0;
        this.slide = false;
        // -1 means no size is cached, forcing computeSerializedSize on the next size query.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int loadingTime = this.loadingTime;
        if (loadingTime != 0) {
            // computeInt32Size counts the tag plus the varint, and a negative int32 is
            // sign-extended to ten bytes, so e.g. loadingTime = -1 adds 1 + 10 = 11 bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, loadingTime);
        }
        int lingeringTime = this.lingeringTime;
        if (lingeringTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, lingeringTime);
        }
        int percentage = this.percentage;
        if (percentage != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, percentage);
        }
        int responseTime = this.responseTime;
        if (responseTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, responseTime);
        }
        int stayingTime = this.stayingTime;
        if (stayingTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, stayingTime);
        }
        int playingTime = this.playingTime;
        if (playingTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, playingTime);
        }
        // A true flag costs one tag byte plus one value byte, so slide = true adds 2; false adds
        // nothing because it is never written.
        return this.slide ? size + CodedOutputByteBufferNano.computeBoolSize(7, this.slide) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int loadingTime = this.loadingTime;
        if (loadingTime != 0) {
            output.writeInt32(1, loadingTime);
        }
        int lingeringTime = this.lingeringTime;
        if (lingeringTime != 0) {
            output.writeInt32(2, lingeringTime);
        }
        int percentage = this.percentage;
        if (percentage != 0) {
            output.writeInt32(3, percentage);
        }
        int responseTime = this.responseTime;
        if (responseTime != 0) {
            output.writeInt32(4, responseTime);
        }
        int stayingTime = this.stayingTime;
        if (stayingTime != 0) {
            output.writeInt32(5, stayingTime);
        }
        int playingTime = this.playingTime;
        if (playingTime != 0) {
            output.writeInt32(6, playingTime);
        }
        boolean slide = this.slide;
        if (slide) {
            output.writeBool(7, slide);
        }
        // Unknown fields retained by the base class follow the known ones.
        super.writeTo(output);
    }

    public static ActionMeasure parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActionMeasure().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public ActionMeasure mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A zero tag means the input is exhausted.
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number times 8 with wire type 0, so tags 8 through 56 map to
            // fields 1 through 7.
            if (tag == 8) {
                this.loadingTime = input.readInt32();
            } else if (tag == 16) {
                this.lingeringTime = input.readInt32();
            } else if (tag == 24) {
                this.percentage = input.readInt32();
            } else if (tag == 32) {
                this.responseTime = input.readInt32();
            } else if (tag == 40) {
                this.stayingTime = input.readInt32();
            } else if (tag == 48) {
                this.playingTime = input.readInt32();
            } else if (tag == 56) {
                // Any nonzero varint reads as true.
                this.slide = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // False from parseUnknownField signals an end-group tag and stops this message;
                // other unknown fields are skipped.
                return this;
            }
        }
    }
}
