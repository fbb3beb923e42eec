/*
 * Starts avatar and album picking flows behind runtime permissions. Each method asks
 * PermissionToolUtils for the storage or camera group, which may show an explanation dialog first.
 * Only when the callback reports every permission granted does it open the PictureSelectorTools
 * album or camera screen. A permanent denial sends the user to settings through PerMissionMannger;
 * a plain or partial denial, or dismissing the prompt, does nothing.
 */
package com.example.framwork.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvera.picture.selectgvimage.picture.PictureSelectorTools;
import com.example.framwork.permission.PermissionToolUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.List;

public class PhotoUtils {

  /**
   * 选择头像
   * @param mContext
   * @param listener
   */
  public static void selectHeadPhoto(Activity mContext, OnResultCallbackListener<LocalMedia> listener){
    // TYPE_IMAGE asks for the image-only storage group. The album opens only when every requested
    // permission is granted, so a partial grant does nothing.
    PermissionToolUtils.getInstance().requestPicture(mContext, SelectMimeType.TYPE_IMAGE, new OnPermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if (all){
          PictureSelectorTools.goAlbumActivity(mContext, 1,SelectMimeType.TYPE_IMAGE,false,listener);
        }
      }

      @Override
      public void onDenied(List<String> permissions, boolean never) {
        if (never){
          // never means the system will not show the request dialog again, so only the settings
          // screen can grant the permission from then on.
          PerMissionMannger.goToSetting(mContext);
        }
      }
    });

  }

  /***
   * 照相
   * @param mContext
   * @param requestCode
   */
  public static void cameraHeaderPhoto(FragmentActivity mContext, int requestCode){
    // Only the camera group is requested; no storage permission is asked for before the camera
    // screen opens.
    PermissionToolUtils.getInstance().requestCamera(mContext, new OnPermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if (all){
          PictureSelectorTools.goTakePhotosActivity(mContext, SelectMimeType.TYPE_IMAGE, requestCode);
        }
      }
      @Override
      public void onDenied(List<String> permissions, boolean never) {
        if (never){
          PerMissionMannger.goToSetting(mContext);
        }
      }
    });
  }
  /***
   * 照片选择
   * @param mContext
   * @param mSelectList
   * @param requestCode
   */
  public static void selectSingleHeaderPhoto(FragmentActivity mContext,List<LocalMedia> mSelectList,int requestCode){
    PermissionToolUtils.getInstance().requestPicture(mContext, SelectMimeType.TYPE_IMAGE, new OnPermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if (all){
          // Unlike selectHeadPhoto, this call passes the existing selection list and a request
          // code instead of a count and result listener.
          PictureSelectorTools.goAlbumActivity(mContext, mSelectList ,requestCode);
        }
      }

      @Override
      public void onDenied(List<String> permissions, boolean never) {
        if (never){
          PerMissionMannger.goToSetting(mContext);
        }

      }
    });

  }

  public static void selectSingleAll(FragmentActivity mContext,
                                     int num,
                                     List<LocalMedia> mSelectList,int requestCode){
    // TYPE_ALL asks for the image+video group, paired with TYPE_ALL as the second argument to
    // goPhotoAlbumActivity. selectSinglePhoto below uses TYPE_IMAGE for both.
    PermissionToolUtils.getInstance().requestPicture(mContext, SelectMimeType.TYPE_ALL, new OnPermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if (all){
          PictureSelectorTools.goPhotoAlbumActivity(mContext, SelectMimeType.TYPE_ALL, num ,mSelectList, requestCode);
        }
      }

      @Override
      public void onDenied(List<String> permissions, boolean never) {
        if (never){
          PerMissionMannger.goToSetting(mContext);
        }
      }
    });

  }
  /**
   * Works like selectSingleAll but is limited to images, for both the permission group and the
   * album type.
   */
  public static void selectSinglePhoto(FragmentActivity mContext,
                                     int num,
                                     List<LocalMedia> mSelectList,int requestCode){
    PermissionToolUtils.getInstance().requestPicture(mContext, SelectMimeType.TYPE_IMAGE, new OnPermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if (all){
          // num and mSelectList are passed through unchanged to set the selection count and the
          // items already chosen.
          PictureSelectorTools.goPhotoAlbumActivity(mContext, SelectMimeType.TYPE_IMAGE, num ,mSelectList, requestCode);
        }
      }

      @Override
      public void onDenied(List<String> permissions, boolean never) {
        if (never){
          PerMissionMannger.goToSetting(mContext);
        }
      }
    });

  }
  public static String selectPhotoShow(Activity activity, LocalMedia media) {
   // The activity argument is not used; the result depends only on media.
   return  PictureSelectorTools.getPictureStrList(media);
  }


}
