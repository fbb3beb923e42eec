/*
 * Opens the PictureSelector album or camera with fixed settings and, where asked, a crop engine
 * that turns each picture into a centred square. Listener overloads hand the picked LocalMedia
 * straight back, while requestCode overloads send it to the calling activity's onActivityResult.
 * getPictureStrList then picks which stored path of a result to show or upload, preferring the
 * cropped file.
 */
package com.ixvera.picture.selectgvimage.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 图片选择（相册/拍照）统一入口。type 为 SelectMimeType 的值；裁剪为居中的正方形（头像用）。
 * Results reach either the listener or the activity's onActivityResult(requestCode, ...), where
 * PictureSelector.obtainSelectorList(data) reads them.
 */
public class PictureSelectorTools {
    /** Longest side kept for a cropped image. */
    private static final int CROP_SIZE = 1080;

    /** 相册：最多 maxNum 个，isCrop 时每张图裁成正方形 */
    public static void goAlbumActivity(Activity activity, int maxNum, int type, boolean isCrop,
                                       OnResultCallbackListener<LocalMedia> listener) {
        // A null crop engine when isCrop is false leaves the pictures uncropped.
        PictureSelector.create(activity)
                .openGallery(type)
                .setMaxSelectNum(maxNum)
                .setCropEngine(isCrop ? new SquareCropEngine() : null)
                .forResult(listener);
    }

    /** 相册选一张头像（裁剪），结果回到 onActivityResult(requestCode) */
    public static void goAlbumActivity(Activity activity, List<LocalMedia> selectList, int requestCode) {
        // selectList is handed to the selector as its already-selected data.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setSelectedData(selectList)
                .setCropEngine(new SquareCropEngine())
                .forResult(requestCode);
    }

    /** 相册多选（不裁剪），已选的 selectList 计入 maxNum，结果回到 onActivityResult(requestCode) */
    public static void goPhotoAlbumActivity(Activity activity, int type, int maxNum,
                                            List<LocalMedia> selectList, int requestCode) {
        // No crop engine here, so picked files come back as they are.
        PictureSelector.create(activity)
                .openGallery(type)
                .setMaxSelectNum(maxNum)
                .setSelectedData(selectList)
                .forResult(requestCode);
    }

    /** 拍照并裁剪 */
    public static void goTakePhotosActivity(Activity activity, int type, OnResultCallbackListener<LocalMedia> listener) {
        // Camera overloads share the same square crop; the NoCrop variant leaves it out.
        PictureSelector.create(activity)
                .openCamera(type)
                .setCropEngine(new SquareCropEngine())
                .forResult(listener);
    }

    /** 拍照不裁剪 */
    public static void goTakePhotosNoCropActivity(Activity activity, int type, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openCamera(type)
                .forResult(listener);
    }

    /** 拍照并裁剪，结果回到 onActivityResult(requestCode) */
    public static void goTakePhotosActivity(Activity activity, int type, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(type)
                .setCropEngine(new SquareCropEngine())
                .forResult(requestCode);
    }

    /** 显示/上传用的路径：裁剪后的图，其次文件路径，最后 content:// 地址 */
    public static String getPictureStrList(LocalMedia media) {
        // A cropped result counts only when its cut path is non-empty; otherwise it falls back
        // like an uncropped one.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        return !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
    }

    /**
     * Cuts the centred square out of the picture, at most CROP_SIZE pixels a side, and writes it
     * as a JPEG to the destination file. Nothing is written when the picture cannot be read.
     */
    private static class SquareCropEngine implements CropFileEngine {
        @Override
        public void onStartCrop(Context context, Uri srcUri, Uri destinationUri) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only width and height, so the sample size is chosen before
                // any pixels are loaded.
                options.inJustDecodeBounds = true;
                try (InputStream in = open(context, srcUri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                int side = Math.min(options.outWidth, options.outHeight);
                // A picture that cannot be decoded leaves the sizes non-positive, so nothing is
                // written.
                if (side <= 0) {
                    return;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                // Doubles the sample size while the halved short side is still at least CROP_SIZE,
                // so the decoded short side stays at or above CROP_SIZE: side 5000 goes to 2, then
                // 4 (1250), and stops before 8 (625); side 2000 keeps 1.
                while (side / (options.inSampleSize * 2) >= CROP_SIZE) {
                    options.inSampleSize *= 2;
                }
                Bitmap source;
                // Reopened because the bounds pass used up the first stream.
                try (InputStream in = open(context, srcUri)) {
                    source = BitmapFactory.decodeStream(in, null, options);
                }
                if (source == null) {
                    return;
                }
                int size = Math.min(source.getWidth(), source.getHeight());
                // Offsets centre the square: a 1250x1600 bitmap gives x 0 and y 175.
                Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                        (source.getHeight() - size) / 2, size, size);
                // Only larger squares are scaled: an 800-pixel square is written as is, while a
                // 1250-pixel one becomes 1080.
                if (size > CROP_SIZE) {
                    square = Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true);
                }
                // Uses destinationUri as a plain file path.
                try (FileOutputStream out = new FileOutputStream(destinationUri.getPath())) {
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (IOException | SecurityException e) {
                // The method still returns normally; the error is only logged.
                e.printStackTrace();
            }
        }

        private static InputStream open(Context context, Uri uri) throws IOException {
            // file URIs are read straight from disk; any other scheme goes through the
            // ContentResolver, and a null stream becomes an IOException caught in onStartCrop.
            if ("file".equals(uri.getScheme())) {
                return new FileInputStream(uri.getPath());
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            return in;
        }
    }
}
