/*
 * Predicate that reports whether a value of type T matches.
 */
package app.ad.util;

/**
 * 处理过滤逻辑接口
 */
public interface Filter<T> {
  boolean matches (T value);
}
