package com.sohu.mptv.ad.sdk.module.util;

/**
 * Yes/no test on one value; with a single method it accepts a lambda.
 */
public interface Predicate<T> {
    /**
     * Evaluates this predicate on the given argument.
     *
     * @param t the input argument
     * @return True、False
     */
    boolean test(T t);
}
