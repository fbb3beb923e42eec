/*
 * Permission interceptor whose only override handles denials. It passes the denial to the callback
 * unchanged, then, if the activity is still alive, toasts the short names of the denied
 * permissions, with different wording for a permanent denial.
 */
package com.example.framwork.permission;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求拦截器：结果照常交给回调，有权限被拒绝时再提示一次是哪些权限没有授予。
 */
public class PermissionInterceptor implements IPermissionInterceptor {

  /**
   * The callback hears the denial first; the toast then names the denied groups. A permanent
   * denial asks the user to grant them in the system settings.
   */
  @Override
  public void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                      List<String> deniedPermissions, boolean doNotAskAgain,
                                      OnPermissionCallback callback) {
    if (callback != null) {
      callback.onDenied(deniedPermissions, doNotAskAgain);
    }
    // The callback has already run, so returning here only skips the toast.
    if (activity == null || activity.isFinishing()) {
      return;
    }
    String names = permissionNames(deniedPermissions);
    String message = doNotAskAgain
        ? "您已永久拒绝" + names + "权限，请在系统设置中手动授予"
        : "授权失败，请允许" + names + "权限";
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
  }

  /** e.g. [CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] gives "相机、存储". */
  private static String permissionNames(List<String> permissions) {
    List<String> names = new ArrayList<>();
    for (String permission : permissions) {
      String name;
      if (Permission.CAMERA.equals(permission)) {
        name = "相机";
      } else if (Permission.ACCESS_FINE_LOCATION.equals(permission) || Permission.ACCESS_COARSE_LOCATION.equals(permission)) {
        name = "定位";
      } else if (Permission.READ_EXTERNAL_STORAGE.equals(permission) || Permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
        name = "存储";
      } else {
        // Other permissions show the part after the last dot; for example,
        // android.permission.RECORD_AUDIO gives RECORD_AUDIO.
        name = permission.substring(permission.lastIndexOf('.') + 1);
      }
      // Both location permissions, and both storage permissions, map to one name each, so
      // duplicates are dropped while first-seen order is kept.
      if (!names.contains(name)) {
        names.add(name);
      }
    }
    return String.join("、", names);
  }
}
