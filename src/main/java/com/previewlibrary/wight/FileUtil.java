/*
 * Copies an existing local image or video file into the device's shared Movies or Pictures
 * collection so that it shows up in the gallery. On Android Q and later it inserts a pending
 * MediaStore row in a folder named after the app label, streams the file into the returned Uri and
 * then clears the pending flag. Below Q it copies the file by path into the public directory. Both
 * routes end with a MediaScannerConnection scan and signal failure by returning false. The
 * remaining helpers derive the file name, extension and MIME type from the path string.
 */
package com.previewlibrary.wight;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();


    /**
     * Chooses the route by the running SDK level; url must be a local file path, because both
     * routes open it with FileInputStream.
     */
    public static boolean saveVideoToGallery(Context context, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveVideoToGalleryByMediaStore(context, url);
        } else {
            return saveVideoToGalleryByFile(context, url);
        }
    }

    public static boolean saveImageToGallery(Context context, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveImageToGalleryByMediaStore(context, url);
        } else {
            return saveImageToGalleryByFile(context, url);
        }
    }

    /**
     * A null context or an empty path returns false before MediaStore is touched.
     */
    public static boolean saveVideoToGalleryByMediaStore(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath) || context == null) {
            Log.e(TAG, "param invalid");
            return false;
        }

        String displayFile = getFileName(filePath);
        String mimeType = getMimeType(filePath);

        long currentTimeMillis = System.currentTimeMillis();

        ContentValues videoContentValues = new ContentValues();
        // MediaStore date columns hold seconds, so the milliseconds are divided by 1000; for
        // example, 12,345 ms is stored as 12.
        videoContentValues.put(MediaStore.Video.Media.DATE_ADDED, currentTimeMillis / 1000);
        videoContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, currentTimeMillis / 1000);
        videoContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, displayFile);
        videoContentValues.put(MediaStore.Video.Media.MIME_TYPE, mimeType);

        // 获取 MediaStore 视频 的 uri 路径
        Uri insertUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        // 调用 insert 方法返回对应的路径（Android Q 上）
        // 将 ContentValues 携带的参数插入到 MediaStore 当中
        // 最后，根据 MediaStore 给我们返回的视频 uri 路径，将视频文件保存到手机当中
        videoContentValues.put(MediaStore.Video.Media.IS_PENDING, 1);
        // IS_PENDING set to 1 hides the row from other apps while the bytes are written, and
        // RELATIVE_PATH places the file under Movies/<app label>/.
        videoContentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + getAppName(context) + "/");

        ContentResolver contentResolver = context.getContentResolver();

        Uri videoUri;
        try {
            // insert may throw IllegalArgumentException for values the provider rejects, and it
            // returns null when no row is created; both cases return false.
            videoUri = contentResolver.insert(insertUri, videoContentValues);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "saveVideoToGalleryByMediaStore failed, " + e.getMessage());
            return false;
        }

        if (videoUri == null) {
            return false;
        }

        // After a failed copy the new row is deleted so that no empty entry stays in the
        // collection.
        if (!saveFileToUri(contentResolver, videoUri, filePath)) {
            // 文件保存失败，删除 insert 接口返回的 uri 路径
            contentResolver.delete(videoUri, null, null);
            return false;
        }

        // Clearing the values first makes this update change only IS_PENDING, which publishes the
        // finished file.
        videoContentValues.clear();
        videoContentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
        contentResolver.update(videoUri, videoContentValues, null, null);

        MediaScannerConnection.scanFile(context, new String[]{videoUri.toString()}, new String[]{mimeType}, null);

        return true;
    }

    // 适用于 Android Q 以下版本
    public static boolean saveVideoToGalleryByFile(Context context, String filePath) {
        // 获取公共目录
        File moviesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + getAppName(context) + "/");
        if (!moviesDir.exists()) {
            moviesDir.mkdirs();
        }

        // The saved name is the source's last path segment, so /a/b/clip.mp4 becomes Movies/<app
        // label>/clip.mp4; an existing file with that name is deleted and replaced.
        String saveFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + getAppName(context) + "/" + getFileName(filePath);

        File videoFile = new File(saveFilePath);
        if (videoFile.exists()) {
            videoFile.delete();
        }

        if (!saveFileFromPath(videoFile, filePath)) {
            return false;
        }

        String mimeType = getMimeType(filePath);
        MediaScannerConnection.scanFile(context, new String[]{saveFilePath}, new String[]{mimeType}, null);

        return true;
    }

    /**
     * Follows the same insert, copy, publish and scan steps as the video variant, but against
     * MediaStore.Images and under Pictures/<app label>/.
     */
    public static boolean saveImageToGalleryByMediaStore(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath) || context == null) {
            Log.e(TAG, "param invalid");
            return false;
        }

        String displayFile = getFileName(filePath);
        String mimeType = getMimeType(filePath);

        long currentTimeMillis = System.currentTimeMillis();

        ContentValues imageContentValues = new ContentValues();
        imageContentValues.put(MediaStore.Images.Media.DATE_ADDED, currentTimeMillis / 1000);
        imageContentValues.put(MediaStore.Images.Media.DATE_MODIFIED, currentTimeMillis / 1000);
        imageContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayFile);
        imageContentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);

        // 获取 MediaStore 相片 的 uri 路径
        Uri insertUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        // 调用 insert 方法返回对应的路径（Android Q 上）
        // 将 ContentValues 携带的参数插入到 MediaStore 当中
        // 最后，根据 MediaStore 给我们返回的图片 uri 路径，将图片文件保存到手机当中
        imageContentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        imageContentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getAppName(context) + "/");

        ContentResolver contentResolver = context.getContentResolver();

        Uri uri;
        try {
            uri = contentResolver.insert(insertUri, imageContentValues);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "saveImageToGalleryByMediaStore failed, " + e.getMessage());
            return false;
        }

        if (uri == null) {
            return false;
        }

        if (!saveFileToUri(contentResolver, uri, filePath)) {
            // 保存文件失败，删除 insert 接口返回的 uri 路径
            contentResolver.delete(uri, null, null);
            return false;
        }

        imageContentValues.clear();
        imageContentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
        contentResolver.update(uri, imageContentValues, null, null);

        MediaScannerConnection.scanFile(context, new String[]{uri.toString()}, new String[]{mimeType}, null);

        return true;
    }

    // 适用于 Android Q 以下版本
    public static boolean saveImageToGalleryByFile(Context context, String filePath) {
        // 图片保存到公共目录
        // /storage/emulated/0/Pictures/应用名目录/xxx.jpg
        File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getAppName(context) + "/");
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }

        // 本地保存路径
        String fileName = getFileName(filePath);

        // Appends .jpg even when the name already has another extension, so photo.png becomes
        // photo.png.jpg, while the MIME type below is still taken from the source path.
        if (!fileName.endsWith(".jpg")) {
            fileName += ".jpg";
        }

        String saveFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getAppName(context) + "/" + fileName;

        File imageFile = new File(saveFilePath);
        if (imageFile.exists()) {
            imageFile.delete();
        }

        if (!saveFileFromPath(imageFile, filePath)) {
            return false;
        }

        String mimeType = getMimeType(filePath);
        MediaScannerConnection.scanFile(context, new String[]{saveFilePath}, new String[]{mimeType}, null);

        return true;
    }

    private static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // The app's user-visible label is used as the folder name in both collections.
        return String.valueOf(context.getPackageManager().getApplicationLabel(applicationInfo));
    }

    public static String getMimeType(String filePath) {
        String fileExtension = getFileExtensionFromUrl(filePath);
        // Returns null when the extension is empty or not known to MimeTypeMap.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }

    /**
     * Keeps the text after the last slash, so /sdcard/a/b.mp4 gives b.mp4, and a path with no
     * slash is returned whole.
     */
    public static String getFileName(String filePath) {
        int index = filePath.lastIndexOf('/');
        if (index >= 0) {
            filePath = filePath.substring(index + 1);
        }
        return filePath;
    }

    /**
     * Cuts off a fragment and then a query, takes the last path segment and returns the lowercased
     * text after its last dot; for example, dir/Img.JPG?x=1#t gives jpg, and a name without a dot
     * gives an empty string.
     */
    public static String getFileExtensionFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // 处理路径中可能含有 # ？的特殊字符
            int fragment = url.lastIndexOf('#');
            // The check for a value above 0 leaves a '#' or '?' at index 0 in place.
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            int filenamePos = url.lastIndexOf('/');
            String filename =
                    0 <= filenamePos ? url.substring(filenamePos + 1) : url;

            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1).toLowerCase();
                }
            }
        }

        return "";
    }

    /**
     * Copies the file into the content Uri in 1 KB chunks; an IOException returns false, and the
     * finally block closes whichever streams were opened.
     */
    public static boolean saveFileToUri(ContentResolver contentResolver, Uri uri, String filePath) {
        BufferedOutputStream os = null;
        InputStream is = null;
        try {
            os = new BufferedOutputStream(contentResolver.openOutputStream(uri));
            is = new FileInputStream(filePath);
            byte[] data = new byte[1024];
            int length = -1;
            while ((length = is.read(data)) != -1) {
                os.write(data, 0, length);
            }
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Uses the same 1 KB copy as saveFileToUri, but writes into a plain File, creating it or
     * truncating any existing one.
     */
    public static boolean saveFileFromPath(File file, String filePath) {
        BufferedOutputStream os = null;
        InputStream is = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            is = new FileInputStream(filePath);
            byte[] data = new byte[1024];
            int length = -1;
            while ((length = is.read(data)) != -1) {
                os.write(data, 0, length);
            }
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }
}
