/*
 * Checked exception thrown when a badge count cannot be set, with an optional cause.
 */
package com.sohu.quicknews.commonLib.launcherbadger;

public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(String message, Exception e) {
        super(message, e);
    }
}
