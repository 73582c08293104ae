package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One raw app log record: the event id and the shared header fields (1 to 5), the sub-messages
 * (6 to 24) and the event-specific codes (25 to 41). Codes from Applog are plain int fields.
 * Zero, false, null and empty values are treated as unset and are not written.
 */
public final class Log extends MessageNano {
    public int event;
    public int type;
    public int login;
    public String session;
    public int eventCounter;
    public AppMeta appMeta;
    public UID uid;
    public PhoneMeta phoneMeta;
    public Network network;
    public LogTime logTime;
    public GeoInfo geoInfo;
    public EntityDetail entityDetail;
    public ActionMeasure actionMeasure;
    public ActionFrom actionFrom;
    public RecUniqPar recUniqPar;
    public Click click;
    public Exposure exposure;
    public AppStartup appStartup;
    public AppPromotion appPromotion;
    public Activity activity;
    public ErrorInfo errorInfo;
    public FeedMeta feedMeta;
    public Response response;
    public ReportReason reportReason;
    public int adPosition;
    public int adType;
    public int adSource;
    public int tab;
    public int secondarytab;
    public int socialMedia;
    public int actionStatus;
    public boolean sysOn;
    public boolean appOn;
    public int viewElement;
    public int clickElement;
    public int popupElement;
    public String[] dislikeReason;
    public int counter;
    public boolean isValid;
    public String ext;
    public int initMode;

    public Log() {
        clear();
    }

    public static Log parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Log(), data);
    }

    public static Log parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Log().mergeFrom(input);
    }

    public Log clear() {
        event = 0;
        type = 0;
        login = 0;
        session = "";
        eventCounter = 0;
        appMeta = null;
        uid = null;
        phoneMeta = null;
        network = null;
        logTime = null;
        geoInfo = null;
        entityDetail = null;
        actionMeasure = null;
        actionFrom = null;
        recUniqPar = null;
        click = null;
        exposure = null;
        appStartup = null;
        appPromotion = null;
        activity = null;
        errorInfo = null;
        feedMeta = null;
        response = null;
        reportReason = null;
        adPosition = 0;
        adType = 0;
        adSource = 0;
        tab = 0;
        secondarytab = 0;
        socialMedia = 0;
        actionStatus = 0;
        sysOn = false;
        appOn = false;
        viewElement = 0;
        clickElement = 0;
        popupElement = 0;
        dislikeReason = WireFormatNano.EMPTY_STRING_ARRAY;
        counter = 0;
        isValid = false;
        ext = "";
        initMode = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Must skip exactly the fields writeTo skips, or the size disagrees with the bytes written.
        int size = super.computeSerializedSize();
        size += int32Size(1, event) + int32Size(2, type) + int32Size(3, login);
        if (session != null && !session.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, session);
        }
        size += int32Size(5, eventCounter);
        MessageNano[] messages = messages();
        for (int i = 0; i < messages.length; i++) {
            if (messages[i] != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6 + i, messages[i]);
            }
        }
        size += int32Size(25, adPosition) + int32Size(26, adType) + int32Size(27, adSource)
                + int32Size(28, tab) + int32Size(29, secondarytab) + int32Size(30, socialMedia)
                + int32Size(31, actionStatus);
        if (sysOn) {
            size += CodedOutputByteBufferNano.computeBoolSize(32, sysOn);
        }
        if (appOn) {
            size += CodedOutputByteBufferNano.computeBoolSize(33, appOn);
        }
        size += int32Size(34, viewElement) + int32Size(35, clickElement) + int32Size(36, popupElement);
        if (dislikeReason != null) {
            for (String element : dislikeReason) {
                if (element != null) {
                    // Tag 298 (37 << 3 | 2) takes two bytes.
                    size += 2 + CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
        }
        size += int32Size(38, counter);
        if (isValid) {
            size += CodedOutputByteBufferNano.computeBoolSize(39, isValid);
        }
        if (ext != null && !ext.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(40, ext);
        }
        size += int32Size(41, initMode);
        return size;
    }

    private static int int32Size(int field, int value) {
        return value == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    /**
     * The sub-messages in field order, fields 6 to 24.
     */
    private MessageNano[] messages() {
        return new MessageNano[]{appMeta, uid, phoneMeta, network, logTime, geoInfo, entityDetail,
                actionMeasure, actionFrom, recUniqPar, click, exposure, appStartup, appPromotion,
                activity, errorInfo, feedMeta, response, reportReason};
    }

    private static void writeInt32(CodedOutputByteBufferNano output, int field, int value) throws IOException {
        if (value != 0) {
            output.writeInt32(field, value);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        writeInt32(output, 1, event);
        writeInt32(output, 2, type);
        writeInt32(output, 3, login);
        if (session != null && !session.equals("")) {
            output.writeString(4, session);
        }
        writeInt32(output, 5, eventCounter);
        MessageNano[] messages = messages();
        for (int i = 0; i < messages.length; i++) {
            if (messages[i] != null) {
                output.writeMessage(6 + i, messages[i]);
            }
        }
        writeInt32(output, 25, adPosition);
        writeInt32(output, 26, adType);
        writeInt32(output, 27, adSource);
        writeInt32(output, 28, tab);
        writeInt32(output, 29, secondarytab);
        writeInt32(output, 30, socialMedia);
        writeInt32(output, 31, actionStatus);
        if (sysOn) {
            output.writeBool(32, sysOn);
        }
        if (appOn) {
            output.writeBool(33, appOn);
        }
        writeInt32(output, 34, viewElement);
        writeInt32(output, 35, clickElement);
        writeInt32(output, 36, popupElement);
        if (dislikeReason != null) {
            for (String element : dislikeReason) {
                if (element != null) {
                    output.writeString(37, element);
                }
            }
        }
        writeInt32(output, 38, counter);
        if (isValid) {
            output.writeBool(39, isValid);
        }
        if (ext != null && !ext.equals("")) {
            output.writeString(40, ext);
        }
        writeInt32(output, 41, initMode);
        super.writeTo(output);
    }

    @Override
    public Log mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8: event = input.readInt32(); break;
                case 16: type = input.readInt32(); break;
                case 24: login = input.readInt32(); break;
                case 34: session = input.readString(); break;
                case 40: eventCounter = input.readInt32(); break;
                // A sub-message read into a field that is already set is merged into it.
                case 50: if (appMeta == null) appMeta = new AppMeta(); input.readMessage(appMeta); break;
                case 58: if (uid == null) uid = new UID(); input.readMessage(uid); break;
                case 66: if (phoneMeta == null) phoneMeta = new PhoneMeta(); input.readMessage(phoneMeta); break;
                case 74: if (network == null) network = new Network(); input.readMessage(network); break;
                case 82: if (logTime == null) logTime = new LogTime(); input.readMessage(logTime); break;
                case 90: if (geoInfo == null) geoInfo = new GeoInfo(); input.readMessage(geoInfo); break;
                case 98: if (entityDetail == null) entityDetail = new EntityDetail(); input.readMessage(entityDetail); break;
                case 106: if (actionMeasure == null) actionMeasure = new ActionMeasure(); input.readMessage(actionMeasure); break;
                case 114: if (actionFrom == null) actionFrom = new ActionFrom(); input.readMessage(actionFrom); break;
                case 122: if (recUniqPar == null) recUniqPar = new RecUniqPar(); input.readMessage(recUniqPar); break;
                case 130: if (click == null) click = new Click(); input.readMessage(click); break;
                case 138: if (exposure == null) exposure = new Exposure(); input.readMessage(exposure); break;
                case 146: if (appStartup == null) appStartup = new AppStartup(); input.readMessage(appStartup); break;
                case 154: if (appPromotion == null) appPromotion = new AppPromotion(); input.readMessage(appPromotion); break;
                case 162: if (activity == null) activity = new Activity(); input.readMessage(activity); break;
                case 170: if (errorInfo == null) errorInfo = new ErrorInfo(); input.readMessage(errorInfo); break;
                case 178: if (feedMeta == null) feedMeta = new FeedMeta(); input.readMessage(feedMeta); break;
                case 186: if (response == null) response = new Response(); input.readMessage(response); break;
                case 194: if (reportReason == null) reportReason = new ReportReason(); input.readMessage(reportReason); break;
                case 200: adPosition = input.readInt32(); break;
                case 208: adType = input.readInt32(); break;
                case 216: adSource = input.readInt32(); break;
                case 224: tab = input.readInt32(); break;
                case 232: secondarytab = input.readInt32(); break;
                case 240: socialMedia = input.readInt32(); break;
                case 248: actionStatus = input.readInt32(); break;
                case 256: sysOn = input.readBool(); break;
                case 264: appOn = input.readBool(); break;
                case 272: viewElement = input.readInt32(); break;
                case 280: clickElement = input.readInt32(); break;
                case 288: popupElement = input.readInt32(); break;
                case 298: {
                    // Elements read here are appended to those already held.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 298);
                    int i = dislikeReason == null ? 0 : dislikeReason.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(dislikeReason, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    dislikeReason = newArray;
                    break;
                }
                case 304: counter = input.readInt32(); break;
                case 312: isValid = input.readBool(); break;
                case 322: ext = input.readString(); break;
                case 328: initMode = input.readInt32(); break;
            }
        }
    }
}
