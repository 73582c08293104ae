/*
 * Holds two mutable static globals, a flag that starts false and a string that starts empty.
 */
package com.sohu.businesslibrary.commonLib;

public class CommonVariable {

    public static boolean commonFlag = false;
    public static String commonString = "";
}
