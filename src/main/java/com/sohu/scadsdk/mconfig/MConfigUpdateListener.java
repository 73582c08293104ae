package com.sohu.scadsdk.mconfig;

/**
 * 配置更新结束回调，成功或失败都会回调一次
 */
public interface MConfigUpdateListener {
    void updateOver();
}
