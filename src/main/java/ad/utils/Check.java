/*
 * Argument guards for callers: each check throws IllegalArgumentException carrying the caller's
 * message when a value is null, empty or false, and returns quietly otherwise. All four checks go
 * through throwIllegalArgument, so the exception type is set in one place.
 */
package ad.utils;

import android.text.TextUtils;

import java.util.Collection;

public final class Check {
    
    public static void checkNotNull(Object obj, String msg) {
        if (obj == null) {
            throwIllegalArgument(msg);
        }
    }
    
    public static void checkNotEmpty(String value, String msg) {
        // TextUtils.isEmpty counts both null and "" as empty, so a null string fails this check as
        // well.
        if (TextUtils.isEmpty(value)) {
            throwIllegalArgument(msg);
        }
    }
    
    public static void checkNotEmpty(Collection<?> value, String msg) {
        if (CollectionUtils.isEmpty(value)) {
            throwIllegalArgument(msg);
        }
    }
    
    public static void checkArgument(boolean value, String msg) {
        if (!value) {
            throwIllegalArgument(msg);
        }
    }
    
    public static void throwIllegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
