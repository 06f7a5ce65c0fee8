/*
 * Static helpers that test strings (null or empty, mobile number, email address), cut a substring
 * and add a suffix to it, and turn HTML into trimmed plain text.
 */
package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.text.Html;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StrUtils {

    /**
     * Used with matches(), so the whole string must be a 1 followed by exactly ten digits:
     * "12345678901" passes, "+8612345678901" fails.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * null或空串
     */
    public static boolean isEmpty(String str) {
        // A string of spaces counts as not empty, since nothing is trimmed.
        return str == null || str.length() == 0;
    }

    /**
     * 是否为11位手机号码（以1开头）
     */
    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE_PATTERN.matcher(str).matches();
    }

    /**
     * 是否为邮箱地址
     */
    public static boolean isEmail(String str) {
        return str != null && EMAIL_PATTERN.matcher(str).matches();
    }

    /**
     * 截取[start, end)的子串并在后面加上suffix（suffix为null时不加）
     * 例如 ("110105", 0, 4, "00") 得到 "110100"
     */
    public static String substringWithSuffix(String str, int start, int end, String suffix) {
        // String.substring throws when start or end lies outside the string or start is greater
        // than end.
        String result = str.substring(start, end);
        return suffix == null ? result : result + suffix;
    }

    /**
     * 富文本（html）转为纯文本，用于消息预览
     */
    public static String parseRichText(String richText) {
        return Html.fromHtml(richText).toString().trim();
    }
}
