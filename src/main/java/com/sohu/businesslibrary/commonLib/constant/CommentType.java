/*
 * Two integer codes, 1 and 2, kept as named constants.
 */
package com.sohu.businesslibrary.commonLib.constant;

public class CommentType {
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
}
