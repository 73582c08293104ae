/*
 * Carries twelve strings, three ints and a repeated string list as a protobuf nano message, with
 * the single fields numbered 1 to 15 and wifiList as field 16. clear sets the defaults: zero ints,
 * empty strings and a shared empty array. computeSerializedSize and writeTo apply the same skip
 * rules (zero ints, null or empty strings, null list elements), so the size they compute matches
 * the bytes written. mergeFrom overwrites single fields, appends list entries to any already
 * present, and drops signal and clientCode values outside their accepted ranges.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Network extends MessageNano {

















    /**
     * Field 1; mergeFrom keeps only 0 through 5 and leaves the field unchanged for any other value
     * read, while writeTo sends whatever is set.
     */
    public int signal;

    public String carrier;

    public String ip;

    public String ssid;

    public String bssid;

    public String mcc;

    public String mnc;

    public String lac;

    public String cellid;

    public String serverIp;

    public String dnscacheIp;

    public String host;

    public String resource;

    /**
     * Field 14; unlike clientCode, any int value read is accepted.
     */
    public int serverCode;

    /**
     * Field 15; mergeFrom keeps only 0, 1 and 2.
     */
    public int clientCode;

    /**
     * Field 16, one entry per element; not null after clear, and null elements are skipped on
     * write.
     */
    public String[] wifiList;

    public Network() {
        clear();
    }

    /**
     * Strings reset to "" rather than null and wifiList to the shared empty array; cachedSize = -1
     * discards a size cached before the change.
     */
    public Network clear() {
        signal = 0;

        carrier = "";

        ip = "";

        ssid = "";

        bssid = "";

        mcc = "";

        mnc = "";

        lac = "";

        cellid = "";

        serverIp = "";

        dnscacheIp = "";

        host = "";

        resource = "";

        serverCode = 0;

        clientCode = 0;

        wifiList = WireFormatNano.EMPTY_STRING_ARRAY;

        cachedSize = -1;

        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (signal != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, signal);
        }

        // Null and "" are both omitted, so a reader gets "" in either case; the size covers tag,
        // length varint and UTF-8 bytes, e.g. "abc" costs 1 + 1 + 3 = 5 bytes.
        if (carrier != null && !carrier.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, carrier);
        }

        if (ip != null && !ip.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, ip);
        }

        if (ssid != null && !ssid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, ssid);
        }

        if (bssid != null && !bssid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, bssid);
        }

        if (mcc != null && !mcc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, mcc);
        }

        if (mnc != null && !mnc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, mnc);
        }

        if (lac != null && !lac.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, lac);
        }

        if (cellid != null && !cellid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, cellid);
        }

        if (serverIp != null && !serverIp.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, serverIp);
        }

        if (dnscacheIp != null && !dnscacheIp.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, dnscacheIp);
        }

        if (host != null && !host.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, host);
        }

        if (resource != null && !resource.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, resource);
        }

        // A negative serverCode costs 11 bytes, since int32 negatives are sign-extended to a
        // 10-byte varint.
        if (serverCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, serverCode);
        }

        if (clientCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, clientCode);
        }

        // Each non-null element costs its length-prefixed UTF-8 bytes plus its own tag; field 16
        // with wire type 2 gives tag 130, which needs two varint bytes, hence 2 * dataCount; e.g.
        // {"a", null, "bc"} gives dataSize 2 + 3 = 5, dataCount 2, total 9.
        if (wifiList != null && wifiList.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < wifiList.length; i++) {
                String element = wifiList[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 2 * dataCount;
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Same field order and skip checks as computeSerializedSize, so the written length matches
        // the computed size.
        if (signal != 0) {
            output.writeInt32(1, signal);
        }

        if (carrier != null && !carrier.equals("")) {
            output.writeString(2, carrier);
        }

        if (ip != null && !ip.equals("")) {
            output.writeString(3, ip);
        }

        if (ssid != null && !ssid.equals("")) {
            output.writeString(4, ssid);
        }

        if (bssid != null && !bssid.equals("")) {
            output.writeString(5, bssid);
        }

        if (mcc != null && !mcc.equals("")) {
            output.writeString(6, mcc);
        }

        if (mnc != null && !mnc.equals("")) {
            output.writeString(7, mnc);
        }

        if (lac != null && !lac.equals("")) {
            output.writeString(8, lac);
        }

        if (cellid != null && !cellid.equals("")) {
            output.writeString(9, cellid);
        }

        if (serverIp != null && !serverIp.equals("")) {
            output.writeString(10, serverIp);
        }

        if (dnscacheIp != null && !dnscacheIp.equals("")) {
            output.writeString(11, dnscacheIp);
        }

        if (host != null && !host.equals("")) {
            output.writeString(12, host);
        }

        if (resource != null && !resource.equals("")) {
            output.writeString(13, resource);
        }

        if (serverCode != 0) {
            output.writeInt32(14, serverCode);
        }

        if (clientCode != 0) {
            output.writeInt32(15, clientCode);
        }

        // Elements are written unpacked, each as its own field 16 entry, matching the per-element
        // tag counted in computeSerializedSize.
        if (wifiList != null && wifiList.length > 0) {
            for (int i = 0; i < wifiList.length; i++) {
                String element = wifiList[i];
                if (element != null) {
                    output.writeString(16, element);
                }
            }
        }

        super.writeTo(output);
    }

    @Override
    public Network mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags are field number shifted left by 3 plus wire type: strings use type 2 (field 2
            // is 18, field 13 is 106), ints use type 0 (field 14 is 112, field 15 is 120).
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                        int value = input.readInt32();
                        // A value outside 0 to 5 is consumed and discarded, so signal keeps its
                        // previous value.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.signal = value;
                                break;
                        }
                        break;
                    }
                case 18: {
                    this.carrier = input.readString();
                    break;
                }
                case 26: {
                    this.ip = input.readString();
                    break;
                }
                case 34: {
                    this.ssid = input.readString();
                    break;
                }
                case 42: {
                    this.bssid = input.readString();
                    break;
                }
                case 50: {
                    this.mcc = input.readString();
                    break;
                }
                case 58: {
                    this.mnc = input.readString();
                    break;
                }
                case 66: {
                    this.lac = input.readString();
                    break;
                }
                case 74: {
                    this.cellid = input.readString();
                    break;
                }
                case 82: {
                    this.serverIp = input.readString();
                    break;
                }
                case 90: {
                    this.dnscacheIp = input.readString();
                    break;
                }
                case 98: {
                    this.host = input.readString();
                    break;
                }
                case 106: {
                    this.resource = input.readString();
                    break;
                }
                case 112: {
                    this.serverCode = input.readInt32();
                    break;
                }
                case 120: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.clientCode = value;
                                break;
                        }
                        break;
                    }
                case 130: {
                        // Counts how many tag-130 entries follow back to back from here and then
                        // rewinds the input, so the array grows once per run; e.g. 2 existing
                        // entries and a run of 3 give length 5, the loop fills indexes 2 and 3 and
                        // the final read fills index 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        // Existing entries are kept and new ones appended, so merging twice
                        // concatenates the lists.
                        int i = this.wifiList == null ? 0 : this.wifiList.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.wifiList, 0, newArray, 0, i);
                        }
                        // input.readTag() is called between consecutive elements but not after the last
                        // one, so the next call is left to the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }

                        newArray[i] = input.readString();
                        this.wifiList = newArray;
                        break;
                    }
                default: {
                        // Unknown fields are skipped, not kept; false means an end-group tag,
                        // which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
            }
        }
    }

    private static volatile Network[] _emptyArray;
    /**
     * Double-checked locking on the volatile field gives every caller the same zero-length array.
     */
    public static Network[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Network[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Network parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Malformed or truncated bytes surface as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new Network(), data);
    }

    public static Network parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new Network().mergeFrom(input);
    }
}
