/*
 * Holds a report's reasons as a protobuf-nano message: a repeated enum of predefined reason codes
 * (field 1) and a free-text reason (field 2). writeTo emits each code as its own unpacked tag-8
 * entry, and computeSerializedSize counts one tag byte plus the varint size for each code.
 * mergeFrom accepts field 1 both unpacked (tag 8) and packed (tag 10). In either form it keeps
 * only codes 0–17 and appends them to any codes already held, while the free-text field is
 * overwritten.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReportReason extends MessageNano {

    /**
     * Zero-length array shared through emptyArray().
     */
    private static volatile ReportReason[] _emptyArray;
    /**
     * After parsing this holds only values in 0–17, though writeTo sends whatever values have been
     * set.
     */
    public int[] predefineReason;
    /**
     * 如果predefineReason中的枚举值结果无法满足用户表达想法，将用户自定义写入这里。
     */
    public String userDefineReason;

    public ReportReason() {
        clear();
    }

    public static ReportReason[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReportReason[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ReportReason parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReportReason(), data);
    }

    public ReportReason clear() {
        // Defaults to the library's shared empty int array, so appending during mergeFrom always
        // builds or adopts a new array.
        predefineReason = WireFormatNano.EMPTY_INT_ARRAY;
        userDefineReason = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Every element is counted, zeros included, because writeTo writes each one, and each
        // carries a one-byte tag 8. Codes 0–17 take one varint byte each, so {3, 17} sizes to 2 +
        // 2 = 4 bytes.
        if (this.predefineReason != null && this.predefineReason.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.predefineReason.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeInt32SizeNoTag(this.predefineReason[i]);
            }
            size += dataSize;
            size += 1 * this.predefineReason.length;
        }
        if (this.userDefineReason != null && !this.userDefineReason.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.userDefineReason);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.predefineReason != null && this.predefineReason.length > 0) {
            for (int i = 0; i < this.predefineReason.length; i++) {
                // Writes in unpacked form, one tag per value, matching the per-element tag byte
                // counted above.
                output.writeInt32(1, this.predefineReason[i]);
            }
        }
        if (this.userDefineReason != null && !this.userDefineReason.equals("")) {
            output.writeString(2, this.userDefineReason);
        }
        super.writeTo(output);
    }

    public static ReportReason parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ReportReason().mergeFrom(input);
    }

    @Override
    public ReportReason mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tag 8 is field 1 as a varint (unpacked), tag 10 is field 1 length-delimited (packed),
        // and tag 18 is field 2.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // arrayLength counts the run of consecutive tag-8 entries; values collects
                    // only accepted codes, with i counting them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = 0;
                    int[] values = new int[arrayLength];
                    for (int j = 0; j < arrayLength; j++) {
                        // Before every value except the first, one input.readTag() call runs, the same
                        // call that yields tags in the outer loop.
                        if (j != 0) {
                            input.readTag();
                        }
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
                                values[i++] = value;
                                break;
                            default:
                                break;
                        }
                    }
                    // If nothing was accepted, the field is left untouched. When the field was
                    // empty and every value passed, the scratch array is used directly. Otherwise
                    // the existing codes and the accepted prefix of values are copied into an
                    // array of exact size. For example, existing {3} with incoming 7, 20, 2 gives
                    // values = {7, 2, 0}, i = 2 and the result {3, 7, 2}.
                    if (i != 0) {
                        int offset = this.predefineReason == null ? 0 : this.predefineReason.length;
                        if (offset == 0 && i == arrayLength) {
                            this.predefineReason = values;
                        } else {
                            int[] newArray = new int[offset + i];
                            if (offset != 0) {
                                System.arraycopy(this.predefineReason, 0, newArray, 0, offset);
                            }
                            System.arraycopy(values, 0, newArray, offset, i);
                            this.predefineReason = newArray;
                        }
                    }
                    break;
                }
                case 10: {
                    // Packed form: the varint length bounds a sub-range through pushLimit, and the
                    // previous limit it returns is restored by popLimit below, after which reading
                    // resumes past the packed bytes.
                    int length = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts accepted codes so the array can be sized exactly.
                    // The position is then rewound and a second pass fills the array. For example,
                    // packed values 1, 18, 5 give arrayLength 2 and append {1, 5}.
                    while (input.getBytesUntilLimit() > 0) {
                        switch (input.readInt32()) {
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
                                arrayLength++;
                                break;
                        }
                    }
                    // With no accepted codes there is no rewind: the first pass has already
                    // consumed the packed bytes, so popLimit still leaves the stream after them.
                    if (arrayLength != 0) {
                        input.rewindToPosition(startPos);
                        int i = this.predefineReason == null ? 0 : this.predefineReason.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.predefineReason, 0, newArray, 0, i);
                        }
                        while (input.getBytesUntilLimit() > 0) {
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
                                    newArray[i++] = value;
                                    break;
                            }
                        }
                        this.predefineReason = newArray;
                    }
                    input.popLimit(length);
                    break;
                }
                case 18: {
                    this.userDefineReason = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
