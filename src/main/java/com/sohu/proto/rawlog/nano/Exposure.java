/*
 * Holds one exposure record, an enum-checked int, seven text fields and a repeated text field, and
 * converts it to and from the protocol buffer wire format through the nano runtime. parseFrom
 * creates a cleared instance and hands the input to mergeFrom, which overwrites single fields and
 * appends to the repeated one. computeSerializedSize and writeTo apply the same skip rules (zero
 * int, null or empty string, null array element) so that the size and the bytes agree. The
 * repeated field is written as one tag per element, not packed.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Exposure extends MessageNano {

  private static volatile Exposure[] _emptyArray;
  public int expActele;
  public String expActid;
  public String expActa;
  public String expActb;
  public String expActc;
  public String expActd;
  public String expActe;
  public String expActext;
  /**
   * Field 9; each non-null element becomes its own tagged string, and null elements are dropped on
   * both size and write.
   */
  public String[] expActall;

  public Exposure() {
    clear();
  }

  public static Exposure[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Exposure[0];
        }
      }
    }
    return _emptyArray;
  }

  public static Exposure parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Exposure(), data);
  }

  public Exposure clear() {
    expActele = 0;
    this.expActid = "";
    this.expActa = "";
    this.expActb = "";
    this.expActc = "";
    this.expActd = "";
    this.expActe = "";
    this.expActext = "";
    // Resets to the library's shared empty array instead of null, so the length checks below see
    // zero elements.
    expActall = WireFormatNano.EMPTY_STRING_ARRAY;
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (expActele != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, expActele);
    }
    if (this.expActid != null && !this.expActid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.expActid);
    }
    if (this.expActa != null && !this.expActa.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.expActa);
    }
    if (this.expActb != null && !this.expActb.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.expActb);
    }
    if (this.expActc != null && !this.expActc.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.expActc);
    }
    if (this.expActd != null && !this.expActd.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.expActd);
    }
    if (this.expActe != null && !this.expActe.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.expActe);
    }
    if (this.expActext != null && !this.expActext.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, this.expActext);
    }
    // Element sizes are summed without tags, and the tags are added once per counted element
    // below.
    if (this.expActall != null && this.expActall.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.expActall.length; i++) {
        String element = this.expActall[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // Tag 74 (field 9, wire type 2) fits in one varint byte, hence 1 byte per non-null element;
      // three elements "a", "b", null give 2+2 data bytes plus 2 tag bytes, 6 in all.
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (expActele != 0) {
      output.writeInt32(1, expActele);
    }
    if (this.expActid != null && !this.expActid.equals("")) {
      output.writeString(2, this.expActid);
    }
    if (this.expActa != null && !this.expActa.equals("")) {
      output.writeString(3, this.expActa);
    }
    if (this.expActb != null && !this.expActb.equals("")) {
      output.writeString(4, this.expActb);
    }
    if (this.expActc != null && !this.expActc.equals("")) {
      output.writeString(5, this.expActc);
    }
    if (this.expActd != null && !this.expActd.equals("")) {
      output.writeString(6, this.expActd);
    }
    if (this.expActe != null && !this.expActe.equals("")) {
      output.writeString(7, this.expActe);
    }
    if (this.expActext != null && !this.expActext.equals("")) {
      output.writeString(8, this.expActext);
    }
    if (this.expActall != null && this.expActall.length > 0) {
      for (int i = 0; i < this.expActall.length; i++) {
        String element = this.expActall[i];
        if (element != null) {
          output.writeString(9, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  public Exposure mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    // Called on an existing instance, this merges rather than replaces: single fields take the
    // last value read, and expActall grows.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
            // Tag 8 is field 1 as a varint; the value is read before it is checked so the input
            // stays aligned.
            int value = input.readInt32();
            // Unknown enum values are skipped.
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
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
              // Only 0 to 22 and 28 are accepted; any other value falls to the default branch.
              case 28:
                this.expActele = value;
                break;
              default:
                // continue restarts the tag loop, leaving expActele unchanged.
                continue;
            }
            break;
          }
        case 18: {
            this.expActid = input.readString();
            break;
          }
        case 26: {
            this.expActa = input.readString();
            break;
          }
        case 34: {
            this.expActb = input.readString();
            break;
          }
        case 42: {
            this.expActc = input.readString();
            break;
          }
        case 50: {
            this.expActd = input.readString();
            break;
          }
        case 58: {
            this.expActe = input.readString();
            break;
          }
        case 66: {
            this.expActext = input.readString();
            break;
          }
        case 74: {
            // Counts how many consecutive tag-74 entries start here, the current one included, so
            // the array grows only once for the run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            // Existing elements stay in front; e.g. 2 present and 3 incoming give a new array of
            // length 5.
            int i = this.expActall == null ? 0 : this.expActall.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.expActall, 0, newArray, 0, i);
            }
            // Each element but the last is read, then its trailing tag is consumed, which is the
            // next tag-74 header of the same run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // The last element is read without consuming a tag, so the outer loop reads the
            // following tag itself.
            newArray[i] = input.readString();
            this.expActall = newArray;
            break;
          }
      }
    }
  }

  public static Exposure parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new Exposure().mergeFrom(input);
  }
}
