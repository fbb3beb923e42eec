// Stand-in for Tencent TUICore (com.tencent.qcloud.tuicore.TUILogin): IM login with no IM server.
// A login with a user id and a user signature succeeds and is remembered; a missing one fails with
// 6017 (invalid parameter), as the SDK does. The answer comes on the main thread.
package com.tencent.qcloud.tuicore;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;

public class TUILogin {
    private static String sLoginUser;

    public static void login(String userId, String userSig, V2TIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
                if (callback != null) {
                    callback.onError(6017, "userID or userSig is empty");
                }
                return;
            }
            sLoginUser = userId;
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** The user id of the last successful login, or null. */
    public static String getLoginUser() {
        return sLoginUser;
    }
}
