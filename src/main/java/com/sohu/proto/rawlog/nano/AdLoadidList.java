/*
 * Pairs an int32 position (field 1) with a string adLoadid (field 2) as a protobuf nano message.
 * Both are written only when non-default, position first, and computeSerializedSize uses the same
 * checks so its total matches writeTo. mergeFrom accepts any value for either field, and the last
 * occurrence in the input wins.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AdLoadidList extends MessageNano {
    /**
     * Shared zero-length array, initialized once under the library lock and published through the
     * volatile field.
     */
    private static volatile AdLoadidList[] _emptyArray;
    public String adLoadid;
    public int position;

    public AdLoadidList() {
        clear();
    }

    public static AdLoadidList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AdLoadidList[0];
                }
            }
        }
        return _emptyArray;
    }

    public static AdLoadidList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses into a fresh message, so a field missing from the data stays at 0 or "".
        return MessageNano.mergeFrom(new AdLoadidList(), data);
    }

    public AdLoadidList clear() {
        this.position = 0;
        this.adLoadid = "";
        // -1 forces the serialized size to be recomputed on the next query.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int position = this.position;
        if (position != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, position);
        }
        String adLoadid = this.adLoadid;
        // A null or empty adLoadid adds nothing; e.g. position = 3 and adLoadid "ab" give (1 + 1)
        // + (1 + 1 + 2) = 6 bytes.
        return (adLoadid == null || adLoadid.equals("")) ? size : size + CodedOutputByteBufferNano.computeStringSize(2, this.adLoadid);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int position = this.position;
        if (position != 0) {
            output.writeInt32(1, position);
        }
        String adLoadid = this.adLoadid;
        if (adLoadid != null && !adLoadid.equals("")) {
            output.writeString(2, this.adLoadid);
        }
        // Unknown fields held by the base class are written last.
        super.writeTo(output);
    }

    public static AdLoadidList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AdLoadidList().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public AdLoadidList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A zero tag marks the end of the input.
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; tag 18 is field 2, length-delimited (2 << 3 | 2).
            if (tag == 8) {
                this.position = input.readInt32();
            } else if (tag == 18) {
                this.adLoadid = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // parseUnknownField returns false on an end-group tag, ending this message; any
                // other unknown field is skipped.
                return this;
            }
        }
    }
}
