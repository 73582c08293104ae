/*
 * Ad type codes; native ads use zero, the only type defined.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface AdTypeConstant {
    /**
     * 原生广告类型
     */
    int TYPE_NATIVE_AD = 0;
}
