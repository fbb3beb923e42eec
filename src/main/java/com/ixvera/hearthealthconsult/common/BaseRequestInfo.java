/*
 * Builds the starting parameter map for a request: the service name under "service" and, when
 * asked, the stored user's token under "token".
 */
package com.ixvera.hearthealthconsult.common;

import android.content.Context;
import android.text.TextUtils;

import com.ixvera.hearthealthconsult.model.UserDataInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts every request map: the service id, and the signed-in user's token where the service
 * needs it.
 */
public class BaseRequestInfo {
    private final Context context;

    private BaseRequestInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BaseRequestInfo getInstance(Context context) {
        // Each call gives a new builder and each map is new, so callers may add to the result
        // freely.
        return new BaseRequestInfo(context);
    }

    public Map<String, String> getRequestInfo(String service, boolean needToken) {
        Map<String, String> info = new HashMap<>();
        info.put("service", service);
        if (needToken) {
            UserDataInfo.UserInfo user = AccountManger.getInstance(context).getUserInfo();
            // With no stored user or an empty token, the key is left out rather than sent blank.
            if (user != null && !TextUtils.isEmpty(user.token)) {
                info.put("token", user.token);
            }
        }
        return info;
    }
}
