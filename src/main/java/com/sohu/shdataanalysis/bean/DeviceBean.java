/*
 * Collects device attributes into one bean and serializes them to JSON. create() copies static
 * DeviceConfig values and asks DeviceInfoManager for IMEI, IMSI, UUID and battery level through
 * the context from EventConfigure, so that context must be available when create() runs. toJson()
 * then maps each field to a fixed key, mixing lower snake_case with the upper-case UUID and SUV
 * keys, which readers of the payload must match exactly. The constructor is private, so create()
 * is the only way to get an instance.
 */
package com.sohu.shdataanalysis.bean;

import com.sohu.shdataanalysis.device.DeviceInfoManager;
import com.sohu.shdataanalysis.pub.EventConfigure;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBean {

    private String osType;
    private String osVersion;
    private String deviceType;
    private String deviceBrand;
    private String deviceModel;
    private String deviceRes;
    private String mac;
    private String imei;
    private String imsi;
    private String idfa;
    private String uuid;
    private String suv;
    private String battery;
    /**
     * Primitive, so it defaults to false and toJson() always writes it, unlike the String fields,
     * which are dropped when null.
     */
    private boolean isVm;

    private DeviceBean() {
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceRes() {
        return deviceRes;
    }

    public void setDeviceRes(String deviceRes) {
        this.deviceRes = deviceRes;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSuv() {
        return suv;
    }

    public void setSuv(String suv) {
        this.suv = suv;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setVm(boolean vm) {
        isVm = vm;
    }

    public boolean isVm() {
        return isVm;
    }

    /**
     * Builds a fresh snapshot per call: the DeviceInfoManager lookups run every time, and the
     * DeviceConfig values are read as they stand when called.
     */
    public static DeviceBean create() {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setOsType(DeviceConfig.osType);
        deviceBean.setOsVersion(DeviceConfig.osVersion);
        deviceBean.setDeviceType(DeviceConfig.deviceType);
        deviceBean.setDeviceBrand(DeviceConfig.brand);
        deviceBean.setDeviceModel(DeviceConfig.model);
        deviceBean.setDeviceRes(DeviceConfig.resolution);
        deviceBean.setMac(DeviceConfig.mac);
        deviceBean.setImei(DeviceInfoManager.getImei(EventConfigure.getContext()));
        deviceBean.setImsi(DeviceInfoManager.getImsi(EventConfigure.getContext()));
        deviceBean.setIdfa(DeviceConfig.idfa);
        deviceBean.setUuid(DeviceInfoManager.getUuid(EventConfigure.getContext()));
        deviceBean.setSuv(DeviceConfig.spmIdValue);
        deviceBean.setBattery(DeviceInfoManager.getBatteryLevel(EventConfigure.getContext()));
        // The is_vm flag takes whatever DeviceInfoManager.isReady() returns at this moment.
        deviceBean.setVm(DeviceInfoManager.isReady());
        return deviceBean;
    }

    /**
     * String fields that are null, such as an idfa never set in DeviceConfig, are left out because
     * JSONObject.put removes a key whose value is null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("os_type", osType);
        json.put("os_version", osVersion);
        json.put("device_type", deviceType);
        json.put("device_brand", deviceBrand);
        json.put("device_model", deviceModel);
        json.put("device_res", deviceRes);
        json.put("mac", mac);
        json.put("imei", imei);
        json.put("imsi", imsi);
        json.put("idfa", idfa);
        // These two keys are upper case, unlike the others; renaming them changes the payload
        // format.
        json.put("UUID", uuid);
        json.put("SUV", suv);
        json.put("battery", battery);
        json.put("is_vm", isVm);
        return json;
    }
}
