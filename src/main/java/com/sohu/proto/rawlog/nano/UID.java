/*
 * Holds a set of device and account identifiers as a protobuf-nano message of fifteen optional
 * string fields and converts it to and from the protobuf wire format. clear() resets every field
 * to the empty string and marks the cached size unknown. computeSerializedSize() and writeTo()
 * walk the fields in field-number order 1 to 15 and skip any that are null or empty, so the two
 * must stay in step for the size cached by MessageNano to match the bytes written. mergeFrom()
 * reads tags until the input ends, overwriting fields in place.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UID extends MessageNano
{
    /**
     * Shared zero-length array handed out by emptyArray() and created lazily once; volatile so the
     * double-checked locking below publishes a fully built array to other threads.
     */
    private static volatile UID[] _emptyArray = null;

    public String acid;

    public String adid;

    public String androidID;

    public String cid;

    public String did;

    public String idfa;

    public String idfv;

    public String imei;

    public String imsi;

    public String mac;

    public String oaid;

    public String openUDID;

    public String passport;

    public String phoneNumber;

    public String uuid;

    /**
     * Starts every field as "" rather than null, so a fresh instance serializes to zero bytes.
     */
    public UID()
    {
        clear();
    }

    public static UID[] emptyArray()
    {
        // The unlocked read avoids taking the lock once the array exists; the second check under
        // the shared nano lock keeps two racing threads from each creating an array.
        if (_emptyArray == null)
        {
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                {
                    _emptyArray = new UID[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Decodes a whole byte array into a new instance; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static UID parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new UID(), data);
    }

    /**
     * Resets to defaults and returns this for chaining; "" is used instead of null, and writeTo
     * treats both as absent.
     */
    public UID clear()
    {
        this.did = "";
        this.passport = "";
        this.idfa = "";
        this.idfv = "";
        this.openUDID = "";
        this.imei = "";
        this.imsi = "";
        this.mac = "";
        this.androidID = "";
        this.phoneNumber = "";
        this.cid = "";
        this.adid = "";
        this.acid = "";
        this.uuid = "";
        this.oaid = "";
        // -1 marks the cached size as unknown, so the next getSerializedSize() recomputes it after
        // the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize()
    {
        // Starts from the base-class size, then adds tag, length prefix and UTF-8 bytes for each
        // non-empty field; for example a did of "abc" adds 1 tag byte + 1 length byte + 3 data
        // bytes = 5.
        int i = super.computeSerializedSize();
        String str = this.did;
        // Null and "" both count as unset and take no bytes; this test must match the one in
        // writeTo or the computed size disagrees with what is written.
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(1, this.did);
        }
        str = this.passport;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(2, this.passport);
        }
        str = this.idfa;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(3, this.idfa);
        }
        str = this.idfv;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(4, this.idfv);
        }
        str = this.openUDID;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(5, this.openUDID);
        }
        str = this.imei;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(6, this.imei);
        }
        str = this.imsi;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(7, this.imsi);
        }
        str = this.mac;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(8, this.mac);
        }
        str = this.androidID;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(9, this.androidID);
        }
        str = this.phoneNumber;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(10, this.phoneNumber);
        }
        str = this.cid;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(11, this.cid);
        }
        str = this.adid;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(12, this.adid);
        }
        str = this.acid;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(13, this.acid);
        }
        str = this.uuid;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(14, this.uuid);
        }
        str = this.oaid;
        if ((str != null) && (!str.equals("")))
        {
            i += CodedOutputByteBufferNano.computeStringSize(15, this.oaid);
        }
        return i;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException
    {
        // Each set field is written as its tag plus length-delimited UTF-8, in ascending field
        // number, with the same null/empty skip used when computing the size.
        String str = this.did;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(1, this.did);
        }
        str = this.passport;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(2, this.passport);
        }
        str = this.idfa;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(3, this.idfa);
        }
        str = this.idfv;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(4, this.idfv);
        }
        str = this.openUDID;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(5, this.openUDID);
        }
        str = this.imei;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(6, this.imei);
        }
        str = this.imsi;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(7, this.imsi);
        }
        str = this.mac;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(8, this.mac);
        }
        str = this.androidID;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(9, this.androidID);
        }
        str = this.phoneNumber;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(10, this.phoneNumber);
        }
        str = this.cid;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(11, this.cid);
        }
        str = this.adid;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(12, this.adid);
        }
        str = this.acid;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(13, this.acid);
        }
        str = this.uuid;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(14, this.uuid);
        }
        str = this.oaid;
        if ((str != null) && (!str.equals("")))
        {
            output.writeString(15, this.oaid);
        }
        // Base-class content is written last, after all fifteen fields.
        super.writeTo(output);
    }

    /**
     * Parses from a stream into a fresh instance, reading until the stream ends or a zero tag
     * appears.
     */
    public static UID parseFrom(CodedInputByteBufferNano input) throws IOException
    {
        return new UID().mergeFrom(input);
    }

    @Override
    public UID mergeFrom(CodedInputByteBufferNano input) throws IOException
    {
        while (true)
        {
            // Each tag is (field number << 3) | wire type, and every field here is
            // length-delimited (type 2), so field 1 arrives as 10, field 2 as 18, and so on up to
            // field 15 as 122.
            int i = input.readTag();
            switch (i)
            {
                // Unknown tags are skipped by parseUnknownField; when it returns false, control
                // falls through into case 0 and parsing stops.
                default:
                    if (WireFormatNano.parseUnknownField(input, i))
                    {
                        continue;
                    }
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                case 10:
                    this.did = input.readString();
                    break;
                case 18:
                    this.passport = input.readString();
                    break;
                case 26:
                    this.idfa = input.readString();
                    break;
                case 34:
                    this.idfv = input.readString();
                    break;
                case 42:
                    this.openUDID = input.readString();
                    break;
                case 50:
                    this.imei = input.readString();
                    break;
                case 58:
                    this.imsi = input.readString();
                    break;
                case 66:
                    this.mac = input.readString();
                    break;
                case 74:
                    this.androidID = input.readString();
                    break;
                case 82:
                    this.phoneNumber = input.readString();
                    break;
                case 90:
                    this.cid = input.readString();
                    break;
                case 98:
                    this.adid = input.readString();
                    break;
                case 106:
                    this.acid = input.readString();
                    break;
                case 114:
                    this.uuid = input.readString();
                    break;
                case 122:
                    this.oaid = input.readString();
                    break;
            }
        }
    }
}
