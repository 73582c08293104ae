/*
 * Null-safe emptiness checks in which a null argument counts as empty, with isNotEmpty variants
 * and named aliases that delegate to the overloads. Java picks the most specific overload at
 * compile time, so a Set argument goes to the Set version, which gives the same answer as the
 * Collection version.
 */
package ad.utils;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * 集合工具类，用于判断集合、数组、Map是否为空.
 *
 */
public final class CollectionUtils {

    /**
     * 判断Collection是否为空.
     *
     * @param collection 集合
     * @return 结果
     */
    public static boolean isEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 判断Set是否为空.
     *
     * @param set Set
     * @return 结果
     */
    public static boolean isEmpty(final Set<?> set) {
        return set == null || set.isEmpty();
    }

    /**
     * 判断数组是否为空.
     *
     * @param array 数组
     * @return 结果
     */
    public static <T> boolean isEmpty(final T[] array) {
        // Only the length is checked, so an array holding only null elements, such as new
        // String[]{null}, counts as non-empty.
        return array == null || array.length == 0;
    }

    /**
     * 判断Map是否为空.
     *
     * @param map Map
     * @return 结果
     */
    public static boolean isEmpty(final Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(final Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(final Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * Despite its name, this accepts any Collection, including a Set, and simply forwards to
     * isEmpty.
     */
    public static boolean isEmptyList(final Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isEmptyMap(final Map<?, ?> map) {
        return isEmpty(map);
    }

    public static <T> boolean isEmptyArray(final T[] array) {
        return isEmpty(array);
    }
}
