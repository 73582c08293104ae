/*
 * Describes an activity as a protobuf nano message with two strings, activityId and showId (fields
 * 1 and 4), and two int32 codes, actType and actPosition (fields 2 and 3). Strings default to ""
 * and are left out when null or empty; codes are left out when zero, and computeSerializedSize
 * applies the same checks as writeTo. mergeFrom keeps a code only when it belongs to that field's
 * fixed set and otherwise leaves the field as it was.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Activity extends MessageNano {
    /**
     * Lazily created shared empty array; the volatile field plus the second null check inside the
     * lock ensure only one array is built.
     */
    private static volatile Activity[] _emptyArray;
    public String activityId;
    public int actPosition;
    public int actType;
    public String showId;

    public Activity() {
        clear();
    }

    public static Activity[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Activity[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses into a fresh message, so absent strings stay "" and absent codes stay 0.
     */
    public static Activity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Activity(), data);
    }

    public Activity clear() {
        this.activityId = "";
        this.actType = 0;
        this.actPosition = 0;
        this.showId = "";
        // -1 invalidates any cached serialized size.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        String activityId = this.activityId;
        // The null check means a field set to null is simply omitted rather than passed to the
        // size and write helpers.
        if (activityId != null && !activityId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.activityId);
        }
        int actType = this.actType;
        if (actType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, actType);
        }
        int actPosition = this.actPosition;
        if (actPosition != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, actPosition);
        }
        String showId = this.showId;
        // A string costs a tag byte, a length varint and its UTF-8 bytes; e.g. a 3-character ASCII
        // showId adds 1 + 1 + 3 = 5 bytes.
        return (showId == null || showId.equals("")) ? size : size + CodedOutputByteBufferNano.computeStringSize(4, this.showId);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        String activityId = this.activityId;
        if (activityId != null && !activityId.equals("")) {
            output.writeString(1, this.activityId);
        }
        int actType = this.actType;
        if (actType != 0) {
            output.writeInt32(2, actType);
        }
        int actPosition = this.actPosition;
        if (actPosition != 0) {
            output.writeInt32(3, actPosition);
        }
        String showId = this.showId;
        if (showId != null && !showId.equals("")) {
            output.writeString(4, this.showId);
        }
        // Retained unknown fields are appended after the known ones.
        super.writeTo(output);
    }

    public static Activity parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Activity().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public Activity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag gives 0 once the input is exhausted.
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2).
            if (tag == 10) {
                this.activityId = input.readString();
            } else if (tag == 16) {
                // Tag 16 is field 2; codes outside 0 to 3 are consumed and discarded.
                int value = input.readInt32();
                if (value == 0 || value == 1 || value == 2 || value == 3) {
                    this.actType = value;
                }
            } else if (tag == 24) {
                // Tag 24 is field 3; only 0 and 100000 through 100006 are kept, so e.g. 100007 is
                // read and ignored and actPosition keeps its earlier value.
                int value = input.readInt32();
                if (value == 0 || value == 100000 || value == 100001 || value == 100002 || value == 100003 || value == 100004 || value == 100005 || value == 100006) {
                    this.actPosition = value;
                }
            } else if (tag == 34) {
                // Tag 34 is field 4, length-delimited (4 << 3 | 2).
                this.showId = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // An end-group tag makes parseUnknownField return false and ends the merge; other
                // unknown tags are skipped.
                return this;
            }
        }
    }
}
