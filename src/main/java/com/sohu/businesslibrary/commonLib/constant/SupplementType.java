/*
 * Two int codes: 0 for the default case and 1 for supplement.
 */
package com.sohu.businesslibrary.commonLib.constant;

public final class SupplementType {

    /**
     * 默认
     */
    public static final int typeDefault = 0;
    /**
     * supplement 补充
     */
    public static final int typeSupplement = 1;
}
