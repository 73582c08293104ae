/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.sohu.commonLib.account2;

public class EmptyTracker {
}
