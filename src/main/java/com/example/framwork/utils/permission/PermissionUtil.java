/*
 * Requests runtime permissions through XXPermissions and reduces the outcome to a single true or
 * false passed to the caller's callback; a single instance is shared.
 */
package com.example.framwork.utils.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 直接请求权限（不弹说明框），只告诉调用方是否全部授予。
 */
public class PermissionUtil {
  private static final PermissionUtil instance = new PermissionUtil();

  public static PermissionUtil getInstance() {
    return instance;
  }

  private PermissionUtil() {
  }

  /**
   * The callback is told once: true when every permission is granted, false when any is denied.
   */
  public void requestPermission(Activity activity, IPermissionsCallBck callBck, String... permissions) {
    // The callback may be null; the request still runs, but nobody is told the outcome.
    XXPermissions.with(activity)
        .permission(permissions)
        .request(new OnPermissionCallback() {
          @Override
          public void onGranted(List<String> granted, boolean all) {
            // A partial grant (all is false) sends nothing from here; only the denied path reports
            // false.
            if (all && callBck != null) {
              callBck.premissionsCallback(true);
            }
          }

          @Override
          public void onDenied(List<String> denied, boolean never) {
            // Runs whether or not the denial is permanent; the never flag is dropped, so the
            // callback cannot tell a permanent denial from an ordinary one.
            if (callBck != null) {
              callBck.premissionsCallback(false);
            }
          }
        });
  }

  public interface IPermissionsCallBck {
    void premissionsCallback(boolean granted);
  }
}
