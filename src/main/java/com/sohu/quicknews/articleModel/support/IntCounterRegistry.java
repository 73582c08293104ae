/*
 * Per-position counters keyed by int, held in four static, unsynchronized maps. The first three
 * read as 0 when a position is absent; the fourth reads as 1, so its increment, reset and set work
 * from a different baseline. getTotalCount combines only the second and third counters.
 */
package com.sohu.quicknews.articleModel.support;

import java.util.HashMap;
import java.util.Map;

public class IntCounterRegistry {
    private static Map<Integer, Integer> firstCounts = new HashMap<>();
    private static Map<Integer, Integer> secondCounts = new HashMap<>();
    private static Map<Integer, Integer> thirdCounts = new HashMap<>();

    private static Map<Integer, Integer> fourthCounts = new HashMap<>();

    public static int getFirstCount(int no) {
        Integer count = firstCounts.get(no);
        if(count == null)
            count = 0;
        return count;
    }

    public static void incrementFirstCount(int no) {
        firstCounts.put(no, getFirstCount(no) + 1);
    }

    /**
     * Sum of the second and third counts, e.g. 2 and 3 give 5; the first and fourth counts are not
     * included.
     */
    public static int getTotalCount(int no) {
        return getSecondCount(no) + getThirdCount(no);
    }

    public static int getSecondCount(int no) {
        Integer count = secondCounts.get(no);
        if(count == null)
            count = 0;
        return count;
    }

    public static void incrementSecondCount(int no) {
        secondCounts.put(no, getSecondCount(no) + 1);
    }

    public static int getThirdCount(int no) {
        Integer count = thirdCounts.get(no);
        if(count == null)
            count = 0;
        return count;
    }

    public static void incrementThirdCount(int no) {
        thirdCounts.put(no, getThirdCount(no) + 1);
    }

    /**
     * Stores 0 rather than removing the entry, which reads the same as an absent position for this
     * counter.
     */
    public static void resetThirdCount(int position) {
        thirdCounts.put(position,0);

    }

    public static void resetSecondCount(int position) {
        secondCounts.put(position,0);

    }

    public static void incrementFourthCount(int position) {
        fourthCounts.put(position, getFourthCount(position) + 1);
    }
    public static void resetFourthCount(int position) {
        fourthCounts.put(position,0);
    }
    /**
     * Unlike the other getters, a missing position reads as 1, so the first incrementFourthCount
     * on a new position stores 2. After resetFourthCount the stored 0 reads as 0, not 1.
     */
    public static int getFourthCount(int no) {
        Integer count = fourthCounts.get(no);
        if(count == null)
            count = 1;
        return count;
    }

    /**
     * Stores 1, the same value an untouched position already reports.
     */
    public static void setFourthCount(int no) {
        fourthCounts.put(no, 1);
    }
}
