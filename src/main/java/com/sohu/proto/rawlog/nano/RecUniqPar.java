/*
 * Holds the parameters of one recommendation request as a protobuf-nano message with eleven
 * fields, and converts them to and from the protobuf wire format. clear() sets every field to its
 * default, and both computeSerializedSize and writeTo skip fields still at that default, so an
 * all-default message adds nothing beyond what the base class counts. writeTo emits fields in
 * field-number order, which is the same order in which computeSerializedSize sums their sizes.
 * mergeFrom reads tags until the input ends. It overwrites scalar fields and appends to the three
 * string arrays. It leaves reqType and refreshType unchanged when an incoming value is outside
 * their accepted sets.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RecUniqPar extends MessageNano {

    /**
     * Zero-length array shared through emptyArray(); it is volatile so that the double-checked
     * initialisation there publishes a fully built array to other threads.
     */
    private static volatile RecUniqPar[] _emptyArray;
    public int maxCount;
    /**
     * 对应最后刷新时间
     */
    public String lastReqTime;
    /**
     * 判重对象，用于重复推荐过滤
     */
    public String[] recContentId;
    /**
     * Fields 4 through 9 follow. When parsed, reqType (field 7) only accepts 0–4 and refreshType
     * (field 8) only accepts 0–2, while writeTo writes whatever non-zero value is set.
     */
    public int pageNum;
    public boolean isDebug;
    public String exts;
    public int reqType;
    public int refreshType;
    public int recChannel;
    /**
     * Fields 10 and 11: like recContentId (field 3), each element is written as its own
     * length-delimited entry, and null elements are skipped.
     */
    public String[] recDetail;
    public String[] recOnly;

    /**
     * Starts from defaults via clear(), so the arrays are the shared empty arrays rather than
     * null.
     */
    public RecUniqPar() {
        clear();
    }

    /**
     * Returns one zero-length array reused by every caller, built on first use under the library's
     * lazy-init lock.
     */
    public static RecUniqPar[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an array.
                if (_emptyArray == null) {
                    _emptyArray = new RecUniqPar[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RecUniqPar parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Fills a fresh instance from the whole byte array; malformed bytes surface as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new RecUniqPar(), data);
    }

    /**
     * Resets every field to its protobuf default and returns this so calls can be chained. The
     * string arrays point at the library's empty array, which has length zero, so elements are
     * added by assigning a new array.
     */
    public RecUniqPar clear() {
        maxCount = 0;
        lastReqTime = "";
        recContentId = WireFormatNano.EMPTY_STRING_ARRAY;
        pageNum = 0;
        isDebug = false;
        exts = "";
        reqType = 0;
        refreshType = 0;
        recChannel = 0;
        recDetail = WireFormatNano.EMPTY_STRING_ARRAY;
        recOnly = WireFormatNano.EMPTY_STRING_ARRAY;
        // -1 marks the cached size as stale, so the next size query recomputes it instead of
        // reusing a value from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Each non-default field adds its tag plus its payload; for example, maxCount = 300 adds 1
        // tag byte and 2 varint bytes, 3 in all.
        int size = super.computeSerializedSize();
        if (this.maxCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.maxCount);
        }
        if (this.lastReqTime != null && !this.lastReqTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.lastReqTime);
        }
        // Repeated strings are summed element by element. Each non-null element costs its length
        // prefix plus its UTF-8 bytes, and one tag byte is added per counted element because tag
        // 26 fits in a single varint byte. For {"ab", null, "c"}, dataSize = 3 + 2 = 5 and
        // dataCount = 2, for 7 bytes in total.
        if (this.recContentId != null && this.recContentId.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.recContentId.length; i++) {
                String element = this.recContentId[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        if (this.pageNum != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.pageNum);
        }
        if (this.isDebug) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.isDebug);
        }
        if (this.exts != null && !this.exts.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.exts);
        }
        if (this.reqType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.reqType);
        }
        if (this.refreshType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.refreshType);
        }
        if (this.recChannel != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.recChannel);
        }
        // Uses the same counting as recContentId; tags 82 and 90 are also below 128, so each costs
        // one byte.
        if (this.recDetail != null && this.recDetail.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.recDetail.length; i++) {
                String element = this.recDetail[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        if (this.recOnly != null && this.recOnly.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.recOnly.length; i++) {
                String element = this.recOnly[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Write order and skip conditions must match computeSerializedSize, or the byte count it
        // reports would disagree with what is actually written here.
        if (this.maxCount != 0) {
            output.writeInt32(1, this.maxCount);
        }
        if (this.lastReqTime != null && !this.lastReqTime.equals("")) {
            output.writeString(2, this.lastReqTime);
        }
        // Each non-null element becomes its own tag-3 entry; nulls are dropped, so a round trip
        // does not keep their positions.
        if (this.recContentId != null && this.recContentId.length > 0) {
            for (int i = 0; i < this.recContentId.length; i++) {
                String element = this.recContentId[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        if (this.pageNum != 0) {
            output.writeInt32(4, this.pageNum);
        }
        if (this.isDebug) {
            output.writeBool(5, this.isDebug);
        }
        if (this.exts != null && !this.exts.equals("")) {
            output.writeString(6, this.exts);
        }
        if (this.reqType != 0) {
            output.writeInt32(7, this.reqType);
        }
        if (this.refreshType != 0) {
            output.writeInt32(8, this.refreshType);
        }
        if (this.recChannel != 0) {
            output.writeInt32(9, this.recChannel);
        }
        if (this.recDetail != null && this.recDetail.length > 0) {
            for (int i = 0; i < this.recDetail.length; i++) {
                String element = this.recDetail[i];
                if (element != null) {
                    output.writeString(10, element);
                }
            }
        }
        if (this.recOnly != null && this.recOnly.length > 0) {
            for (int i = 0; i < this.recOnly.length; i++) {
                String element = this.recOnly[i];
                if (element != null) {
                    output.writeString(11, element);
                }
            }
        }
        // Base-class output goes after the declared fields.
        super.writeTo(output);
    }

    /**
     * Reads from an already-open stream until the input ends or parseUnknownField stops it.
     */
    public static RecUniqPar parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RecUniqPar().mergeFrom(input);
    }

    @Override
    public RecUniqPar mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag is the field number shifted left 3 bits, OR'd with the wire type: 8 is field 1
        // as a varint, 18 is field 2 length-delimited and 26 is field 3 length-delimited. A tag of
        // 0 means there is no more input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.maxCount = input.readInt32();
                    break;
                }
                case 18: {
                    this.lastReqTime = input.readString();
                    break;
                }
                case 26: {
                    // Counts how many tag-26 entries follow in a row, starting with this one.
                    // Appending starts at i, so elements from an earlier merge are kept. For
                    // example, with 2 existing elements and three new entries, newArray has length
                    // 5 and indices 2–4 are filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.recContentId == null ? 0 : this.recContentId.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.recContentId, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by another input.readTag() call, the same
                    // call that yields tags above. The last element is read after the loop, so
                    // nothing is consumed past it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.recContentId = newArray;
                    break;
                }
                case 32: {
                    this.pageNum = input.readInt32();
                    break;
                }
                case 40: {
                    this.isDebug = input.readBool();
                    break;
                }
                case 50: {
                    this.exts = input.readString();
                    break;
                }
                case 56: {
                    int value = input.readInt32();
                    // Values outside 0–4 are dropped without error, and reqType keeps whatever it
                    // held before.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.reqType = value;
                            break;
                    }
                    break;
                }
                case 64: {
                    int value = input.readInt32();
                    // Only 0, 1 and 2 are stored; any other value is read and discarded.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.refreshType = value;
                            break;
                    }
                    break;
                }
                case 72: {
                    this.recChannel = input.readInt32();
                    break;
                }
                case 82: {
                    // Same appending pattern as recContentId, for field 10 (tag 82); tag 90 below
                    // does the same for field 11.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int i = this.recDetail == null ? 0 : this.recDetail.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.recDetail, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.recDetail = newArray;
                    break;
                }
                case 90: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                    int i = this.recOnly == null ? 0 : this.recOnly.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.recOnly, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.recOnly = newArray;
                    break;
                }
                default: {
                    // Tags not listed here go to WireFormatNano.parseUnknownField. A false result stops parsing
                    // and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
