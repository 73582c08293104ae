/*
 * Encodes and decodes a nano protocol buffer message made of an enum-like integer in field 1 and
 * seven strings in fields 2 to 8. The constructor clears every field. computeSerializedSize and
 * writeTo agree on which non-default fields to emit and in what order. mergeFrom reads tags until
 * the input ends, overwriting each field with the last value seen. Field 1 accepts only 0 to 28 on
 * input, and other values are dropped.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Click extends MessageNano {
    /**
     * Shared empty array handed out by emptyArray; volatile so other threads see the array fully
     * built after double-checked creation.
     */
    private static volatile Click[] _emptyArray;
    public String clickActa;
    public String clickActb;
    public String clickActc;
    public String clickActd;
    public String clickActe;
    public int clickActele;
    public String clickActext;
    public String clickActid;

    public Click() {
        clear();
    }

    /**
     * Builds the shared empty array at most once under the library-wide lazy init lock and returns
     * the same instance on every later call.
     */
    public static Click[] emptyArray() {
        if (Click._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Click._emptyArray == null) {
                    Click._emptyArray = new Click[0];
                }
            }
        }
        return Click._emptyArray;
    }

    /**
     * Decodes a whole byte array into a new Click; malformed input is reported as
     * InvalidProtocolBufferNanoException.
     */
    public static Click parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Click(), array);
    }

    /**
     * Sets every field to the default that the serializers omit, and sets cachedSize to -1 so the
     * size is recomputed rather than taken from before the reset; returns this.
     */
    public Click clear() {
        this.clickActele = 0;
        this.clickActid = "";
        this.clickActa = "";
        this.clickActb = "";
        this.clickActc = "";
        this.clickActd = "";
        this.clickActe = "";
        this.clickActext = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Each field adds tag plus payload only when it is not at its default, and the conditions
        // mirror writeTo so the count equals the bytes written. Example: clickActid set to "ab"
        // adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.clickActele != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.clickActele);
        }
        if (this.clickActid != null && !this.clickActid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.clickActid);
        }
        if (this.clickActa != null && !this.clickActa.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.clickActa);
        }
        if (this.clickActb != null && !this.clickActb.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.clickActb);
        }
        if (this.clickActc != null && !this.clickActc.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.clickActc);
        }
        if (this.clickActd != null && !this.clickActd.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.clickActd);
        }
        if (this.clickActe != null && !this.clickActe.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.clickActe);
        }
        if (this.clickActext != null && !this.clickActext.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.clickActext);
        }
        return computeSerializedSize;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.clickActele != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.clickActele);
        }
        if (this.clickActid != null && !this.clickActid.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.clickActid);
        }
        if (this.clickActa != null && !this.clickActa.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.clickActa);
        }
        if (this.clickActb != null && !this.clickActb.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.clickActb);
        }
        if (this.clickActc != null && !this.clickActc.equals("")) {
            codedOutputByteBufferNano.writeString(5, this.clickActc);
        }
        if (this.clickActd != null && !this.clickActd.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.clickActd);
        }
        if (this.clickActe != null && !this.clickActe.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.clickActe);
        }
        if (this.clickActext != null && !this.clickActext.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.clickActext);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Stream form of parseFrom: merges into a fresh instance until the stream yields tag 0.
     */
    public static Click parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new Click().mergeFrom(input);
    }

    @Override
    public Click mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 18) {
                    if (tag != 26) {
                        if (tag != 34) {
                            if (tag != 42) {
                                if (tag != 50) {
                                    if (tag != 58) {
                                        if (tag != 66) {
                                            // A false result from WireFormatNano.parseUnknownField ends parsing
                                            // and returns the fields read so far.
                                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                                return this;
                                            }
                                            // Skipped unknown field: go back for the next tag.
                                            continue;
                                        }
                                        else {
                                            this.clickActext = input.readString();
                                        }
                                    }
                                    else {
                                        this.clickActe = input.readString();
                                    }
                                }
                                else {
                                    this.clickActd = input.readString();
                                }
                            }
                            else {
                                this.clickActc = input.readString();
                            }
                        }
                        else {
                            this.clickActb = input.readString();
                        }
                    }
                    else {
                        this.clickActa = input.readString();
                    }
                }
                else {
                    // Each string branch overwrites its field, so when a tag repeats the last
                    // occurrence wins.
                    this.clickActid = input.readString();
                }
            }
            else {
                // Field 1 keeps only values 0 to 28; anything else is consumed and discarded, so
                // clickActele keeps its prior value, and 30 arriving after 4 leaves 4.
                final int value = input.readInt32();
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
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28: {
                        this.clickActele = value;
                        continue;
                    }
                }
            }
        }
    }
}
