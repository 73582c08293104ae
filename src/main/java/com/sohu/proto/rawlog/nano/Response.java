/*
 * Describes what a report targets as a protobuf-nano message with three fields: an int32 kind
 * (field 1) and two strings (fields 2 and 3). Fields at their default of 0 or the empty string are
 * neither counted nor written. mergeFrom overwrites each field it reads, and it stores reportAbout
 * only when the value is 0 or 1.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Response extends MessageNano {

    private static volatile Response[] _emptyArray;
    public int reportAbout;
    /**
     * 如果需要举报的是评论，填举报评论的id
     * 如果需要举报的是视频，填举报视频的id
     * 如果需要举报的是用户，填举报用户的id
     */
    public String repexpId;
    /**
     * 视评论/视频/用户而定
     */
    public String repexpType;

    public Response() {
        clear();
    }

    public static Response[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Response[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Response parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Response(), data);
    }

    /**
     * Resets every field to its default and marks the cached size stale with -1, so the size is
     * recomputed.
     */
    public Response clear() {
        reportAbout = 0;
        repexpId = "";
        repexpType = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // An unset message sizes to whatever the base class counts. For example, reportAbout = 1
        // and repexpId = "42" add 2 + 4 = 6 bytes: a tag plus a varint, then a tag, a length byte
        // and two characters.
        int size = super.computeSerializedSize();
        if (this.reportAbout != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.reportAbout);
        }
        if (this.repexpId != null && !this.repexpId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.repexpId);
        }
        if (this.repexpType != null && !this.repexpType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.repexpType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Order and conditions match computeSerializedSize, so the number of bytes written equals
        // the computed size.
        if (this.reportAbout != 0) {
            output.writeInt32(1, this.reportAbout);
        }
        if (this.repexpId != null && !this.repexpId.equals("")) {
            output.writeString(2, this.repexpId);
        }
        if (this.repexpType != null && !this.repexpType.equals("")) {
            output.writeString(3, this.repexpType);
        }
        super.writeTo(output);
    }

    public static Response parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Response().mergeFrom(input);
    }

    @Override
    public Response mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 as a varint, and 18 and 26 are fields 2 and 3 length-delimited; 0
            // means the input has ended.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int value = input.readInt32();
                    // Any value other than 0 or 1 is consumed and ignored, leaving reportAbout as
                    // it was.
                    switch (value) {
                        case 0:
                        case 1:
                            this.reportAbout = value;
                            break;
                    }
                    break;
                }
                case 18: {
                    this.repexpId = input.readString();
                    break;
                }
                case 26: {
                    this.repexpType = input.readString();
                    break;
                }
                default: {
                    // Unrecognised tags are passed to WireFormatNano.parseUnknownField. A false result ends
                    // parsing early with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
