/*
 * Downloads an image from a URL on whatever thread runs this Runnable, decodes it into a Bitmap,
 * hands it to ImageFileUtils.saveBitmap and then reports success or failure through
 * OnDownloadListener. run is the download entry point. saveFile is a separate path: it writes a
 * given Bitmap as a JPEG with a random UUID name into the app's external files directory, passes
 * the file to ImageFileUtils.saveImage, reports its absolute path through onDownloadSuccess2 and
 * broadcasts a media scan request. A null listener means results are simply not reported.
 */
package com.previewlibrary.wight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class DownloadPicThread implements Runnable {

    private final Context context;
    private final String filePath;
    private final OnDownloadListener mListener;
    /**
     * saveFile sets this to the name it generated last, and it stays null until saveFile runs.
     */
    String fileName;

    public DownloadPicThread(Context context, String filePath, OnDownloadListener mListener) {
        this.context = context;
        this.filePath = filePath;
        this.mListener = mListener;
    }

    public void saveFile(Bitmap bm) throws IOException {


        //保存图片到sdc
        File dirFile = new File(context.getExternalFilesDir(null).getPath());
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // A random UUID name means repeated saves do not overwrite earlier files.
        fileName = UUID.randomUUID().toString() + ".jpeg";
        File myCaptureFile = new File(context.getExternalFilesDir(null) + "/" + fileName);
        Log.i("downFile-->", myCaptureFile.getAbsolutePath() + "");

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // Compresses as JPEG at quality 80 out of 100.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);

        bos.flush();
        bos.close();
        //刷新sdc，将图片显示出来
        ImageFileUtils.saveImage(context, myCaptureFile);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(myCaptureFile);
        intent.setData(uri);
        // The listener receives the path before the scan broadcast is sent.
        if (mListener != null) {
            mListener.onDownloadSuccess2(myCaptureFile.getAbsolutePath());
        }

        context.sendBroadcast(intent);


    }

    @Override
    public void run() {
        Log.e("TAG", "1");
        try {
            InputStream inputStream = null;
            Bitmap bitmap = null;
            // An empty filePath skips the download and leaves bitmap null, which is reported as a
            // failure.
            if (!TextUtils.isEmpty(filePath)) {
                Log.e("TAG", "filePath=" + filePath);
                URL u = new URL(filePath);
                inputStream = u.openConnection().getInputStream();
                // try-with-resources closes the buffered stream and, through it, the connection's
                // input stream; decodeStream returns null for bytes that are not an image, which
                // is also reported as a failure.
                try (BufferedInputStream bis = new BufferedInputStream(inputStream)) {
                    bitmap = BitmapFactory.decodeStream(bis);
                }
            }

            if (bitmap != null) {
                ImageFileUtils.saveBitmap(context, bitmap);
                if (mListener != null) {
                    mListener.onDownloadSuccess();
                }
            } else {
                if (mListener != null) {
                    mListener.onDownloadFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onDownloadFailed();
            }
        }
    }


    /**
     * onDownloadSuccess2 has an empty default, so implementers only have to provide the two
     * abstract callbacks; it is called only from saveFile, never from run.
     */
    public interface OnDownloadListener {

        void onDownloadSuccess();

        /**
         * @param path 保存后的本地文件path
         */

        default void onDownloadSuccess2(String path) {

        }

        void onDownloadFailed();
    }
}
