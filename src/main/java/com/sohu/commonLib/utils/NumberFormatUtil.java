/*
 * Turns counts into short display strings using the 万 unit (ten thousand), and turns byte counts
 * into megabytes. Each count formatter picks a branch by threshold. Above the threshold it divides
 * by 10,000, truncates with ROUND_DOWN to one or zero decimals and appends 万. Below it, the plain
 * number is printed with grouping separators. The methods differ only in their thresholds and
 * decimal patterns.
 */
package com.sohu.commonLib.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatUtil {

    private static double MILLION = 1000000.0;

    private static double HUNDRED_THOUSAND = 100000.0;

    private static double TEN_THOUSAND = 10000.0;

    private static double THOUSAND = 1000.0;

    private static double TEN_MILLION = 10000000.0;

    /**
     * Binary units: one MB is counted as 1024 × 1024 bytes.
     */
    private static float BYTES_PER_KB = 1024f;

    public static String formatCount(double count) {
        DecimalFormat defaultFormat = new DecimalFormat("#,##0.##");
        // 134896 becomes 13.4896, which is truncated to 13.4 and shown as "13.4万"; 200000 gives
        // 20.0, and its ".0" switches the pattern so the result is "20万".
        if (count >= HUNDRED_THOUSAND) {
            DecimalFormat unitFormat = new DecimalFormat("#,###.0");
            //先转成x万，如134896->13.4896万
            double num = count / TEN_THOUSAND;
            //保存一位小数，即13.4
            BigDecimal db = BigDecimal.valueOf(num);

            double res = db.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            if (String.valueOf(res).endsWith(".0")) {
                unitFormat = new DecimalFormat("#,###");
            }
            return unitFormat.format(res) + "万";
        } else if (count >= THOUSAND) {
            DecimalFormat unitFormat = new DecimalFormat("#,###");
            return unitFormat.format(Math.floor(count));
        } else {
            return defaultFormat.format(count);
        }
    }

    public static String formatCountTwoDecimals(double count) {
        DecimalFormat defaultFormat = new DecimalFormat("#,##0.00");
        if (count >= HUNDRED_THOUSAND) {
            DecimalFormat unitFormat = new DecimalFormat("#,###.0");
            //先转成x万，如134896->13.4896万
            double num = count / TEN_THOUSAND;
            //保存一位小数，即13.4
            BigDecimal db = BigDecimal.valueOf(num);

            double res = db.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            if (String.valueOf(res).endsWith(".0")) {
                unitFormat = new DecimalFormat("#,###");
            }
            return unitFormat.format(res) + "万";
        } else if (count >= THOUSAND) {
            DecimalFormat unitFormat = new DecimalFormat("#,###");
            return unitFormat.format(Math.floor(count));
        } else {
            // Same as formatCount except that small values always show two decimals, e.g. 3.5
            // gives "3.50".
            return defaultFormat.format(count);
        }
    }

    public static String formatCountWithUnit(double count) {
        DecimalFormat unitFormat = new DecimalFormat("#,###");
        // From ten million upward, whole 万 are shown: 12,345,678 becomes 1234.5678, truncated to
        // 1234, giving "1,234万".
        if (count >= TEN_MILLION) {
            //先转成x万，如134896->13.4896万
            double num = count / TEN_THOUSAND;
            BigDecimal db = new BigDecimal(num);
            double res = db.setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
            return unitFormat.format(res) + "万";
        } else if (count >= HUNDRED_THOUSAND) {
            DecimalFormat unitFormatDecimal = new DecimalFormat("#,###.0");
            //先转成x万，如134896->13.4896万
            double num = count / TEN_THOUSAND;
            //保存一位小数，即13.4
            BigDecimal db = BigDecimal.valueOf(num);
            double res = db.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            // Both patterns are the same, so whole values keep their decimal, e.g. 200000 gives
            // "20.0万".
            if (String.valueOf(res).endsWith(".0")) {
                unitFormatDecimal = new DecimalFormat("#,###.0");
            }
            return unitFormatDecimal.format(res) + "万";
        } else {
            // Below 100,000 the value is rounded by DecimalFormat's default HALF_EVEN mode to an
            // integer, e.g. 99999.6 gives "100,000".
            return unitFormat.format(count);
        }
    }

    public static String formatCountWithUnitAlt(double count) {
        DecimalFormat unitFormat = new DecimalFormat("#,###");
        // Lower thresholds than formatCountWithUnit: 134896 gives "13万", and 12345 gives 1.2345,
        // truncated to "1.2万"; below 10,000 the value is printed grouped.
        if (count >= HUNDRED_THOUSAND) {
            //先转成x万，如134896->13.4896万
            double num = count / TEN_THOUSAND;
            BigDecimal db = new BigDecimal(num);
            double res = db.setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
            return unitFormat.format(res) + "万";
        } else if (count >= TEN_THOUSAND) {
            DecimalFormat unitFormatDecimal = new DecimalFormat("#,###.0");
            //先转成x万，如134896->13.4896万
            double num = count / TEN_THOUSAND;
            //保存一位小数，即13.4
            BigDecimal db = BigDecimal.valueOf(num);
            double res = db.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            if (String.valueOf(res).endsWith(".0")) {
                unitFormatDecimal = new DecimalFormat("#,###.0");
            }
            return unitFormatDecimal.format(res) + "万";
        } else {
            return unitFormat.format(count);
        }
    }

    public static String formatLargeCount(double count) {
        // Only counts of a million or more switch to 万, with one truncated decimal: 1,234,567
        // gives "123.4万"; whole values keep ".0".
        if (count >= MILLION) {
            DecimalFormat unitFormat = new DecimalFormat("#,###.0");
            //先转成x万，如134896->13.4896万
            double num = count / TEN_THOUSAND;
            //保存一位小数，即13.4
            BigDecimal db = BigDecimal.valueOf(num);

            double res = db.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            if (String.valueOf(res).endsWith(".0")) {
                unitFormat = new DecimalFormat("#,###.0");
            }
            return unitFormat.format(res) + "万";
        } else {
            DecimalFormat unitFormat = new DecimalFormat("#,###");
            return unitFormat.format(count);
        }
    }

    /**
     * b转mb
     */
    public static float bytesToMb(long bytes) {
        float mb = 0f;
        // Zero and negative byte counts give 0.
        if (bytes > 0) {

            float kb = bytes / BYTES_PER_KB;
            mb = kb / BYTES_PER_KB;
            BigDecimal bigDecimal = new BigDecimal(mb);
            // Rounded half-up to two decimals: 1,000,000 bytes is about 0.9537 MB and gives 0.95;
            // 1,572,864 bytes gives 1.5.
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            mb = bigDecimal.floatValue();
        }
        return mb;
    }
}
