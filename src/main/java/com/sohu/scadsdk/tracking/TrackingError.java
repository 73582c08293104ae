package com.sohu.scadsdk.tracking;

public enum TrackingError {
    /**
     * 无网络
     */
    ERROR_NETWORK,
    /**
     * 请求失败
     */
    ERROR_UNKNOW
}
