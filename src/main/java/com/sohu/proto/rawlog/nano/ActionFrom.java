/*
 * Holds three small integer codes as a protobuf nano message and converts them to and from wire
 * bytes. writeTo and computeSerializedSize walk the fields in field-number order (recSource,
 * pageSource, certSource) and skip every zero value, so the two must stay in step. mergeFrom reads
 * tags until the input ends and keeps only codes from each field's fixed set. clear resets every
 * field and the cached size, and the constructor calls it so a new message starts at defaults.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ActionFrom extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock; volatile lets the
     * unsynchronized first check see a fully published array.
     */
    private static volatile ActionFrom[] _emptyArray;
    public int certSource;
    public int pageSource;
    public int recSource;

    public ActionFrom() {
        clear();
    }

    public static ActionFrom[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ActionFrom[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses into a fresh message, so any field absent from the data stays zero.
     */
    public static ActionFrom parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActionFrom(), data);
    }

    public ActionFrom clear() {
        this.recSource = 0;
        this.pageSource = 0;
        this.certSource = 0;
        // -1 marks the cached size as stale so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int recSource = this.recSource;
        if (recSource != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, recSource);
        }
        int pageSource = this.pageSource;
        if (pageSource != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, pageSource);
        }
        int certSource = this.certSource;
        // A zero field is not written, so its size is not counted either; e.g. only pageSource = 5
        // gives one tag byte plus one varint byte, 2 bytes in total.
        return certSource != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(3, certSource) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int recSource = this.recSource;
        if (recSource != 0) {
            output.writeInt32(1, recSource);
        }
        int pageSource = this.pageSource;
        if (pageSource != 0) {
            output.writeInt32(2, pageSource);
        }
        int certSource = this.certSource;
        if (certSource != 0) {
            output.writeInt32(3, certSource);
        }
        // Unknown fields kept by the base class are written after the known ones.
        super.writeTo(output);
    }

    public static ActionFrom parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActionFrom().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public ActionFrom mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of the input, which ends the merge.
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with varint wire type (1 << 3 | 0); a value outside 0 to 2 is read
            // but dropped, leaving recSource unchanged.
            if (tag == 8) {
                int value = input.readInt32();
                if (value == 0 || value == 1 || value == 2) {
                    this.recSource = value;
                }
            } else if (tag == 16) {
                int value = input.readInt32();
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        this.pageSource = value;
                        break;
                }
            } else if (tag == 24) {
                // Tag 24 is field 3; codes above 3 or below 0 are discarded the same way.
                int value = input.readInt32();
                if (value == 0 || value == 1 || value == 2 || value == 3) {
                    this.certSource = value;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // parseUnknownField returns false on an end-group tag, which ends this message;
                // other unknown fields are skipped and the loop continues.
                return this;
            }
        }
    }
}
