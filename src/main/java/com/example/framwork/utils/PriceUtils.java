/*
 * Formats a price as text with exactly two decimal places.
 */
package com.example.framwork.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格格式化
 */
public class PriceUtils {

    /**
     * 保留两位小数（四舍五入），如 80.0 -> "80.00"
     */
    public static String formatPrice(double price) {
        // valueOf uses the double's shortest decimal form, so 2.675 rounds to "2.68";
        // toPlainString avoids exponent notation.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
