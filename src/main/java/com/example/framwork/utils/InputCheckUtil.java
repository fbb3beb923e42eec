/*
 * Regex checks for phone numbers and for plain letter-or-digit text; null input is rejected.
 */
package com.example.framwork.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class InputCheckUtil {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Allows one or more ASCII letters and digits only: "abc123" passes, while "ab_1" or Chinese
     * text fails.
     */
    private static final Pattern LETTER_OR_DIGIT = Pattern.compile("^[A-Za-z0-9]+$");

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 只含字母或数字（不能为空）
     */
    public static boolean isLetterOrDigit(String str) {
        return str != null && LETTER_OR_DIGIT.matcher(str).matches();
    }
}
