/*
 * Protobuf-nano message with a single int32 field, reviewAttitude, stored as field 1. Zero is the
 * default and is never written, so an instance left at 0 serializes to no bytes. Parsing accepts
 * only values 0 to 3 for the field.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserReview extends MessageNano
{
    /**
     * Shared zero-length array for emptyArray(), published through volatile double-checked
     * locking.
     */
    private static volatile UserReview[] _emptyArray = null;

    public int reviewAttitude;

    public UserReview()
    {
        clear();
    }

    public static UserReview[] emptyArray()
    {
        if (_emptyArray == null)
        {
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                {
                    _emptyArray = new UserReview[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserReview parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new UserReview(), data);
    }

    public UserReview clear()
    {
        this.reviewAttitude = 0;
        // -1 forces the serialized size to be recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize()
    {
        int i = super.computeSerializedSize();
        int j = this.reviewAttitude;
        // Zero is omitted as the default; a value such as 2 adds 1 tag byte plus 1 varint byte.
        if (j != 0)
        {
            i += CodedOutputByteBufferNano.computeInt32Size(1, j);
        }
        return i;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException
    {
        int i = this.reviewAttitude;
        if (i != 0)
        {
            output.writeInt32(1, i);
        }
        super.writeTo(output);
    }

    public static UserReview parseFrom(CodedInputByteBufferNano input) throws IOException
    {
        return new UserReview().mergeFrom(input);
    }

    @Override
    public UserReview mergeFrom(CodedInputByteBufferNano input) throws IOException
    {
        while (true)
        {
            int i = input.readTag();
            if (i == 0)
            {
                return this;
            }
            // Tag 8 is field 1 with the varint wire type (1 << 3 | 0); any other tag is skipped,
            // and a false return from parseUnknownField ends parsing.
            if (i != 8)
            {
                if (!WireFormatNano.parseUnknownField(input, i))
                {
                    return this;
                }
            }
            else
            {
                i = input.readInt32();
                // Values outside 0 to 3 are read and discarded, leaving the previous value in
                // place; for example, reading 7 keeps whatever reviewAttitude already held.
                if ((i == 0) || (i == 1) || (i == 2) || (i == 3))
                {
                    this.reviewAttitude = i;
                }
            }
        }
    }
}
