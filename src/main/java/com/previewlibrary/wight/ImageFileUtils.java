package com.previewlibrary.wight;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Puts downloaded pictures into the phone's gallery, through FileUtil.
 */
public class ImageFileUtils {

    /**
     * Copies the file into the gallery (Pictures/&lt;app label&gt;/). Returns false when the copy
     * failed.
     */
    public static boolean saveImage(Context context, File file) {
        return FileUtil.saveImageToGallery(context, file.getAbsolutePath());
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a temporary file in the cache dir, copies that
     * into the gallery and deletes the temporary file.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        File temp = new File(context.getCacheDir(), UUID.randomUUID().toString() + ".jpg");
        try {
            try (FileOutputStream out = new FileOutputStream(temp)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return false;
                }
            }
            return saveImage(context, temp);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            temp.delete();
        }
    }
}
