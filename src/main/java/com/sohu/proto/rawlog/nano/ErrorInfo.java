/*
 * Holds an error record of two fields, an int code and a text message, and converts it to and from
 * the protocol buffer wire format through the nano runtime. The parseFrom methods build a fresh
 * instance, which the constructor has reset with clear(), then fill it through mergeFrom.
 * computeSerializedSize and writeTo must skip the same fields so that the computed size matches
 * the bytes written. A zero code or an empty or null message is never written, so it reads back as
 * the default.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ErrorInfo extends MessageNano {

  /**
   * Shared zero-length array, created once under the library lock; volatile makes the double null
   * check see a fully built array.
   */
  private static volatile ErrorInfo[] _emptyArray;
  public int errorId;
  public String errorMessage;

  public ErrorInfo() {
    clear();
  }

  public static ErrorInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ErrorInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public static ErrorInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ErrorInfo(), data);
  }

  public ErrorInfo clear() {
    errorId = 0;
    this.errorMessage = "";
    // -1 marks the cached serialized size as stale, so the next size query recomputes it after the
    // reset.
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Zero is the default and is left out. For example, errorId 1 costs 2 bytes (tag plus value)
    // and message "abc" costs 5 (tag, length, 3 bytes), 7 in all.
    if (errorId != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, errorId);
    }
    if (this.errorMessage != null && !this.errorMessage.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.errorMessage);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (errorId != 0) {
      output.writeInt32(1, errorId);
    }
    if (this.errorMessage != null && !this.errorMessage.equals("")) {
      output.writeString(2, this.errorMessage);
    }
    super.writeTo(output);
  }

  @Override
  public ErrorInfo mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // Tag 0 means the input is exhausted, so the merged message is returned.
        case 0:
          return this;
        default: {
          // Fields with other tags are skipped; when the library returns false, parsing stops
          // here.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
            int value = input.readInt32();
            // Unknown enum values are skipped.
            switch (value) {
              case 0:
              case 1:
                this.errorId = value;
                break;
              default:
                // Only 0 and 1 are kept; continue moves on to the next tag, so a value such as 5
                // is consumed but errorId keeps its earlier value.
                continue;
            }
            break;
          }
        // 18 is field 2 shifted left by 3 with wire type 2 (length-delimited).
        case 18: {
            this.errorMessage = input.readString();
            break;
          }
      }
    }
  }

  public static ErrorInfo parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new ErrorInfo().mergeFrom(input);
  }
}
