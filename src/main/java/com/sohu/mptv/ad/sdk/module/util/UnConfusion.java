/*
 * Declares no members, so implementing it adds no methods or behavior.
 */
package com.sohu.mptv.ad.sdk.module.util;

public interface UnConfusion {
    //标记接口
}
