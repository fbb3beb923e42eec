/*
 * Opens the preview library's gallery for a list of URL strings. Each URL is wrapped in an
 * ImageBean so GPreviewBuilder can page through them, starting at the given index and showing a
 * numeric indicator. Both overloads build the same request, and video taps are left to the
 * library's own player.
 */
package com.example.framwork.utils;

import android.app.Activity;

import com.example.framwork.bean.ImageBean;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.loader.VideoClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 协助用户显示大图工具类，跳转预览页面使用该库
 */
public class BigImageUtils {

  /***
   * 展示大图
   * @param mContext 上下文
   * @param index  展示的索引
   * @param urlList 大图数组
   * @param fullscreen 是否全屏（当前始终全屏显示）
   */
  public static void showBigImage(Activity mContext, int index, List<String> urlList, boolean fullscreen) {
    // Only the upper bound is checked: a null list, or an index at or beyond the size (for
    // example, index 3 with 3 URLs), returns without opening anything, while a negative index
    // passes through unchanged.
    if (urlList != null && index < urlList.size()) {
        List<ImageBean> imageBeans = new ArrayList<>();
        // URLs become ImageBeans one by one in the same order, so index points to the same item in
        // both lists.
        for (int i = 0; i < urlList.size(); i++) {
        ImageBean imageBean = new ImageBean(urlList.get(i));
        imageBeans.add(imageBean);
      }
      GPreviewBuilder.from(mContext)
          .setData(imageBeans)//图片集合
          .setCurrentIndex(index)          //图片索引
          .setSingleFling(true)           //是否在黑屏区域点击返回
          .setFullscreen(true)             //是否全屏
          .setType(GPreviewBuilder.IndicatorType.Number)//指示器样式
          .setOnVideoPlayerListener(new VideoClickListener() {
            @Override
            public void onPlayerVideo(String url) {
              // 视频点击播放，使用该库自带播放时无需处理
            }
          })
          .start();

    }

  }

  /***
   * 展示大图，默认全屏
   * @param mContext 上下文
   * @param index  展示的索引
   * @param urlList 大图数组
   */
  public static void showBigImage(Activity mContext, int index, List<String> urlList) {
    // This body matches the four-argument overload, so a change here needs the same change there.
    if (urlList != null && index < urlList.size()) {
      List<ImageBean> imageBeans = new ArrayList<>();
      for (int i = 0; i < urlList.size(); i++) {
        ImageBean imageBean = new ImageBean(urlList.get(i));
        imageBeans.add(imageBean);
      }
      GPreviewBuilder.from(mContext)
          .setData(imageBeans)//图片集合
          .setCurrentIndex(index)          //图片索引
          .setSingleFling(true)           //是否在黑屏区域点击返回
          .setFullscreen(true)             //是否全屏
          .setType(GPreviewBuilder.IndicatorType.Number)//指示器样式
          .setOnVideoPlayerListener(new VideoClickListener() {
            @Override
            public void onPlayerVideo(String url) {
              // 视频点击播放，使用该库自带播放时无需处理
            }
          })
          .start();
    }

  }

}
