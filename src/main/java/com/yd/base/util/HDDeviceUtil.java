package com.yd.base.util;

import com.yd.config.utils.DeviceUtil;

/**
 * 任务 SDK 使用的设备信息，与广告 SDK 共用 DeviceUtil
 */
public class HDDeviceUtil extends DeviceUtil {
}
