/*
 * Formats counts as display text with thousands separators. Large values are shortened with the
 * Chinese units 万 (10,000) and 亿 (100,000,000). When dividing into those units, each method
 * truncates with RoundingMode.DOWN rather than rounding. The class also converts byte counts to
 * megabytes (1024 × 1024 bytes) and formats floats with a caller-supplied DecimalFormat pattern.
 * All thresholds and divisors are shared static fields, and negative numbers fall through to the
 * plain-format branch of each method.
 */
package com.sohu.commonLib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {
    private static double wanThreshold = 100000;//十万
    private static double millionThreshold = 1000000;//一百万
    private static double tenMillionThreshold = 10000000;//一千万
    private static double yiThreshold = 100000000;//一亿
    private static double wanDivisor = 10000;//万
    private static double thousandThreshold = 1000;//千
    /**
     * Used twice in bytesToMb, once per 1024 step.
     */
    private static float kiloDivisor = 1024.0f;//k

    /**
     *  方法描述：格式化数字
     * >= 10w， 展示为X.X万，如果为整数则不展示小数
     * >= 1000，展示为X,XXX
     * < 1000，展示为0.XX或X.XX
     */
    public static String formatCount(double number) {
        // Used only below 1000, giving two decimals: 5 becomes "5.00" and 0.5 becomes "0.50".
        DecimalFormat format = new DecimalFormat("#,##0.00");
        if (number >= wanThreshold) {
            // 超过10w
            format = new DecimalFormat("#,###.0");
            // BigDecimal.valueOf takes the shortest decimal form and DOWN truncates to one decimal, e.g. 123456
            // gives 12.3456, then 12.3, then "12.3万".
            double dividedNumber = BigDecimal.valueOf(number / wanDivisor)
                    .setScale(1, RoundingMode.DOWN)
                    .doubleValue();
            // 展示为x.x万
            String formatString = String.valueOf(dividedNumber);
            // A whole result drops the decimal: 200000 gives 20.0, its string ends with ".0", and
            // the result is "20万". 123456 keeps "12.3万".
            if (formatString.endsWith(".0")) {
                format = new DecimalFormat("#,###");
            }
            return format.format(dividedNumber) + "万";
        }
        else if (number >= thousandThreshold) {
            // 超过千
            format = new DecimalFormat("#,###");
            // Flooring first avoids DecimalFormat's default half-even rounding, so 1234.9 shows
            // "1,234" rather than "1,235".
            return format.format(Math.floor(number));
        }
        // Values below 1000, including negatives, reach here.
        return format.format(number);
    }

    /**
     *  方法描述：格式化数字
     * >= 1亿，展示为X.X亿
     * >= 100w，展示为X.X万
     * 其余展示为X,XXX
     */
    public static String formatCountWithYi(double number) {
        DecimalFormat format = new DecimalFormat("#,###");
        if (number >= yiThreshold) {
            // 超过1亿
            format = new DecimalFormat("#,###.0");
            // For example, 123456789 / 100000000 = 1.23456789, which truncates to 1.2, giving
            // "1.2亿".
            double dividedNumber = BigDecimal.valueOf(number / yiThreshold)
                    .setScale(1, RoundingMode.DOWN)
                    .doubleValue();
            return format.format(dividedNumber) + "亿";
        } else if (number >= millionThreshold) {
            // 超过一百w
            format = new DecimalFormat("#,###.0");
            // Covers 1,000,000 up to just under 100,000,000. 1234567 gives 123.4 and "123.4万".
            // 3000000 gives 300.0, shown as "300.0万", since both patterns here are the same.
            double dividedNumber = BigDecimal.valueOf(number / wanDivisor)
                    .setScale(1, RoundingMode.DOWN)
                    .doubleValue();
            // 展示为x.x万
            String formatString = String.valueOf(dividedNumber);
            if (formatString.endsWith(".0")) {
                format = new DecimalFormat("#,###.0");
            }
            return format.format(dividedNumber) + "万";
        }
        // Below one million, the value is shown whole with separators and rounded half-even:
        // 123456.7 gives "123,457".
        return format.format(number);
    }

    /**
     *  方法描述：格式化为千分位整数，展示为X,XXX
     */
    public static String formatInteger(double number) {
        DecimalFormat format = new DecimalFormat("#,###");
        return format.format(number);
    }

    /**
     * < 10w，展示数值
     * >= 10w，展示为X.X万
     * >= 1000w，展示为X万
     */
    public static String formatCountWanInteger(double number) {
        DecimalFormat format = new DecimalFormat("#,###");
        if (number >= tenMillionThreshold) {
            // new BigDecimal takes the double's exact binary value, and scale 0 with DOWN drops
            // the fraction: 12345678 gives 1234.5678, then 1234, then "1,234万".
            return format.format(new BigDecimal(number/wanDivisor).setScale(0, RoundingMode.DOWN).doubleValue()) + "万";
        } else if (number >= wanThreshold) {
            // 超过10w
            format = new DecimalFormat("#,###.0");
            // Covers 100,000 up to just under 10,000,000 with one truncated decimal: 150000 gives
            // "15.0万" and 123456 gives "12.3万".
            double dividedNumber = BigDecimal.valueOf(number / wanDivisor)
                    .setScale(1, RoundingMode.DOWN)
                    .doubleValue();
            // 展示为x.x万
            String formatString = String.valueOf(dividedNumber);
            if (formatString.endsWith(".0")) {
                format = new DecimalFormat("#,###.0");
            }
            return format.format(dividedNumber) + "万";
        } else {
            return format.format(number);
        }
    }


    /**
     * < 1w，展示数值
     * >= 1w，展示为X.X万
     * >= 10w，展示为X万
     */
    public static String formatWanCompact(double number) {
        DecimalFormat format = new DecimalFormat("#,###");
        if (number >= wanThreshold) {
            // From 100,000 upward, only whole 万 are shown: 123456 gives 12 and "12万".
            return format.format(new BigDecimal(number/wanDivisor).setScale(0, RoundingMode.DOWN).doubleValue()) + "万";
        } else if (number >= wanDivisor) {
            // 超过1w
            format = new DecimalFormat("#,###.0");
            // Covers 10,000 to 99,999: 15678 gives 1.5678, truncated to 1.5, giving "1.5万".
            double dividedNumber = BigDecimal.valueOf(number / wanDivisor)
                    .setScale(1, RoundingMode.DOWN)
                    .doubleValue();
            // 展示为x.x万
            String formatString = String.valueOf(dividedNumber);
            if (formatString.endsWith(".0")) {
                format = new DecimalFormat("#,###.0");
            }
            return format.format(dividedNumber) + "万";
        }
        return format.format(number);
    }

    /**
     *  方法描述：格式化数字
     * >= 10w， 展示为X.X万，如果为整数则不展示小数
     * >= 1000，展示为X,XXX
     * < 1000，展示为0.XX或X.XX
     */
    public static String formatCountDecimal(double number) {
        // Optional decimal places drop trailing zeros below 1000: 5 gives "5" and 2.5 gives "2.5".
        DecimalFormat format = new DecimalFormat("#,##0.##");
        if (number >= wanThreshold) {
            // 超过10w
            format = new DecimalFormat("#,###.0");
            double dividedNumber = BigDecimal.valueOf(number / wanDivisor)
                    .setScale(1, RoundingMode.DOWN)
                    .doubleValue();
            // 展示为x.x万
            String formatString = String.valueOf(dividedNumber);
            if (formatString.endsWith(".0")) {
                format = new DecimalFormat("#,###");
            }
            return format.format(dividedNumber) + "万";
        }
        else if (number >= thousandThreshold) {
            // 超过千
            format = new DecimalFormat("#,###");
            return format.format(Math.floor(number));
        }
        return format.format(number);
    }

    /**
     * 功能描述：bytes转mb
     */
    public static float bytesToMb(long bytes) {
        float res = 0f;
        // Zero and negative byte counts return 0.
        if (bytes > 0) {
            // The division runs in float, then is rounded half-up to two places: 1572864 bytes
            // gives 1.5 exactly, so the result is 1.5f.
            BigDecimal bigDecimal = new BigDecimal(bytes / kiloDivisor / kiloDivisor);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            res = bigDecimal.floatValue();
        }
        return res;
    }

    /**
     * The pattern must be a valid DecimalFormat pattern, or the DecimalFormat constructor throws
     * IllegalArgumentException.
     */
    public static String formatWithPattern(float num, String format) {
        DecimalFormat df = new DecimalFormat(format);
        return df.format(num);
    }

    public static String parseFloatNum(float num, String format) {
        return formatWithPattern(num, format);
    }
}
