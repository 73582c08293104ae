package com.sohu.proto.rawlog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Wire message for phone and device state. Each field is written under the field number passed in
 * writeTo, and a field left at 0, false, "" or null is never written.
 */
public final class PhoneMeta extends MessageNano {

    private static volatile PhoneMeta[] _emptyArray;
    public int os;                 // 操作系统
    public String osVer;           // 操作系统版本
    public String brand;           // 品牌，如samsung，huawei
    public String model;           // 机器型号
    public String resolution;     // 分辨率
    public String scDensity;       // 密度
    public String dpi;
    public boolean isVirtual;      // 是否为模拟器
    public boolean isRoot;         // 是否root
    public String[] appList;      // 应用列表
    public String[] addressBook;  // 通讯录
    public boolean isSim;          // 是否插入sim
    public String simNumber;      // 手机号
    public boolean isUsbDebug;     // 是否打开USB调试
    public int screenLumi;         // 屏幕亮度
    public String gyroscope;      // 陀螺仪
    public boolean isCharge;     // 是否充电
    public boolean isAgent;        // 是否开启代理
    public boolean isVpn;          // 是否开启vpn
    public String apiVer;         // API版本
    public String phoneName;      // 手机名称
    public String startUpTimestamp;     // 启动时间
    public int maxSdStorage;    // sd卡最大容量
    public int currentSdStorage; // sd卡可用容量
    public int batteryConsumption;             // 电池电量
    public int currentStorage;     // 内存使用
    public int maxStorage;         // phone存储（非SD卡最大容量）
    public int pushChannel;                    // 推送渠道
    public long startupTime;
    public long phoneusingTime;
    /**
     * The volatile field and the second null check inside the lock let concurrent callers share
     * one zero-length instance and create it only once.
     */
    public static PhoneMeta[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhoneMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    public PhoneMeta() {
        clear();
    }

    /**
     * Resets every field to the value that writeTo skips, so a cleared message serializes to no
     * field bytes of its own.
     */
    public PhoneMeta clear() {
        os = 0;
        osVer = "";
        brand = "";
        model = "";
        resolution = "";
        scDensity = "";
        dpi = "";
        isVirtual = false;
        isRoot = false;
        appList = WireFormatNano.EMPTY_STRING_ARRAY;
        addressBook = WireFormatNano.EMPTY_STRING_ARRAY;
        isSim = false;
        simNumber = "";
        isUsbDebug = false;
        screenLumi = 0;
        gyroscope = "";
        isCharge = false;
        isAgent = false;
        isVpn = false;
        apiVer = "";
        phoneName = "";
        startUpTimestamp = "";
        maxSdStorage = 0;
        currentSdStorage = 0;
        batteryConsumption = 0;
        currentStorage = 0;
        maxStorage = 0;
        pushChannel = 0;
        startupTime = 0L;
        phoneusingTime = 0L;
        // -1 marks any cached size as stale after the reset, so it is computed again.
        cachedSize = -1;
        return this;
    }

    /**
     * Must apply exactly the same skip conditions as writeTo, field by field. If the two differ,
     * the computed size no longer matches the bytes written.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A zero os is not counted, so after parsing an explicit 0 cannot be told apart from an
        // unset value.
        if (os != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, os);
        }
        if ((osVer != null) && !osVer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, osVer);
        }
        if ((brand != null) && !brand.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, brand);
        }
        if ((model != null) && !model.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, model);
        }
        if ((resolution != null) && !resolution.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, resolution);
        }
        if ((scDensity != null) && !scDensity.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, scDensity);
        }
        if ((dpi != null) && !dpi.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, dpi);
        }
        if (isVirtual) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, isVirtual);
        }
        if (isRoot) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, isRoot);
        }
        // Null elements are skipped here and in writeTo alike, so they add nothing to the size.
        if (appList != null && appList.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < appList.length; i++) {
                String element = appList[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // One tag byte per element. Fields 10 and 11 have tags 82 and 90, both below 128. A
            // repeated field numbered 16 or higher would give a tag of 130 or more, which no
            // longer fits in one byte.
            size += 1 * dataCount;
        }
        if (addressBook != null && addressBook.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < addressBook.length; i++) {
                String element = addressBook[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        if (isSim) {
            size += CodedOutputByteBufferNano.computeBoolSize(12, isSim);
        }
        if ((simNumber != null) && !simNumber.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, simNumber);
        }
        if (isUsbDebug) {
            size += CodedOutputByteBufferNano.computeBoolSize(14, isUsbDebug);
        }
        if (screenLumi != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, screenLumi);
        }
        if ((gyroscope != null) && !gyroscope.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, gyroscope);
        }
        if (isCharge) {
            size += CodedOutputByteBufferNano.computeBoolSize(17, isCharge);
        }
        if (isAgent) {
            size += CodedOutputByteBufferNano.computeBoolSize(18, isAgent);
        }
        if (isVpn) {
            size += CodedOutputByteBufferNano.computeBoolSize(19, isVpn);
        }
        if ((apiVer != null) && !apiVer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(20, apiVer);
        }
        if ((phoneName != null) && !phoneName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, phoneName);
        }
        if ((startUpTimestamp != null) && !startUpTimestamp.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, startUpTimestamp);
        }
        if (maxSdStorage != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(23, maxSdStorage);
        }
        if (currentSdStorage != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(24, currentSdStorage);
        }
        if (batteryConsumption != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(25, batteryConsumption);
        }
        if (currentStorage != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(26, currentStorage);
        }
        if (maxStorage != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(27, maxStorage);
        }
        if (pushChannel != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(28, pushChannel);
        }
        // Field 29 is not used. Its tag 232 is not handled in mergeFrom and falls through to the
        // default branch there.
        if (startupTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(30, startupTime);
        }
        if (phoneusingTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(31, phoneusingTime);
        }
        return size;
    }

    /**
     * Fields are written in ascending field-number order. Each condition mirrors
     * computeSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (os != 0) {
            output.writeInt32(1, os);
        }
        if ((osVer != null) && !osVer.equals("")) {
            output.writeString(2, osVer);
        }
        if ((brand != null) && !brand.equals("")) {
            output.writeString(3, brand);
        }
        if ((model != null) && !model.equals("")) {
            output.writeString(4, model);
        }
        if ((resolution != null) && !resolution.equals("")) {
            output.writeString(5, resolution);
        }
        if ((scDensity != null) && !scDensity.equals("")) {
            output.writeString(6, scDensity);
        }
        if ((dpi != null) && !dpi.equals("")) {
            output.writeString(7, dpi);
        }
        if (isVirtual) {
            output.writeBool(8, isVirtual);
        }
        if (isRoot) {
            output.writeBool(9, isRoot);
        }
        // Each non-null element is written under its own field-10 tag, keeping the input order.
        // Null elements are dropped.
        if (appList != null && appList.length > 0) {
            for (int i = 0; i < appList.length; i++) {
                String element = appList[i];
                if (element != null) {
                    output.writeString(10, element);
                }
            }
        }
        if (addressBook != null && addressBook.length > 0) {
            for (int i = 0; i < addressBook.length; i++) {
                String element = addressBook[i];
                if (element != null) {
                    output.writeString(11, element);
                }
            }
        }
        if (isSim) {
            output.writeBool(12, isSim);
        }
        if ((simNumber != null) && !simNumber.equals("")) {
            output.writeString(13, simNumber);
        }
        if (isUsbDebug) {
            output.writeBool(14, isUsbDebug);
        }
        if (screenLumi != 0) {
            output.writeInt32(15, screenLumi);
        }
        if ((gyroscope != null) && !gyroscope.equals("")) {
            output.writeString(16, gyroscope);
        }
        if (isCharge) {
            output.writeBool(17, isCharge);
        }
        if (isAgent) {
            output.writeBool(18, isAgent);
        }
        if (isVpn) {
            output.writeBool(19, isVpn);
        }
        if ((apiVer != null) && !apiVer.equals("")) {
            output.writeString(20, apiVer);
        }
        if ((phoneName != null) && !phoneName.equals("")) {
            output.writeString(21, phoneName);
        }
        if ((startUpTimestamp != null) && !startUpTimestamp.equals("")) {
            output.writeString(22, startUpTimestamp);
        }
        if (maxSdStorage != 0) {
            output.writeInt32(23, maxSdStorage);
        }
        if (currentSdStorage != 0) {
            output.writeInt32(24, currentSdStorage);
        }
        if (batteryConsumption != 0) {
            output.writeInt32(25, batteryConsumption);
        }
        if (currentStorage != 0) {
            output.writeInt32(26, currentStorage);
        }
        if (maxStorage != 0) {
            output.writeInt32(27, maxStorage);
        }
        if (pushChannel != 0) {
            output.writeInt32(28, pushChannel);
        }
        if (startupTime != 0L) {
            output.writeInt64(30, startupTime);
        }
        if (phoneusingTime != 0L) {
            output.writeInt64(31, phoneusingTime);
        }
        // Fields held by the base class are appended after all known fields.
        super.writeTo(output);
    }

    /**
     * Merges into this instance. Scalars and strings read from the input overwrite the current
     * values, while repeated strings are appended to what is already there.
     */
    @Override
    public PhoneMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 0 ends the message.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // When this returns false, parsing stops, and the fields read so far stay set.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 with wire type 0 (1 << 3 | 0).
                case 8: {
                    int value = input.readInt32();
                    // Only 0, 1 and 2 are accepted. Any other value is dropped and os keeps its
                    // previous value.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            os = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 18: {
                    osVer = input.readString();
                    break;
                }
                case 26: {
                    brand = input.readString();
                    break;
                }
                case 34: {
                    model = input.readString();
                    break;
                }
                case 42: {
                    resolution = input.readString();
                    break;
                }
                case 50: {
                    scDensity = input.readString();
                    break;
                }
                case 58: {
                    dpi = input.readString();
                    break;
                }
                case 64: {
                    isVirtual = input.readBool();
                    break;
                }
                case 72: {
                    isRoot = input.readBool();
                    break;
                }
                // Tag 82 is field 10 with wire type 2 (10 << 3 | 2). The new elements are placed
                // after the existing ones. For example, 3 existing plus 2 new gives an array of 5,
                // with the new strings at indexes 3 and 4.
                case 82: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int i = appList == null ? 0 : appList.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(appList, 0, newArray, 0, i);
                    }
                    // Between elements, input.readTag() is called as at the loop head, which passes over
                    // each following element's tag. The last element has no such call, so the next
                    // loop iteration reads whatever tag follows.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    appList = newArray;
                    break;
                }
                // Same append scheme as appList, for field 11 (tag 90).
                case 90: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                    int i = addressBook == null ? 0 : addressBook.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(addressBook, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    addressBook = newArray;
                    break;
                }
                case 96: {
                    isSim = input.readBool();
                    break;
                }
                case 106: {
                    simNumber = input.readString();
                    break;
                }
                case 112: {
                    isUsbDebug = input.readBool();
                    break;
                }
                case 120: {
                    screenLumi = input.readInt32();
                    break;
                }
                // Tags from field 16 upward are 128 or more. For example, 130 is 16 << 3 | 2.
                case 130: {
                    gyroscope = input.readString();
                    break;
                }
                case 136: {
                    isCharge = input.readBool();
                    break;
                }
                case 144: {
                    isAgent = input.readBool();
                    break;
                }
                case 152: {
                    isVpn = input.readBool();
                    break;
                }
                case 162: {
                    apiVer = input.readString();
                    break;
                }
                case 170: {
                    phoneName = input.readString();
                    break;
                }
                case 178: {
                    startUpTimestamp = input.readString();
                    break;
                }
                case 184: {
                    maxSdStorage = input.readInt32();
                    break;
                }
                case 192: {
                    currentSdStorage = input.readInt32();
                    break;
                }
                case 200: {
                    batteryConsumption = input.readInt32();
                    break;
                }
                case 208: {
                    currentStorage = input.readInt32();
                    break;
                }
                case 216: {
                    maxStorage = input.readInt32();
                    break;
                }
                // Only 0 to 6 are accepted. Any other value is dropped and pushChannel keeps its
                // previous value.
                case 224: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            pushChannel = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Tag 240 is field 30 with wire type 0 (30 << 3). Tag 248 below is field 31.
                case 240: {
                    startupTime = input.readInt64();
                    break;
                }
                case 248: {
                    phoneusingTime = input.readInt64();
                    break;
                }
            }
        }
    }

    /**
     * Always starts from a fresh instance, so nothing is appended to earlier data.
     */
    public static PhoneMeta parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhoneMeta(), data);
    }

    /**
     * Reads into a new instance until tag 0, or until the default branch ends parsing.
     */
    public static PhoneMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhoneMeta().mergeFrom(input);
    }
}
