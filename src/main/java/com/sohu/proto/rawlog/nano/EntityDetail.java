/*
 * Holds one log entry's content details as a protocol buffer nano message and converts it to and
 * from the wire format. Each public field maps to a numbered protobuf field. clear resets the
 * fields to their defaults. computeSerializedSize and writeTo walk the fields in the same
 * field-number order and skip default values. mergeFrom reads tags back into the matching fields.
 * The size that computeSerializedSize reports must equal the bytes writeTo emits, so any field
 * added or changed has to be handled identically in both, and in mergeFrom and clear as well.
 */
package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 日志的内容详情描述信息
 */
public final class EntityDetail extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray. It is volatile so the double-checked lazy
     * initialisation there publishes the array to other threads correctly.
     */
    private static volatile EntityDetail[] _emptyArray;
    /**
     * Repeated string field number 1 (wire tag 10). Parsing appends to it rather than replacing
     * it, and null entries are skipped when writing.
     */
    public String[] contentId;
    /**
     * 内容类型
     */
    public int contentType;
    public boolean isUserreview;
    /**
     * Field 4. mergeFrom stores only the values 0 to 4; any other decoded value is dropped and the
     * field keeps what it held.
     */
    public int betStatus;
    /**
     * Field 6. mergeFrom accepts only 0 to 30 here; a value such as 31 is read and discarded.
     */
    public int operationStrategy;
    /**
     * Field 7. Unlike the restricted fields, it takes any int32 value from the wire.
     */
    public int whichFeeds;
    /**
     * 稿件标题
     */
    public String contentTitle;
    /**
     * 本地频道code
     */
    public String localChannelCode;
    public boolean hasKeyword;
    /**
     * 搜索关键词
     */
    public String searchKey;
    /**
     * Field 12. mergeFrom keeps only the values 0 to 4.
     */
    public int skeySource;
    /**
     * 搜索结果的相对位置
     */
    public int searchResultSeq;
    /**
     * 搜索结果总数
     */
    public int searchTotalNum;
    public int searchExposeNum;
    /**
     * Push消息编号
     */
    public String pushId;
    public String whichFeedsIconId;
    public String messageId;
    public int timerewardFeedsTimes;
    public int loginStatus;
    public String url;
    public int commentsNum;
    public int deeplink;
    public int adstyle;
    public String landingUrl;
    public String advertiserName;
    /**
     * Field 28. Field numbers jump from 21 to 23 before this group, so no field 22 exists in this
     * message.
     */
    public int rdztBigpicSeq;
    /**
     * Field 29. mergeFrom keeps only the values 0 to 3.
     */
    public int contentGroupType;
    /**
     * Field 30. mergeFrom keeps only 0 and 8 to 12. For example, 5 on the wire leaves the field
     * unchanged.
     */
    public int contentSubType;
    public String contentAll;
    public String reportExt;
    public String h5ClickExt;
    public String h5ExpExt;
    public String whichFeedsCity;
    /**
     * Repeated string field number 36 (wire tag 290). Its tag takes two bytes on the wire, which
     * the size calculation accounts for.
     */
    public String[] contentDetail;
    /**
     * Field number 5, although it is declared down here. The serialization order follows field
     * numbers, not declaration order.
     */
    public String contentGroupId;
    public String adopTimes;
    public String advertId;
    public String advertName;
    /**
     * Field 40. mergeFrom keeps only the values 0 to 8.
     */
    public int requestEle;
    public String loginCarrier;
    public String loginSimnumber;
    public String pushType;
    public String adsourceId;
    public String requestId;
    /**
     * 稿件位置
     */
    public String contentPosition;
    public String contentSort;
    public String responseMessage;
    public String loadid;
    public String playNums;
    public String adLoadid;

    /**
     * Calling clear here means a new instance never has null strings or arrays, so parsing and
     * writing can start immediately.
     */
    public EntityDetail() {
        clear();
    }

    /**
     * Returns one shared empty array instead of allocating a new one for each caller. Callers must
     * not expect a distinct instance.
     */
    public static EntityDetail[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // Locks on the library-wide lazy-init lock. The second null check below stops two
            // threads that both saw null from each creating an array.
            synchronized (
                           InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EntityDetail[0];
                }
            }
        }
        // Reads the volatile field again, which is non-null after either branch.
        return _emptyArray;
    }

    /**
     * Decodes a complete message from a byte array into a fresh, cleared instance. Malformed or
     * truncated bytes raise InvalidProtocolBufferNanoException rather than returning a partial
     * object.
     */
    public static EntityDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EntityDetail(), data);
    }

    /**
     * Resets every declared field to its protobuf default: 0, false, empty string, or the shared
     * empty string array. It returns this so calls can be chained. Because writeTo skips these
     * values, a cleared message serializes to zero bytes of field data.
     */
    public EntityDetail clear() {
        // Uses the library's shared empty array rather than null, so the length checks in size and
        // write logic see zero elements.
        contentId = WireFormatNano.EMPTY_STRING_ARRAY;
        contentType = 0;
        isUserreview = false;
        betStatus = 0;
        // Placed by field number (5) rather than by declaration order, keeping clear in the same
        // sequence as writeTo.
        contentGroupId = "";
        operationStrategy = 0;
        whichFeeds = 0;
        contentTitle = "";
        localChannelCode = "";
        hasKeyword = false;
        searchKey = "";
        skeySource = 0;
        searchResultSeq = 0;
        searchTotalNum = 0;
        searchExposeNum = 0;
        pushId = "";
        whichFeedsIconId = "";
        messageId = "";
        timerewardFeedsTimes = 0;
        loginStatus = 0;
        url = "";
        commentsNum = 0;
        deeplink = 0;
        adstyle = 0;
        landingUrl = "";
        advertiserName = "";
        rdztBigpicSeq = 0;
        contentGroupType = 0;
        contentSubType = 0;
        contentAll = "";
        reportExt = "";
        h5ClickExt = "";
        h5ExpExt = "";
        whichFeedsCity = "";
        contentDetail = WireFormatNano.EMPTY_STRING_ARRAY;
        adopTimes = "";
        advertId = "";
        advertName = "";
        requestEle = 0;
        loginCarrier = "";
        loginSimnumber = "";
        pushType = "";
        adsourceId = "";
        requestId = "";
        contentPosition = "";
        contentSort = "";
        responseMessage = "";
        loadid = "";
        playNums = "";
        adLoadid = "";
        // A negative cached size tells MessageNano that the size is stale, so the next
        // getCachedSize call recomputes it after the reset.
        cachedSize = -1;
        return this;
    }

    /**
     * Adds up the encoded bytes of every field that writeTo will emit, using the same non-default
     * conditions. A mismatch between the two would make the serialized buffer the wrong length.
     */
    @Override
    protected int computeSerializedSize() {
        // Starts from the base class's contribution before adding this message's fields.
        int size = super.computeSerializedSize();
        // Repeated strings are sized in two parts: the bytes of the length-prefixed values, plus
        // one tag per non-null element.
        if (contentId != null && contentId.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < contentId.length; i++) {
                String element = contentId[i];
                // Null elements are neither counted nor sized, matching writeTo, which skips them
                // too.
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Field 1's tag is (1 << 3) | 2 = 10, which fits in a single varint byte. So each
            // element costs one tag byte. For example, ["ab", "c"] sizes to (1+2) + (1+1) + 2 = 7
            // bytes.
            size += 1 * dataCount;
        }
        // Int32 fields are counted only when non-zero. A negative value still costs its tag plus a
        // 10-byte varint, because int32 is sign-extended to 64 bits on the wire.
        if (contentType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, contentType);
        }
        // Booleans are sent only when true, since false is the default a reader already assumes.
        if (isUserreview) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, isUserreview);
        }
        if (betStatus != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, betStatus);
        }
        // Strings are sized only when non-null and non-empty. computeStringSize includes the tag,
        // the length prefix and the UTF-8 bytes.
        if (contentGroupId != null && !contentGroupId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, contentGroupId);
        }
        if (operationStrategy != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, operationStrategy);
        }
        if (whichFeeds != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, whichFeeds);
        }
        if (contentTitle != null && !contentTitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, contentTitle);
        }
        if (localChannelCode != null && !localChannelCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, localChannelCode);
        }
        if (hasKeyword) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, hasKeyword);
        }
        if (searchKey != null && !searchKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, searchKey);
        }
        if (skeySource != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, skeySource);
        }
        if (searchResultSeq != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, searchResultSeq);
        }
        if (searchTotalNum != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, searchTotalNum);
        }
        if (searchExposeNum != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, searchExposeNum);
        }
        if (pushId != null && !pushId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, pushId);
        }
        if (whichFeedsIconId != null && !whichFeedsIconId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, whichFeedsIconId);
        }
        if (messageId != null && !messageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, messageId);
        }
        if (timerewardFeedsTimes != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, timerewardFeedsTimes);
        }
        if (loginStatus != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, loginStatus);
        }
        if (url != null && !url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, url);
        }
        // Jumps from field 21 to field 23; nothing is sized or written for number 22.
        if (commentsNum != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(23, commentsNum);
        }
        if (deeplink != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(24, deeplink);
        }
        if (adstyle != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(25, adstyle);
        }
        if (landingUrl != null && !landingUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(26, landingUrl);
        }
        if (advertiserName != null && !advertiserName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(27, advertiserName);
        }
        if (rdztBigpicSeq != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(28, rdztBigpicSeq);
        }
        if (contentGroupType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(29, contentGroupType);
        }
        if (contentSubType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(30, contentSubType);
        }
        if (contentAll != null && !contentAll.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(31, contentAll);
        }
        if (reportExt != null && !reportExt.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(32, reportExt);
        }
        if (h5ClickExt != null && !h5ClickExt.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(33, h5ClickExt);
        }
        if (h5ExpExt != null && !h5ExpExt.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(34, h5ExpExt);
        }
        if (whichFeedsCity != null && !whichFeedsCity.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(35, whichFeedsCity);
        }
        // Same two-part sizing as contentId, but with a larger tag cost per element.
        if (contentDetail != null && contentDetail.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < contentDetail.length; i++) {
                String element = contentDetail[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Field 36's tag is (36 << 3) | 2 = 290. That exceeds 127, so its varint takes two
            // bytes per element. For example, three non-null entries add 6 tag bytes on top of
            // their data.
            size += 2 * dataCount;
        }
        if (adopTimes != null && !adopTimes.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(37, adopTimes);
        }
        if (advertId != null && !advertId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(38, advertId);
        }
        if (advertName != null && !advertName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(39, advertName);
        }
        if (requestEle != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(40, requestEle);
        }
        if (loginCarrier != null && !loginCarrier.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(41, loginCarrier);
        }
        if (loginSimnumber != null && !loginSimnumber.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(42, loginSimnumber);
        }
        if (pushType != null && !pushType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(43, pushType);
        }
        if (adsourceId != null && !adsourceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(44, adsourceId);
        }
        if (requestId != null && !requestId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(45, requestId);
        }
        if (contentPosition != null && !contentPosition.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(46, contentPosition);
        }
        if (contentSort != null && !contentSort.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(47, contentSort);
        }
        if (responseMessage != null && !responseMessage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(48, responseMessage);
        }
        if (loadid != null && !loadid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(49, loadid);
        }
        if (playNums != null && !playNums.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(50, playNums);
        }
        if (adLoadid != null && !adLoadid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(51, adLoadid);
        }
        // This total becomes the buffer length that writeTo must fill exactly.
        return size;
    }

    /**
     * Emits the fields in ascending field-number order, with the same skip rules as
     * computeSerializedSize. Defaults, null strings, empty strings and null array entries produce
     * no bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
        // Each element of a repeated string is written as its own tagged field 1, not as a packed
        // block. mergeFrom relies on this by expecting consecutive tag-10 entries.
        if (contentId != null && contentId.length > 0) {
            for (int i = 0; i < contentId.length; i++) {
                String element = contentId[i];
                if (element != null) {
                    output.writeString(1, element);
                }
            }
        }
        // Writes whatever int32 value is stored, even one that mergeFrom would reject when reading
        // it back. An unlisted value such as 8 would therefore not survive a round trip.
        if (contentType != 0) {
            output.writeInt32(2, contentType);
        }
        if (isUserreview) {
            output.writeBool(3, isUserreview);
        }
        if (betStatus != 0) {
            output.writeInt32(4, betStatus);
        }
        if (contentGroupId != null && !contentGroupId.equals("")) {
            output.writeString(5, contentGroupId);
        }
        if (operationStrategy != 0) {
            output.writeInt32(6, operationStrategy);
        }
        if (whichFeeds != 0) {
            output.writeInt32(7, whichFeeds);
        }
        if (contentTitle != null && !contentTitle.equals("")) {
            output.writeString(8, contentTitle);
        }
        if (localChannelCode != null && !localChannelCode.equals("")) {
            output.writeString(9, localChannelCode);
        }
        if (hasKeyword) {
            output.writeBool(10, hasKeyword);
        }
        if (searchKey != null && !searchKey.equals("")) {
            output.writeString(11, searchKey);
        }
        if (skeySource != 0) {
            output.writeInt32(12, skeySource);
        }
        if (searchResultSeq != 0) {
            output.writeInt32(13, searchResultSeq);
        }
        if (searchTotalNum != 0) {
            output.writeInt32(14, searchTotalNum);
        }
        if (searchExposeNum != 0) {
            output.writeInt32(15, searchExposeNum);
        }
        if (pushId != null && !pushId.equals("")) {
            output.writeString(16, pushId);
        }
        if (whichFeedsIconId != null && !whichFeedsIconId.equals("")) {
            output.writeString(17, whichFeedsIconId);
        }
        if (messageId != null && !messageId.equals("")) {
            output.writeString(18, messageId);
        }
        if (timerewardFeedsTimes != 0) {
            output.writeInt32(19, timerewardFeedsTimes);
        }
        if (loginStatus != 0) {
            output.writeInt32(20, loginStatus);
        }
        if (url != null && !url.equals("")) {
            output.writeString(21, url);
        }
        if (commentsNum != 0) {
            output.writeInt32(23, commentsNum);
        }
        if (deeplink != 0) {
            output.writeInt32(24, deeplink);
        }
        if (adstyle != 0) {
            output.writeInt32(25, adstyle);
        }
        if (landingUrl != null && !landingUrl.equals("")) {
            output.writeString(26, landingUrl);
        }
        if (advertiserName != null && !advertiserName.equals("")) {
            output.writeString(27, advertiserName);
        }
        if (rdztBigpicSeq != 0) {
            output.writeInt32(28, rdztBigpicSeq);
        }
        if (contentGroupType != 0) {
            output.writeInt32(29, contentGroupType);
        }
        if (contentSubType != 0) {
            output.writeInt32(30, contentSubType);
        }
        if (contentAll != null && !contentAll.equals("")) {
            output.writeString(31, contentAll);
        }
        if (reportExt != null && !reportExt.equals("")) {
            output.writeString(32, reportExt);
        }
        if (h5ClickExt != null && !h5ClickExt.equals("")) {
            output.writeString(33, h5ClickExt);
        }
        if (h5ExpExt != null && !h5ExpExt.equals("")) {
            output.writeString(34, h5ExpExt);
        }
        if (whichFeedsCity != null && !whichFeedsCity.equals("")) {
            output.writeString(35, whichFeedsCity);
        }
        // Written between field 35 and field 37 to keep field-number order, matching its slot in
        // computeSerializedSize.
        if (contentDetail != null && contentDetail.length > 0) {
            for (int i = 0; i < contentDetail.length; i++) {
                String element = contentDetail[i];
                if (element != null) {
                    output.writeString(36, element);
                }
            }
        }
        if (adopTimes != null && !adopTimes.equals("")) {
            output.writeString(37, adopTimes);
        }
        if (advertId != null && !advertId.equals("")) {
            output.writeString(38, advertId);
        }
        if (advertName != null && !advertName.equals("")) {
            output.writeString(39, advertName);
        }
        if (requestEle != 0) {
            output.writeInt32(40, requestEle);
        }
        if (loginCarrier != null && !loginCarrier.equals("")) {
            output.writeString(41, loginCarrier);
        }
        if (loginSimnumber != null && !loginSimnumber.equals("")) {
            output.writeString(42, loginSimnumber);
        }
        if (pushType != null && !pushType.equals("")) {
            output.writeString(43, pushType);
        }
        if (adsourceId != null && !adsourceId.equals("")) {
            output.writeString(44, adsourceId);
        }
        if (requestId != null && !requestId.equals("")) {
            output.writeString(45, requestId);
        }
        if (contentPosition != null && !contentPosition.equals("")) {
            output.writeString(46, contentPosition);
        }
        if (contentSort != null && !contentSort.equals("")) {
            output.writeString(47, contentSort);
        }
        if (responseMessage != null && !responseMessage.equals("")) {
            output.writeString(48, responseMessage);
        }
        if (loadid != null && !loadid.equals("")) {
            output.writeString(49, loadid);
        }
        if (playNums != null && !playNums.equals("")) {
            output.writeString(50, playNums);
        }
        if (adLoadid != null && !adLoadid.equals("")) {
            output.writeString(51, adLoadid);
        }
        // The base class's write comes last, after this message's own fields.
        super.writeTo(output);
    }

    /**
     * Builds a fresh, cleared instance and fills it from the stream until the input ends or an
     * end-group tag is reached.
     */
    public static EntityDetail parseFrom(CodedInputByteBufferNano input)
                throws IOException {
        return new EntityDetail().mergeFrom(input);
    }

    /**
     * Reads tags until the input ends and stores each recognised field. Each tag is (field number
     * << 3) | wire type: for example, 16 = field 2 as a varint and 42 = field 5 as
     * length-delimited. Scalar fields are overwritten, and repeated fields are appended to. Fields
     * absent from the input keep their current values, so merging into a used instance mixes old
     * and new data.
     */
    @Override
    public EntityDetail mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 once the buffer is exhausted. That value is the normal exit of
            // this loop.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 (contentId) as a length-delimited string.
                case 10: {
                    // Counts how many consecutive tag-10 entries start here, including the one
                    // just read, then rewinds. This lets the whole run be placed into one new
                    // array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Starts after any existing entries, so the new strings are appended. For
                    // example, 2 held plus 3 on the wire gives an array of 5, with indexes 2 to 4
                    // filled below.
                    int i = contentId == null ? 0 : contentId.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(contentId, 0, newArray, 0, i);
                    }
                    // Every element except the last reads its string and then consumes the
                    // following tag, which the count above guarantees is another tag 10.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // The last string is read without consuming the next tag, so the outer loop's
                    // readTag sees whatever field follows the run.
                    newArray[i] = input.readString();
                    contentId = newArray;
                    break;
                }
                // Tag 16 is field 2. Only the listed values are stored in contentType.
                case 16: {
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
                        case 13:
                        case 14:
                        case 15:
                        case 99:
                        case 901:
                            contentType = value;
                            break;
                        default:
                            // Continues the outer while loop, so an unlisted value is consumed but
                            // discarded. It is not kept as an unknown field, and contentType keeps
                            // its previous value.
                            continue;
                    }
                    break;
                }
                // Tag 24 is field 3; any non-zero varint decodes as true.
                case 24: {
                    isUserreview = input.readBool();
                    break;
                }
                // Tag 32 is field 4. Values outside 0 to 4 fall to the default case and are
                // dropped, as in the other restricted fields.
                case 32: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            betStatus = value;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                // Tag 42 is field 5 as a length-delimited string.
                case 42: {
                    contentGroupId = input.readString();
                    break;
                }
                // Tag 48 is field 6. Thirty-one values, 0 to 30, are accepted.
                case 48: {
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
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            operationStrategy = value;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                // Tag 56 is field 7 and is stored without any range check.
                case 56: {
                    whichFeeds = input.readInt32();
                    break;
                }
                case 66: {
                    contentTitle = input.readString();
                    break;
                }
                case 74: {
                    localChannelCode = input.readString();
                    break;
                }
                case 80: {
                    hasKeyword = input.readBool();
                    break;
                }
                case 90: {
                    searchKey = input.readString();
                    break;
                }
                case 96: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            skeySource = value;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                case 104: {
                    searchResultSeq = input.readInt32();
                    break;
                }
                case 112: {
                    searchTotalNum = input.readInt32();
                    break;
                }
                case 120: {
                    searchExposeNum = input.readInt32();
                    break;
                }
                case 130: {
                    pushId = input.readString();
                    break;
                }
                case 138: {
                    whichFeedsIconId = input.readString();
                    break;
                }
                case 146: {
                    messageId = input.readString();
                    break;
                }
                case 152: {
                    timerewardFeedsTimes = input.readInt32();
                    break;
                }
                case 160: {
                    loginStatus = input.readInt32();
                    break;
                }
                case 170: {
                    url = input.readString();
                    break;
                }
                // Tag 184 is field 23 as a varint. Tags for field 22 have no case and reach the
                // default skip path.
                case 184: {
                    commentsNum = input.readInt32();
                    break;
                }
                case 192: {
                    deeplink = input.readInt32();
                    break;
                }
                case 200: {
                    adstyle = input.readInt32();
                    break;
                }
                case 210: {
                    landingUrl = input.readString();
                    break;
                }
                case 218: {
                    advertiserName = input.readString();
                    break;
                }
                case 224: {
                    rdztBigpicSeq = input.readInt32();
                    break;
                }
                // Tag 232 is field 29. Only 0 to 3 are stored.
                case 232: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            contentGroupType = value;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                // Tag 240 is field 30. The accepted values are not contiguous: 0 and 8 to 12.
                case 240: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            contentSubType = value;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                case 250: {
                    contentAll = input.readString();
                    break;
                }
                case 258: {
                    reportExt = input.readString();
                    break;
                }
                case 266: {
                    h5ClickExt = input.readString();
                    break;
                }
                case 274: {
                    h5ExpExt = input.readString();
                    break;
                }
                case 282: {
                    whichFeedsCity = input.readString();
                    break;
                }
                // Tag 290 is field 36 (contentDetail), read with the same count, append and
                // tag-consuming pattern as contentId.
                case 290: {
                    // The count is taken against tag 290, so only an unbroken run of field-36
                    // entries is gathered into this one array. A later run triggers another
                    // append.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 290);
                    int i = contentDetail == null ? 0 : contentDetail.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(contentDetail, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    contentDetail = newArray;
                    break;
                }
                case 298: {
                    adopTimes = input.readString();
                    break;
                }
                case 306: {
                    advertId = input.readString();
                    break;
                }
                case 314: {
                    advertName = input.readString();
                    break;
                }
                // Tag 320 is field 40. Only 0 to 8 are stored.
                case 320: {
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
                            requestEle = value;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                case 330: {
                    loginCarrier = input.readString();
                    break;
                }
                case 338: {
                    loginSimnumber = input.readString();
                    break;
                }
                case 346: {
                    pushType = input.readString();
                    break;
                }
                case 354: {
                    adsourceId = input.readString();
                    break;
                }
                case 362: {
                    requestId = input.readString();
                    break;
                }
                case 370: {
                    contentPosition = input.readString();
                    break;
                }
                case 378: {
                    contentSort = input.readString();
                    break;
                }
                case 386: {
                    responseMessage = input.readString();
                    break;
                }
                case 394: {
                    loadid = input.readString();
                    break;
                }
                case 402: {
                    playNums = input.readString();
                    break;
                }
                case 410: {
                    adLoadid = input.readString();
                    break;
                }
                // Any other tag is an unrecognised field or an unexpected wire type. It is
                // skipped, and its contents are not kept on this object.
                default: {
                    // The skip reports false for an end-group tag. That ends parsing of this
                    // message, which matters when it is nested inside a group.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
