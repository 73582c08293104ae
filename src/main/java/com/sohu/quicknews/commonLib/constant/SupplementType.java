/*
 * Two codes: 0 for no supplement and 1 for real-time network supplement.
 */
package com.sohu.quicknews.commonLib.constant;

public final class SupplementType {

    public static final int NONE = 0;
    /**
     * 实时补充
     */
    public static final int NET = 1;
}
