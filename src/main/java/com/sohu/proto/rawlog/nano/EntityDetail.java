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
     * Marked volatile so that a thread taking the unlocked fast path in emptyArray() sees a fully
     * built array, as double-checked locking requires.
     */
    private static volatile EntityDetail[] _emptyArray;
    public String[] contentId;
    /**
     * 内容类型
     */
    public int contentType;
    public boolean isUserreview;
    public int betStatus;
    public int operationStrategy;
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
    public int rdztBigpicSeq;
    public int contentGroupType;
    public int contentSubType;
    public String contentAll;
    public String reportExt;
    public String h5ClickExt;
    public String h5ExpExt;
    public String whichFeedsCity;
    public String[] contentDetail;
    public String contentGroupId;
    public String adopTimes;
    public String advertId;
    public String advertName;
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
     * Runs clear() so that a new message starts with every string set to "" and every number set
     * to zero rather than null.
     */
    public EntityDetail() {
        clear();
    }

    /**
     * Returns one shared zero-length array. It is created on first use and the same instance is
     * handed out afterwards, so callers must not depend on getting a distinct array.
     */
    public static EntityDetail[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                           InternalNano.u) {
                // Checked again under the lock so that two threads racing past the first check
                // still create only one array.
                if (_emptyArray == null) {
                    _emptyArray = new EntityDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Merges into a freshly cleared instance, so fields absent from the data keep their cleared
     * defaults.
     */
    public static EntityDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EntityDetail(), data);
    }

    /**
     * Resets every field to the value that writeTo() skips: "" for strings, 0 for numbers, false
     * for booleans. A cleared message therefore serializes to no field bytes of its own. Returns
     * this so calls can be chained.
     */
    public EntityDetail clear() {
        contentId = WireFormatNano.n;
        contentType = 0;
        isUserreview = false;
        betStatus = 0;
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
        contentDetail = WireFormatNano.n;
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
        // Resets the cached size to -1 because the field values have just changed. The next size
        // query then recomputes it instead of reusing a stale value.
        cachedSize = -1;
        return this;
    }

    /**
     * Every condition here must match the one in writeTo() for the same field, including the
     * null-element checks in the repeated fields. If a field is counted but not written, or
     * written but not counted, the size no longer equals the bytes writeTo() produces.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (contentId != null && contentId.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < contentId.length; i++) {
                String element = contentId[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.J(element);
                }
            }
            size += dataSize;
            // Each contentId element adds its tag on top of its data size. Tag 10 is field 1 with
            // wire type 2, and since it is below 128 it takes one varint byte. Three non-null
            // elements therefore add 3 bytes here.
            size += 1 * dataCount;
        }
        // Zero is left out, so a zero value and an absent field read back the same way.
        if (contentType != 0) {
            size += CodedOutputByteBufferNano.s(2, contentType);
        }
        if (isUserreview) {
            size += CodedOutputByteBufferNano.b(3, isUserreview);
        }
        if (betStatus != 0) {
            size += CodedOutputByteBufferNano.s(4, betStatus);
        }
        // Null and "" are both left out, so after a round trip either one reads back as the ""
        // that clear() sets.
        if (contentGroupId != null && !contentGroupId.equals("")) {
            size += CodedOutputByteBufferNano.I(5, contentGroupId);
        }
        if (operationStrategy != 0) {
            size += CodedOutputByteBufferNano.s(6, operationStrategy);
        }
        if (whichFeeds != 0) {
            size += CodedOutputByteBufferNano.s(7, whichFeeds);
        }
        if (contentTitle != null && !contentTitle.equals("")) {
            size += CodedOutputByteBufferNano.I(8, contentTitle);
        }
        if (localChannelCode != null && !localChannelCode.equals("")) {
            size += CodedOutputByteBufferNano.I(9, localChannelCode);
        }
        if (hasKeyword) {
            size += CodedOutputByteBufferNano.b(10, hasKeyword);
        }
        if (searchKey != null && !searchKey.equals("")) {
            size += CodedOutputByteBufferNano.I(11, searchKey);
        }
        if (skeySource != 0) {
            size += CodedOutputByteBufferNano.s(12, skeySource);
        }
        if (searchResultSeq != 0) {
            size += CodedOutputByteBufferNano.s(13, searchResultSeq);
        }
        if (searchTotalNum != 0) {
            size += CodedOutputByteBufferNano.s(14, searchTotalNum);
        }
        if (searchExposeNum != 0) {
            size += CodedOutputByteBufferNano.s(15, searchExposeNum);
        }
        if (pushId != null && !pushId.equals("")) {
            size += CodedOutputByteBufferNano.I(16, pushId);
        }
        if (whichFeedsIconId != null && !whichFeedsIconId.equals("")) {
            size += CodedOutputByteBufferNano.I(17, whichFeedsIconId);
        }
        if (messageId != null && !messageId.equals("")) {
            size += CodedOutputByteBufferNano.I(18, messageId);
        }
        if (timerewardFeedsTimes != 0) {
            size += CodedOutputByteBufferNano.s(19, timerewardFeedsTimes);
        }
        if (loginStatus != 0) {
            size += CodedOutputByteBufferNano.s(20, loginStatus);
        }
        if (url != null && !url.equals("")) {
            size += CodedOutputByteBufferNano.I(21, url);
        }
        if (commentsNum != 0) {
            // Field numbers jump from 21 to 23 here. Number 22 is never written, and mergeFrom()
            // has no case for its tag.
            size += CodedOutputByteBufferNano.s(23, commentsNum);
        }
        if (deeplink != 0) {
            size += CodedOutputByteBufferNano.s(24, deeplink);
        }
        if (adstyle != 0) {
            size += CodedOutputByteBufferNano.s(25, adstyle);
        }
        if (landingUrl != null && !landingUrl.equals("")) {
            size += CodedOutputByteBufferNano.I(26, landingUrl);
        }
        if (advertiserName != null && !advertiserName.equals("")) {
            size += CodedOutputByteBufferNano.I(27, advertiserName);
        }
        if (rdztBigpicSeq != 0) {
            size += CodedOutputByteBufferNano.s(28, rdztBigpicSeq);
        }
        if (contentGroupType != 0) {
            size += CodedOutputByteBufferNano.s(29, contentGroupType);
        }
        if (contentSubType != 0) {
            size += CodedOutputByteBufferNano.s(30, contentSubType);
        }
        if (contentAll != null && !contentAll.equals("")) {
            size += CodedOutputByteBufferNano.I(31, contentAll);
        }
        if (reportExt != null && !reportExt.equals("")) {
            size += CodedOutputByteBufferNano.I(32, reportExt);
        }
        if (h5ClickExt != null && !h5ClickExt.equals("")) {
            size += CodedOutputByteBufferNano.I(33, h5ClickExt);
        }
        if (h5ExpExt != null && !h5ExpExt.equals("")) {
            size += CodedOutputByteBufferNano.I(34, h5ExpExt);
        }
        if (whichFeedsCity != null && !whichFeedsCity.equals("")) {
            size += CodedOutputByteBufferNano.I(35, whichFeedsCity);
        }
        if (contentDetail != null && contentDetail.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < contentDetail.length; i++) {
                String element = contentDetail[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.J(element);
                }
            }
            size += dataSize;
            // Tag 290 is field 36 with wire type 2. Because 290 is at least 128 and below 16384,
            // its varint takes two bytes, so each non-null contentDetail element adds 2 bytes.
            size += 2 * dataCount;
        }
        if (adopTimes != null && !adopTimes.equals("")) {
            size += CodedOutputByteBufferNano.I(37, adopTimes);
        }
        if (advertId != null && !advertId.equals("")) {
            size += CodedOutputByteBufferNano.I(38, advertId);
        }
        if (advertName != null && !advertName.equals("")) {
            size += CodedOutputByteBufferNano.I(39, advertName);
        }
        if (requestEle != 0) {
            size += CodedOutputByteBufferNano.s(40, requestEle);
        }
        if (loginCarrier != null && !loginCarrier.equals("")) {
            size += CodedOutputByteBufferNano.I(41, loginCarrier);
        }
        if (loginSimnumber != null && !loginSimnumber.equals("")) {
            size += CodedOutputByteBufferNano.I(42, loginSimnumber);
        }
        if (pushType != null && !pushType.equals("")) {
            size += CodedOutputByteBufferNano.I(43, pushType);
        }
        if (adsourceId != null && !adsourceId.equals("")) {
            size += CodedOutputByteBufferNano.I(44, adsourceId);
        }
        if (requestId != null && !requestId.equals("")) {
            size += CodedOutputByteBufferNano.I(45, requestId);
        }
        if (contentPosition != null && !contentPosition.equals("")) {
            size += CodedOutputByteBufferNano.I(46, contentPosition);
        }
        if (contentSort != null && !contentSort.equals("")) {
            size += CodedOutputByteBufferNano.I(47, contentSort);
        }
        if (responseMessage != null && !responseMessage.equals("")) {
            size += CodedOutputByteBufferNano.I(48, responseMessage);
        }
        if (loadid != null && !loadid.equals("")) {
            size += CodedOutputByteBufferNano.I(49, loadid);
        }
        if (playNums != null && !playNums.equals("")) {
            size += CodedOutputByteBufferNano.I(50, playNums);
        }
        if (adLoadid != null && !adLoadid.equals("")) {
            size += CodedOutputByteBufferNano.I(51, adLoadid);
        }
        return size;
    }

    /**
     * Writes the fields in ascending field-number order, using the same skip conditions as
     * computeSerializedSize(). Null elements of contentId and contentDetail are skipped, so they
     * do not survive a round trip.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
        if (contentId != null && contentId.length > 0) {
            for (int i = 0; i < contentId.length; i++) {
                String element = contentId[i];
                if (element != null) {
                    output.O0(1, element);
                }
            }
        }
        if (contentType != 0) {
            output.s0(2, contentType);
        }
        if (isUserreview) {
            output.b0(3, isUserreview);
        }
        if (betStatus != 0) {
            output.s0(4, betStatus);
        }
        if (contentGroupId != null && !contentGroupId.equals("")) {
            output.O0(5, contentGroupId);
        }
        if (operationStrategy != 0) {
            output.s0(6, operationStrategy);
        }
        if (whichFeeds != 0) {
            output.s0(7, whichFeeds);
        }
        if (contentTitle != null && !contentTitle.equals("")) {
            output.O0(8, contentTitle);
        }
        if (localChannelCode != null && !localChannelCode.equals("")) {
            output.O0(9, localChannelCode);
        }
        if (hasKeyword) {
            output.b0(10, hasKeyword);
        }
        if (searchKey != null && !searchKey.equals("")) {
            output.O0(11, searchKey);
        }
        if (skeySource != 0) {
            output.s0(12, skeySource);
        }
        if (searchResultSeq != 0) {
            output.s0(13, searchResultSeq);
        }
        if (searchTotalNum != 0) {
            output.s0(14, searchTotalNum);
        }
        if (searchExposeNum != 0) {
            output.s0(15, searchExposeNum);
        }
        if (pushId != null && !pushId.equals("")) {
            output.O0(16, pushId);
        }
        if (whichFeedsIconId != null && !whichFeedsIconId.equals("")) {
            output.O0(17, whichFeedsIconId);
        }
        if (messageId != null && !messageId.equals("")) {
            output.O0(18, messageId);
        }
        if (timerewardFeedsTimes != 0) {
            output.s0(19, timerewardFeedsTimes);
        }
        if (loginStatus != 0) {
            output.s0(20, loginStatus);
        }
        if (url != null && !url.equals("")) {
            output.O0(21, url);
        }
        if (commentsNum != 0) {
            output.s0(23, commentsNum);
        }
        if (deeplink != 0) {
            output.s0(24, deeplink);
        }
        if (adstyle != 0) {
            output.s0(25, adstyle);
        }
        if (landingUrl != null && !landingUrl.equals("")) {
            output.O0(26, landingUrl);
        }
        if (advertiserName != null && !advertiserName.equals("")) {
            output.O0(27, advertiserName);
        }
        if (rdztBigpicSeq != 0) {
            output.s0(28, rdztBigpicSeq);
        }
        if (contentGroupType != 0) {
            output.s0(29, contentGroupType);
        }
        if (contentSubType != 0) {
            output.s0(30, contentSubType);
        }
        if (contentAll != null && !contentAll.equals("")) {
            output.O0(31, contentAll);
        }
        if (reportExt != null && !reportExt.equals("")) {
            output.O0(32, reportExt);
        }
        if (h5ClickExt != null && !h5ClickExt.equals("")) {
            output.O0(33, h5ClickExt);
        }
        if (h5ExpExt != null && !h5ExpExt.equals("")) {
            output.O0(34, h5ExpExt);
        }
        if (whichFeedsCity != null && !whichFeedsCity.equals("")) {
            output.O0(35, whichFeedsCity);
        }
        if (contentDetail != null && contentDetail.length > 0) {
            for (int i = 0; i < contentDetail.length; i++) {
                String element = contentDetail[i];
                if (element != null) {
                    output.O0(36, element);
                }
            }
        }
        if (adopTimes != null && !adopTimes.equals("")) {
            output.O0(37, adopTimes);
        }
        if (advertId != null && !advertId.equals("")) {
            output.O0(38, advertId);
        }
        if (advertName != null && !advertName.equals("")) {
            output.O0(39, advertName);
        }
        if (requestEle != 0) {
            output.s0(40, requestEle);
        }
        if (loginCarrier != null && !loginCarrier.equals("")) {
            output.O0(41, loginCarrier);
        }
        if (loginSimnumber != null && !loginSimnumber.equals("")) {
            output.O0(42, loginSimnumber);
        }
        if (pushType != null && !pushType.equals("")) {
            output.O0(43, pushType);
        }
        if (adsourceId != null && !adsourceId.equals("")) {
            output.O0(44, adsourceId);
        }
        if (requestId != null && !requestId.equals("")) {
            output.O0(45, requestId);
        }
        if (contentPosition != null && !contentPosition.equals("")) {
            output.O0(46, contentPosition);
        }
        if (contentSort != null && !contentSort.equals("")) {
            output.O0(47, contentSort);
        }
        if (responseMessage != null && !responseMessage.equals("")) {
            output.O0(48, responseMessage);
        }
        if (loadid != null && !loadid.equals("")) {
            output.O0(49, loadid);
        }
        if (playNums != null && !playNums.equals("")) {
            output.O0(50, playNums);
        }
        if (adLoadid != null && !adLoadid.equals("")) {
            output.O0(51, adLoadid);
        }
        // The superclass output is written after all of this message's own fields.
        super.writeTo(output);
    }

    public static EntityDetail parseFrom(CodedInputByteBufferNano input)
                throws IOException {
        return new EntityDetail().mergeFrom(input);
    }

    /**
     * Merges into the current values rather than replacing them. A scalar field that occurs more
     * than once keeps its last value. The repeated string fields append to whatever they already
     * hold.
     */
    @Override
    public EntityDetail mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.I();
            switch (tag) {
                // Tag 0 ends the merge. Field number 0 is not valid in protobuf, so no field uses
                // this tag.
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, i.e. one contentId element per occurrence.
                case 10: {
                    int arrayLength = WireFormatNano.a(input, 10);
                    // Starts writing after the existing elements, so earlier contentId values are
                    // kept and the new ones follow them.
                    int i = contentId == null ? 0 : contentId.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(contentId, 0, newArray, 0, i);
                    }
                    // Between elements, the next tag is consumed the same way the main loop reads
                    // tags at the top. The final element is stored below without consuming a tag,
                    // so the tag after it is left for the main loop. arrayLength must be at least
                    // 1, because newArray[i] below is written unconditionally.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.H();
                        input.I();
                    }
                    newArray[i] = input.H();
                    contentId = newArray;
                    break;
                }
                // Tag 16 is field 2 with wire type 0.
                case 16: {
                    int value = input.t();
                    // Only 0 to 7, 13 to 15, 99 and 901 are accepted. Any other value is read and
                    // then dropped. The continue resumes the outer while loop, so contentType
                    // keeps whatever value it had before.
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
                            continue;
                    }
                    break;
                }
                case 24: {
                    isUserreview = input.l();
                    break;
                }
                case 32: {
                    int value = input.t();
                    // Only 0 to 4 are accepted for betStatus. Other values are dropped and the
                    // previous value stays.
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
                case 42: {
                    contentGroupId = input.H();
                    break;
                }
                case 48: {
                    int value = input.t();
                    // Only 0 to 30 are accepted for operationStrategy. Other values are dropped
                    // and the previous value stays.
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
                // whichFeeds has no accepted-value list, unlike the fields above, so any int read
                // here is stored.
                case 56: {
                    whichFeeds = input.t();
                    break;
                }
                case 66: {
                    contentTitle = input.H();
                    break;
                }
                case 74: {
                    localChannelCode = input.H();
                    break;
                }
                case 80: {
                    hasKeyword = input.l();
                    break;
                }
                case 90: {
                    searchKey = input.H();
                    break;
                }
                case 96: {
                    int value = input.t();
                    // Only 0 to 4 are accepted for skeySource. Other values are dropped and the
                    // previous value stays.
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
                    searchResultSeq = input.t();
                    break;
                }
                case 112: {
                    searchTotalNum = input.t();
                    break;
                }
                case 120: {
                    searchExposeNum = input.t();
                    break;
                }
                case 130: {
                    pushId = input.H();
                    break;
                }
                case 138: {
                    whichFeedsIconId = input.H();
                    break;
                }
                case 146: {
                    messageId = input.H();
                    break;
                }
                case 152: {
                    timerewardFeedsTimes = input.t();
                    break;
                }
                case 160: {
                    loginStatus = input.t();
                    break;
                }
                case 170: {
                    url = input.H();
                    break;
                }
                case 184: {
                    commentsNum = input.t();
                    break;
                }
                case 192: {
                    deeplink = input.t();
                    break;
                }
                case 200: {
                    adstyle = input.t();
                    break;
                }
                case 210: {
                    landingUrl = input.H();
                    break;
                }
                case 218: {
                    advertiserName = input.H();
                    break;
                }
                case 224: {
                    rdztBigpicSeq = input.t();
                    break;
                }
                case 232: {
                    int value = input.t();
                    // Only 0 to 3 are accepted for contentGroupType. Other values are dropped and
                    // the previous value stays.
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
                case 240: {
                    int value = input.t();
                    // Only 0 and 8 to 12 are accepted for contentSubType. Values 1 to 7 fall into
                    // the default branch and are dropped like any other value outside the list.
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
                    contentAll = input.H();
                    break;
                }
                case 258: {
                    reportExt = input.H();
                    break;
                }
                case 266: {
                    h5ClickExt = input.H();
                    break;
                }
                case 274: {
                    h5ExpExt = input.H();
                    break;
                }
                case 282: {
                    whichFeedsCity = input.H();
                    break;
                }
                // Tag 290 is field 36 (36 × 8 + 2). The parsing follows the same
                // append-and-last-element pattern as contentId.
                case 290: {
                    int arrayLength = WireFormatNano.a(input, 290);
                    int i = contentDetail == null ? 0 : contentDetail.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(contentDetail, 0, newArray, 0, i);
                    }
                    // The same tag-consuming loop as for contentId. The final element again leaves
                    // the following tag for the main loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.H();
                        input.I();
                    }
                    newArray[i] = input.H();
                    contentDetail = newArray;
                    break;
                }
                case 298: {
                    adopTimes = input.H();
                    break;
                }
                case 306: {
                    advertId = input.H();
                    break;
                }
                case 314: {
                    advertName = input.H();
                    break;
                }
                case 320: {
                    int value = input.t();
                    // Only 0 to 8 are accepted for requestEle. Other values are dropped and the
                    // previous value stays.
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
                    loginCarrier = input.H();
                    break;
                }
                case 338: {
                    loginSimnumber = input.H();
                    break;
                }
                case 346: {
                    pushType = input.H();
                    break;
                }
                case 354: {
                    adsourceId = input.H();
                    break;
                }
                case 362: {
                    requestId = input.H();
                    break;
                }
                case 370: {
                    contentPosition = input.H();
                    break;
                }
                case 378: {
                    contentSort = input.H();
                    break;
                }
                case 386: {
                    responseMessage = input.H();
                    break;
                }
                case 394: {
                    loadid = input.H();
                    break;
                }
                case 402: {
                    playNums = input.H();
                    break;
                }
                case 410: {
                    adLoadid = input.H();
                    break;
                }
                // Any tag not listed above is handled here, including field 22 and fields above
                // 51. When the call returns false, merging stops and this message is returned with
                // whatever has been merged so far.
                default: {
                    if (!WireFormatNano.e(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
