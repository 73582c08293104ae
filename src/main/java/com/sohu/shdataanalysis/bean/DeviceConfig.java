package com.sohu.shdataanalysis.bean;

/**
 * 设备参数. DeviceInfoManager fills them at init, EventConfigure.ConfigureBuilder sets the SUV
 * (spmIdValue); DeviceBean reads them for every upload.
 */
public class DeviceConfig {
    public static String osType;
    public static String osVersion;
    // pad or phone
    public static String deviceType;
    public static String brand;
    public static String model;
    // width*height in pixels
    public static String resolution;
    public static String manufacturer;
    public static String mac;
    // ios设备idfa号, never set on Android
    public static String idfa;
    // SUV, 用于与H5串联的唯一标识
    public static String spmIdValue;
    public static String userId;
}
