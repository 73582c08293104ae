/*
 * Generic emptiness test: null, a zero-length String, array, Collection or Map, and the Android
 * sparse containers with size 0 count as empty. Any other non-null object counts as non-empty.
 */
package ad.utils;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectEmptyUtils {

    /**
     * The constructor is public but always throws, so the class can only be used through its
     * static methods.
     */
    public ObjectEmptyUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    public static boolean isEmpty2(Object object) {
        boolean result = false;
        if (object == null) {
            result = true;
        } else {
            if (object instanceof String) {
                // Only String is tested, not CharSequence, so an empty StringBuilder counts as
                // non-empty.
                if (object.toString().length() == 0) {
                    result = true;
                }
            } else if (object.getClass().isArray()) {
                // Array.getLength works for both primitive and object arrays, so int[0] and
                // String[0] both count as empty.
                if (Array.getLength(object) == 0) {
                    result = true;
                }
            } else if (object instanceof Collection) {
                if (((Collection<?>) object).isEmpty()) {
                    result = true;
                }
            } else if (object instanceof Map) {
                if (((Map<?, ?>) object).isEmpty()) {
                    result = true;
                }
            } else if (object instanceof SparseArray) {
                if (((SparseArray<?>) object).size() == 0) {
                    result = true;
                }
            } else if (object instanceof SparseBooleanArray) {
                if (((SparseBooleanArray) object).size() == 0) {
                    result = true;
                }
            } else if (object instanceof SparseIntArray) {
                if (((SparseIntArray) object).size() == 0) {
                    result = true;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && object instanceof SparseLongArray) {
                if (((SparseLongArray) object).size() == 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 判断对象是否非空
     *
     * @param object
     * @return
     */
    public static boolean isNotEmpty(Object object) {
        return !isEmpty2(object);
    }
}
