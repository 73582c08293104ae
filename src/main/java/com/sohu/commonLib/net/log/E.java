/*
 * Writes a message at SEVERE level to the java.util.logging logger named by tag.
 */
package com.sohu.commonLib.net.log;

import java.util.logging.Level;
import java.util.logging.Logger;

class E {
    static void log(String tag, String message) {
        Logger.getLogger(tag).log(Level.SEVERE, message);
    }
}
