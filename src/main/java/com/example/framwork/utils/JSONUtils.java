/*
 * Gson-based parsing helpers that turn any parsing error into null instead of throwing.
 */
package com.example.framwork.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 解析（Gson），解析失败返回 null
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> jsonString2Beans(String json, Class<T> cls) {
        try {
            // getParameterized builds List<cls> at runtime, so the elements are cls objects rather
            // than Gson's default maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 取 JSON 对象中 key 对应的内容：对象、数组返回其 JSON 文本，字符串、数字返回其值；没有该 key 返回 null
     */
    public static String getNoteJson(String json, String key) {
        try {
            // Anything but a JSON object at the top level fails getAsJsonObject and returns null.
            // For {"a":{"b":1},"c":5}, key a gives {"b":1} and key c gives "5".
            JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (element == null || element.isJsonNull()) {
                return null;
            }
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
