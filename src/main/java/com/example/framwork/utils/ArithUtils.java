/*
 * Two-decimal money formatting on BigDecimal.
 */
package com.example.framwork.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额运算：BigDecimal 计算，保留两位小数
 */
public class ArithUtils {

    /**
     * 保留两位小数（四舍五入），如 "12.5" -> "12.50"；空或非数字返回 "0.00"
     */
    public static String saveSecond(String value) {
        try {
            // Rounds half-up, so "2.345" gives "2.35", and toPlainString turns "1E+3" into
            // "1000.00". A null value also ends in "0.00".
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }
}
