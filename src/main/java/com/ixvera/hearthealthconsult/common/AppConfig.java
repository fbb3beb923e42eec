package com.ixvera.hearthealthconsult.common;

/**
 * The server address. It is a setting: the system property "app.server.url", by default the
 * server on this machine.
 */
public class AppConfig {
    public static final String BASE_URL = System.getProperty("app.server.url", "http://127.0.0.1:8787");

    public static String getUrl(String path) {
        return BASE_URL + path;
    }
}
