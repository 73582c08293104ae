/*
 * Returns a file's whole text, or an empty string when the file does not exist.
 */
package com.sohu.businesslibrary.activity

import java.io.File

fun readFileText(file: File): String {
    return if (file.exists()) {
        file.readText()
    } else {
        ""
    }
}
