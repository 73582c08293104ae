/*
 * Lists the eight primitive kinds plus string, parcelable and general object kinds.
 */
package com.sohu.quicknews.router.enums;

public enum TypeKind {
    // Base type
    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,

    // Other type
    STRING,
    PARCELABLE,
    OBJECT,
}
