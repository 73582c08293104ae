/*
 * Holds a location record, ten text fields and one int, and converts it to and from the protocol
 * buffer wire format through the nano runtime. parseFrom builds a cleared instance and fills it
 * through mergeFrom, where a field seen more than once keeps its last value. computeSerializedSize
 * and writeTo use the same conditions, leaving out null or empty strings and a zero ts, so the
 * size matches the bytes written. Fields are written in field-number order, 1 to 11.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GeoInfo extends MessageNano {

  private static volatile GeoInfo[] _emptyArray;
  public String city;
  public String latitude;
  public String longitude;
  public String accuracy;
  /**
   * The only numeric field (field 5, varint); coordinates and the other values are kept as text.
   */
  public int ts;
  public String aoiCode;
  public String aoiCenterPoint;
  public String aoiId;
  public String aoiName;
  public String baName;
  public String baCenterPoint;

  public GeoInfo() {
    clear();
  }

  public static GeoInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new GeoInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public static GeoInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new GeoInfo(), data);
  }

  /**
   * Called by the constructor; every string becomes empty, not null, so a new instance serializes
   * to zero bytes.
   */
  public GeoInfo clear() {
    this.city = "";
    this.latitude = "";
    this.longitude = "";
    this.accuracy = "";
    ts = 0;
    this.aoiCode = "";
    this.aoiCenterPoint = "";
    this.aoiId = "";
    this.aoiName = "";
    this.baName = "";
    this.baCenterPoint = "";
    // -1 forces the next size query to recompute after the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Each set string adds its tag, a length prefix and its UTF-8 bytes; city "abc" adds 1 + 1 + 3
    // = 5 bytes.
    if (this.city != null && !this.city.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.city);
    }
    if (this.latitude != null && !this.latitude.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.latitude);
    }
    if (this.longitude != null && !this.longitude.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.longitude);
    }
    if (this.accuracy != null && !this.accuracy.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.accuracy);
    }
    // A negative ts is encoded as a ten-byte varint, so with its tag it takes 11 bytes.
    if (ts != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, ts);
    }
    if (this.aoiCode != null && !this.aoiCode.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.aoiCode);
    }
    if (this.aoiCenterPoint != null && !this.aoiCenterPoint.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.aoiCenterPoint);
    }
    if (this.aoiId != null && !this.aoiId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, this.aoiId);
    }
    if (this.aoiName != null && !this.aoiName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, this.aoiName);
    }
    if (this.baName != null && !this.baName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(10, this.baName);
    }
    if (this.baCenterPoint != null && !this.baCenterPoint.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(11, this.baCenterPoint);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (this.city != null && !this.city.equals("")) {
      output.writeString(1, this.city);
    }
    if (this.latitude != null && !this.latitude.equals("")) {
      output.writeString(2, this.latitude);
    }
    if (this.longitude != null && !this.longitude.equals("")) {
      output.writeString(3, this.longitude);
    }
    if (this.accuracy != null && !this.accuracy.equals("")) {
      output.writeString(4, this.accuracy);
    }
    if (ts != 0) {
      output.writeInt32(5, ts);
    }
    if (this.aoiCode != null && !this.aoiCode.equals("")) {
      output.writeString(6, this.aoiCode);
    }
    if (this.aoiCenterPoint != null && !this.aoiCenterPoint.equals("")) {
      output.writeString(7, this.aoiCenterPoint);
    }
    if (this.aoiId != null && !this.aoiId.equals("")) {
      output.writeString(8, this.aoiId);
    }
    if (this.aoiName != null && !this.aoiName.equals("")) {
      output.writeString(9, this.aoiName);
    }
    if (this.baName != null && !this.baName.equals("")) {
      output.writeString(10, this.baName);
    }
    if (this.baCenterPoint != null && !this.baCenterPoint.equals("")) {
      output.writeString(11, this.baCenterPoint);
    }
    super.writeTo(output);
  }

  @Override
  public GeoInfo mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    // Reads tag after tag until the end of input; any field seen twice keeps the later value.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognised fields are skipped so that messages with extra fields still parse; a
          // false result ends parsing early.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tags are field number shifted left by 3 plus wire type: 10 is field 1, type 2
        // (length-delimited).
        case 10: {
            this.city = input.readString();
            break;
          }
        case 18: {
            this.latitude = input.readString();
            break;
          }
        case 26: {
            this.longitude = input.readString();
            break;
          }
        case 34: {
            this.accuracy = input.readString();
            break;
          }
        // 40 is field 5 with wire type 0 (varint).
        case 40: {
            ts = input.readInt32();
            break;
          }
        case 50: {
            this.aoiCode = input.readString();
            break;
          }
        case 58: {
            this.aoiCenterPoint = input.readString();
            break;
          }
        case 66: {
            this.aoiId = input.readString();
            break;
          }
        case 74: {
            this.aoiName = input.readString();
            break;
          }
        case 82: {
            this.baName = input.readString();
            break;
          }
        // 90 is field 11 shifted by 3 (88) plus wire type 2.
        case 90: {
            this.baCenterPoint = input.readString();
            break;
          }
      }
    }
  }

  /**
   * Reads from an input that is already open; fields left out of the input keep the defaults set
   * by clear().
   */
  public static GeoInfo parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new GeoInfo().mergeFrom(input);
  }
}
