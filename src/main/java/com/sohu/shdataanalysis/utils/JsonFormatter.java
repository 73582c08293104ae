/*
 * Re-indents a compact JSON string with tabs and newlines in a single pass. format walks the
 * characters, tracking whether it is inside a string value and the current nesting depth. It asks
 * indent for a run of tabs after each opening bracket and comma, and before each closing bracket.
 * Nothing is parsed or validated, so text that is not valid JSON is still rearranged character by
 * character.
 */
package com.sohu.shdataanalysis.utils;

/**
 * 格式化json的工具类
 *
 */
public class JsonFormatter {

    /**
     * 格式化处理json字符串
     */
    public static String format(String jsonStr) {
        // level is the number of tabs. Example: {"a":[1]} becomes "{\n\t"a": [\n\t\t1\n\t]\n}".
        // jsonStr must be non-null. Text inside string values is copied unchanged.
        int level = 0;
        boolean inString = false;
        boolean escaped = false;
        StringBuffer jsonForMatStr = new StringBuffer();

        // Holds the previous character so that a ']' right after '[' stays on the same line; the
        // start value only needs to differ from '['.
        char last = '0';
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            if (inString) {
                // A backslash escapes the next character, so only an unescaped quote ends the value.
                if (escaped) {
                    escaped = false;
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == '"') {
                    inString = false;
                }
                jsonForMatStr.append(c);
            } else if (c == '"') {
                inString = true;
                jsonForMatStr.append(c);
            } else if (c == '{') {
                level++;
                jsonForMatStr.append(c + "\n");
                jsonForMatStr.append(indent(level));
            } else if (c == '}') {
                level--;
                jsonForMatStr.append("\n");
                jsonForMatStr.append(indent(level));
                jsonForMatStr.append(c);
            } else if (c == ',') {
                jsonForMatStr.append(c + "\n");
                jsonForMatStr.append(indent(level));
            } else if (c == ':') {
                // A colon gets one trailing space, giving "key": value.
                jsonForMatStr.append(c + " ");
            } else if (c == '[') {
                level++;
                // Looks one character ahead so an empty array is written as "[]" with no line
                // break. The level is still raised here and is lowered again at the matching ']'.
                if (jsonStr.charAt(i + 1) == ']') {
                    jsonForMatStr.append(c);
                } else {
                    jsonForMatStr.append(c + "\n");
                    jsonForMatStr.append(indent(level));
                }
            } else if (c == ']') {
                level--;
                if (last == '[') {
                    jsonForMatStr.append(c);
                } else {
                    jsonForMatStr.append("\n"+ indent(level)+c);
                }
            } else {
                // Other characters, including whitespace already in the input, are copied as they
                // are, so pre-indented input gains extra spacing.
                jsonForMatStr.append(c);
            }
            last = c;
        }
        return jsonForMatStr.toString();
    }

    /**
     * Returns level tabs; a level of zero or less gives an empty string.
     */
    private static String indent(int level) {
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append('\t');
        }
        return levelStr.toString();
    }
}
