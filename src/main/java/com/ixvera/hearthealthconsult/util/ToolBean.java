package com.ixvera.hearthealthconsult.util;

/**
 * Null-safe text for views and extras.
 */
public class ToolBean {

    /**
     * The text, or "" when it is null.
     */
    public static String sentencedEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * For amounts: the text, or "0" when it is null or empty, so it can be parsed as a number.
     */
    public static String sentencedEmpty1(String text) {
        return text == null || text.trim().isEmpty() ? "0" : text;
    }
}
