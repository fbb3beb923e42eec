/*
 * Wraps XXPermissions checks and requests for camera, location and storage behind one eagerly
 * built instance plus static checks. Each request method first checks whether its permission group
 * is already granted. If it is, the method requests directly; otherwise it shows an AppDialogUtils
 * prompt and requests only after the right button is pressed. Every request ends in
 * requestPermission, which attaches a PermissionInterceptor and hands the caller's callback to
 * XXPermissions. Location requests also pass through requestLocationLogic, which adapts the
 * library callback to this class's OnPermissionListener. The permission groups are shared static
 * arrays.
 */
package com.example.framwork.permission;

import android.content.Context;

import com.example.framwork.R;
import com.example.framwork.dialog.AppDialogUtils;
import com.example.framwork.dialog.CommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.config.SelectMimeType;

import java.util.List;

public class PermissionToolUtils {
  /**
   * Created eagerly when the class loads, so getInstance needs no locking and never returns null;
   * the private constructor stops other classes from making more instances.
   */
  private static PermissionToolUtils instance = new PermissionToolUtils();

  public static PermissionToolUtils getInstance() {
    return instance;
  }
  private PermissionToolUtils() {
  }

  /**判断是否开启相机权限*/
  public static boolean isRequestCAMERA(Context context) {
    // The static checks only report the current grant state for the whole array and never prompt
    // or request, so callers can decide whether to show the explanation dialog first.
    return XXPermissions.isGranted(context, PERMISSION_CAMERA);
  }
  /**判断是否开启定位权限*/
  public static boolean isRequestLocation(Context context) {
    return XXPermissions.isGranted(context, PERMISSION_LOCATION);
  }
  /**判断是否开启照片和视频权限*/
  public static boolean isRequestPictureImageAndVideo(Context context) {
    return XXPermissions.isGranted(context, PERMISSION_IMAGE_AUDIO);
  }
  /**判断是否开启视频权限*/
  public static boolean isRequestPictureVideo(Context context) {
    return XXPermissions.isGranted(context, PERMISSION_VIDEO);
  }

  /**判断是否开启指定权限*/
  public static boolean isGranted(Context context,String ...permissions) {
    // Backs isOpenPicture, and can also check any permission strings, not just the arrays below.
    return XXPermissions.isGranted(context, permissions);
  }
  /**判断是否开启图片文件权限*/
  public static boolean isRequestPictureImage(Context context) {
    return XXPermissions.isGranted(context, PERMISSION_IMAGE);
  }

//---------------------------------------权限请求类型配置-----------------------------------------------------------
  public static String[] PERMISSION_LOCATION = new String[]{Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION};
  /**
   * These arrays are public and non-final and are handed directly to check and request calls, so
   * editing an element or reassigning a field changes every caller.
   */
  public static String[] PERMISSION_CAMERA = new String[]{Permission.CAMERA};
  /**
   * PERMISSION_VIDEO, IMAGE_VIDEO, IMAGE, AUDIO and IMAGE_AUDIO all hold the same read/write
   * external storage pair, so every media type checks and requests the same two permissions.
   */
  public static String[] PERMISSION_VIDEO = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
  public static String[] PERMISSION_IMAGE_VIDEO = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
  public static String[] PERMISSION_IMAGE = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
  public static String[] PERMISSION_AUDIO = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
  public static String[] PERMISSION_IMAGE_AUDIO = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};


//---------------------------------------相机请求类型配置-----------------------------------------------------------

  /**请求相机权限，未授权时先弹窗提示，确认后再请求*/
  public void requestCamera(Context context, OnPermissionCallback permissionsCallBck) {
    // When the permission is already granted, the dialog is skipped but the request still runs, so
    // both branches end in the same request call and the same callback.
    if (isRequestCAMERA(context)) {
      requestPermission(context, permissionsCallBck, PERMISSION_CAMERA);
    } else {
      // The left button does nothing, so dismissing this prompt calls neither onGranted nor
      // onDenied and the caller never hears back.
      AppDialogUtils.selectorPictureAccredit(context, context.getResources().getString(R.string.title_camera_alarm) , context.getResources().getString(R.string.selector_camera_alarm), new CommonDialog.OnClickListener() {
        @Override
        public void leftOnClick() {
        }
        @Override
        public void rightOnClick() {
          requestPermission(context, permissionsCallBck, PERMISSION_CAMERA);
        }
      });
    }
  }

  //---------------------------------------定位请求逻辑配置-----------------------------------------------------------

  /**isSkipPromptLocation为true时不弹提示窗，直接请求*/
  public void requestLocation(Context context, OnPermissionListener permissionsCallBck, boolean isSkipPromptLocation) {
    // isSkipPromptLocation matters only when location is not yet granted: with skip=true and no
    // grant the system request runs at once, and with skip=false the dialog comes first.
    if (isRequestLocation(context)) {
      requestLocationLogic(context, permissionsCallBck);
    } else {
      if (isSkipPromptLocation) {
        requestLocationLogic(context, permissionsCallBck);
      } else {
        AppDialogUtils.selectorPictureAccredit(context, context.getResources().getString(R.string.title_Location_alarm) , context.getResources().getString(R.string.selector_location_alarm), new CommonDialog.OnClickListener() {
          @Override
          public void leftOnClick() {
          }
          @Override
          public void rightOnClick() {
            requestLocationLogic(context, permissionsCallBck);
          }
        });
      }
    }
  }
  /**未授权时先弹窗提示，确认后再请求*/
  public void requestLocation(Context context, OnPermissionListener permissionsCallBck) {
    // Behaves like the three-argument overload called with isSkipPromptLocation=false.
    if (isRequestLocation(context)) {
      requestLocationLogic(context, permissionsCallBck);
    }else {
      AppDialogUtils.selectorPictureAccredit(context, context.getResources().getString(R.string.title_Location_alarm) , context.getResources().getString(R.string.selector_location_alarm), new CommonDialog.OnClickListener() {
        @Override
        public void leftOnClick() {
        }
        @Override
        public void rightOnClick() {
          requestLocationLogic(context, permissionsCallBck);
        }
      });
    }
  }

  /**
   * Adapts the XXPermissions OnPermissionCallback to OnPermissionListener so location callers need
   * not implement the library type; a null listener is allowed, the request still runs, and its
   * results are dropped.
   */
  private void requestLocationLogic(Context context, OnPermissionListener permissionsCallBck) {
    requestPermission(context, new OnPermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if (permissionsCallBck != null) {
          permissionsCallBck.onGranted(permissions, all);
        }
      }

      @Override
      public void onDenied(List<String> permissions, boolean never) {
        // The interface's default denial handling runs first, before the denial is forwarded to
        // the caller's listener.
        OnPermissionCallback.super.onDenied(permissions, never);
        if (permissionsCallBck != null) {
          permissionsCallBck.onDenied(permissions, never);
        }
      }
    }, PERMISSION_LOCATION);
  }



  //---------------------------------------文件请求逻辑配置-----------------------------------------------------------

  /**选择的类型0、图片和视频，1、仅图片，2、仅视频，3、音频*/
  public void requestPicture(Context context, int seltectorType, OnPermissionCallback permissionsCallBck) {
    // Fallback for any type the switch does not match: for example, seltectorType 7 keeps the
    // image+video group.
    String[] finalPermission = PERMISSION_IMAGE_VIDEO;
    switch (seltectorType){
      case SelectMimeType.TYPE_ALL:
        finalPermission = PERMISSION_IMAGE_VIDEO;
        break;
      case SelectMimeType.TYPE_IMAGE:
        finalPermission = PERMISSION_IMAGE;
        break;
      case SelectMimeType.TYPE_VIDEO:
        finalPermission = PERMISSION_VIDEO;
        break;
      case SelectMimeType.TYPE_AUDIO:
        finalPermission = PERMISSION_AUDIO;
        break;
    }
    // Follows the same check, dialog and request flow as requestCamera, using the group chosen
    // above.
    if (isOpenPicture(context, finalPermission)) {
      requestPermission(context, permissionsCallBck, finalPermission);
    } else {
      // The anonymous listener can capture only effectively final locals, and finalPermission is
      // reassigned in the switch, so it is copied into a variable that is never reassigned.
      String[] finalPermission1 = finalPermission;
      AppDialogUtils.selectorPictureAccredit(context, context.getResources().getString(R.string.title_storage_alarm) , context.getResources().getString(R.string.selecor_pickture_alarm), new CommonDialog.OnClickListener() {
        @Override
        public void leftOnClick() {
        }
        @Override
        public void rightOnClick() {
          requestPermission(context, permissionsCallBck, finalPermission1);
        }
      });
    }
  }
  /**判断是否开启文件读写权限*/
  public boolean isOpenPicture(Context context,String ...permissions){
    // An instance-level wrapper over the static isGranted, with the same varargs array passed
    // through.
    return PermissionToolUtils.isGranted(context,permissions);
  }
//---------------------------------------基础配置文件-----------------------------------------------------------

  /**
   * PermissionUtils : context传递上下文  callback回调,permissions 权限数组
   * .interceptor(new PermissionInterceptor())拦截器,二次提醒哪些权限不同意
   * .request(callback);单个权限和多个权限回调
   * */
  public void requestPermission(Context context, OnPermissionCallback callback, String... permissions) {
    // Builds a new request with a new PermissionInterceptor on each call; all permissions in the
    // array are requested together and reported through the single callback.
    XXPermissions.with(context)
        .permission(permissions)
        .interceptor(new PermissionInterceptor())
        .request(callback);
  }


  public interface IPermissionsCallBck {
    void permissionsCallback(boolean isAllGranted);
  }

  /**只有拒绝了才会执行Denied方法*/
  public interface OnPermissionListener {
    void onGranted(List<String> permissions, boolean all);
    /**
     * This default does nothing, so a location caller may implement only onGranted, and denials
     * are then ignored.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
  }
}
