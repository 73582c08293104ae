/*
 * Treats null and empty strings, arrays, collections, maps and Android sparse containers as empty,
 * and anything else as not empty; isNotEmpty is the negation.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * className: EmptyUtils<br>
 */
public final class EmptyUtils {

	/**
	 * Always throws, so the class is meant only for its static methods.
	 */
	public EmptyUtils() {
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	/**
	 * 如果该对象为null或没有内容，会返回true， 否则返回false
	 * 
	 * @param obj 对象在(null, "", array[]{}, 空集合, 空map, 空Sparse数组)中，会返回true
	 * @return
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		// Matches only String, so an empty StringBuilder counts as not empty.
		if (obj instanceof String && obj.toString().length() == 0) {
			return true;
		}

		// Reflection gives the length of any array, including primitive arrays such as int[].
		if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
			return true;
		}
		if (obj instanceof Collection && ((Collection<?>) obj).isEmpty()) {
			return true;
		}
		if (obj instanceof Map && ((Map<?, ?>) obj).isEmpty()) {
			return true;
		}
		if (obj instanceof SparseArray<?>
				&& ((SparseArray<?>) obj).size() == 0) {
			return true;
		}
		if (obj instanceof SparseBooleanArray
				&& ((SparseBooleanArray) obj).size() == 0) {
			return true;
		}
		if (obj instanceof SparseIntArray
				&& ((SparseIntArray) obj).size() == 0) {
			return true;
		}
		// SparseLongArray exists only from API 18 on, so older releases skip this check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (obj instanceof SparseLongArray
					&& ((SparseLongArray) obj).size() == 0) {
				return true;
			}
		}
		// Any other type, and every non-empty container, counts as not empty.
		return false;
	}

	/**
	 * 如果一个对象有内容，将会返回true，否则返回false
	 * 
	 * @param obj 参数同上
	 * @return
	 */
	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

}
