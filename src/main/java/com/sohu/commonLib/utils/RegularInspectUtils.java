/*
 * Validates form input through full-string regular-expression matches, and each check returns
 * false for null or empty input first. In several checks the pattern's field name differs from the
 * method's: isChineseName uses NICKNAME_PATTERN, isPassword uses CHINESE_NAME_PATTERN and
 * isNickname uses PASSWORD_PATTERN.
 */
package com.sohu.commonLib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegularInspectUtils {

    /**
     * Matches any 6 to 20 characters, with lookaheads that require at least one ASCII letter and
     * at least one digit. For example, "abc123" passes and "abcdef" fails.
     */
    public static String CHINESE_NAME_PATTERN = "^(?![^a-zA-Z]+$)(?!\\D+$).{6,20}$";

    public static String SIX_DIGIT_PATTERN = "^\\d{6}$";

    /**
     * Matches 2 to 16 characters drawn from the CJK range, ASCII letters or digits. Because
     * matches() checks the whole string, the missing $ makes no difference.
     */
    public static String PASSWORD_PATTERN = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{2,16}";

    public static String ID_CARD_15_PATTERN = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";

    /**
     * An 18-character form: a leading digit from 1 to 9, more digits, then two-digit month and day
     * fields and four trailing digits.
     */
    public static String ID_CARD_18_PATTERN = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$";

    // 汉字校验正则
    public static String NICKNAME_PATTERN = "^([\\u4e00-\\u9fa5\\·]{1,10})$";

    /**
     *  检测是否是汉字姓名
     */
    public static boolean isChineseName(String name){
        if(TextUtils.isEmpty(name))
            return false;
        // Accepts 1 to 10 characters from the CJK range or the middle dot.
        return matchesRegex(name, NICKNAME_PATTERN);

    }

    /**
     *  检测身份证号是否合法
     */
    public static boolean isIdCard(String idCard){
        if(TextUtils.isEmpty(idCard))
            return false;
        // Either the 15-digit or the 18-digit form is accepted.
        return matchesRegex(idCard, ID_CARD_15_PATTERN)
                || matchesRegex(idCard, ID_CARD_18_PATTERN);
    }

    /**
     *  检验密码是否正确
     */
    public static boolean isPassword(String password){
        if(TextUtils.isEmpty(password))
            return false;
        //正则表达式
        return matchesRegex(password, CHINESE_NAME_PATTERN);
    }

    /**
     * 检测电话
     */
    public static boolean isPhoneNumber(String phoneNumber){
        if(TextUtils.isEmpty(phoneNumber))
            return false;
        // Only the length is checked, so any 11 characters pass.
        return phoneNumber.length() == 11;
    }

    /**
     * 检测昵称
     */
    public static boolean isNickname(String nickname){
        if(TextUtils.isEmpty(nickname))
            return false;
        return matchesRegex(nickname, PASSWORD_PATTERN);
    }

    /**
     * 测试数字验证码
     */
    public static boolean isSixDigitCode(String code){
        if(TextUtils.isEmpty(code))
            return false;
        return matchesRegex(code, SIX_DIGIT_PATTERN);
    }

    /**
     * 匹配给定正则表达式与字符串
     */
    public static boolean matchesRegex( String matcherString, String regular ) {

        // matches() requires the whole string to fit the pattern. The pattern is compiled again on
        // every call.
        return Pattern.compile( regular ).matcher( matcherString ).matches();
    }
}
