/*
 * Holds feed request metadata, a text field, six int counters and a repeated list of AdLoadidList
 * messages, and converts it to and from the protocol buffer wire format through the nano runtime.
 * parseFrom creates a cleared instance and fills it through mergeFrom, which overwrites single
 * fields and appends nested messages to the list. computeSerializedSize and writeTo skip empty
 * text, zero ints and null list entries alike, so the precomputed size matches the written bytes.
 * Nested messages are sized and written by the library calls that take them as arguments.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FeedMeta extends MessageNano {

  private static volatile FeedMeta[] _emptyArray;
  public String refresh;
  public int reqCount;
  public int channelId;
  public int rc;
  public int lc;
  public int page;
  public int coldReqCount;
  /**
   * Field 8; each non-null entry is written as its own length-delimited message.
   */
  public AdLoadidList[] adLoadidList;

  public FeedMeta() {
    clear();
  }

  public static FeedMeta[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new FeedMeta[0];
        }
      }
    }
    return _emptyArray;
  }

  public static FeedMeta parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new FeedMeta(), data);
  }

  public FeedMeta clear() {
    this.refresh = "";
    reqCount = 0;
    channelId = 0;
    rc = 0;
    lc = 0;
    page = 0;
    coldReqCount = 0;
    // Starts as the shared empty array of AdLoadidList rather than null.
    adLoadidList = AdLoadidList.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.refresh != null && !this.refresh.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.refresh);
    }
    if (reqCount != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, reqCount);
    }
    if (channelId != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, channelId);
    }
    if (rc != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, rc);
    }
    if (lc != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, lc);
    }
    if (page != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(6, page);
    }
    if (coldReqCount != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(7, coldReqCount);
    }
    // computeMessageSize counts tag, length prefix and the nested message's own size, so nothing
    // is added per element here.
    if (this.adLoadidList != null && this.adLoadidList.length > 0) {
      for (int i = 0; i < this.adLoadidList.length; i++) {
        AdLoadidList element = this.adLoadidList[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(8, element);
        }
      }
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (this.refresh != null && !this.refresh.equals("")) {
      output.writeString(1, this.refresh);
    }
    if (reqCount != 0) {
      output.writeInt32(2, reqCount);
    }
    if (channelId != 0) {
      output.writeInt32(3, channelId);
    }
    if (rc != 0) {
      output.writeInt32(4, rc);
    }
    if (lc != 0) {
      output.writeInt32(5, lc);
    }
    if (page != 0) {
      output.writeInt32(6, page);
    }
    if (coldReqCount != 0) {
      output.writeInt32(7, coldReqCount);
    }
    if (this.adLoadidList != null && this.adLoadidList.length > 0) {
      for (int i = 0; i < this.adLoadidList.length; i++) {
        AdLoadidList element = this.adLoadidList[i];
        if (element != null) {
          output.writeMessage(8, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  public FeedMeta mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    // Unlike the enum checks in sibling messages, the int fields here accept any int32 read from
    // the input.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped; a false result from the library ends parsing and returns the
          // message as read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
            this.refresh = input.readString();
            break;
          }
        case 16: {
            reqCount = input.readInt32();
            break;
          }
        case 24: {
            channelId = input.readInt32();
            break;
          }
        case 32: {
            rc = input.readInt32();
            break;
          }
        case 40: {
            lc = input.readInt32();
            break;
          }
        case 48: {
            page = input.readInt32();
            break;
          }
        case 56: {
            coldReqCount = input.readInt32();
            break;
          }
        case 66: {
            // Tag 66 is field 8 with wire type 2; the count covers this entry and each directly
            // following tag-66 entry.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
            int i = this.adLoadidList == null ? 0 : this.adLoadidList.length;
            AdLoadidList[] newArray = new AdLoadidList[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.adLoadidList, 0, newArray, 0, i);
            }
            // All entries except the last are parsed, then the tag after each is consumed, which
            // belongs to the next entry of the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new AdLoadidList();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last entry is parsed without consuming a tag, so the outer loop reads whatever
            // follows.
            newArray[i] = new AdLoadidList();
            input.readMessage(newArray[i]);
            this.adLoadidList = newArray;
            break;
          }
      }
    }
  }

  public static FeedMeta parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new FeedMeta().mergeFrom(input);
  }
}
