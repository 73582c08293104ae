/*
 * Empty public class with no fields, methods or constructors of its own.
 */
package com.sohu.quicknews;

public class DataBindingInfo {
}
