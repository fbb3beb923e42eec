// Stand-in for PictureSelector (com.luck.picture.lib): headless fragment in the caller's Activity that
// starts Android's album or camera intent for a result and turns the answer into LocalMedia.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Added under {@link #TAG}; its startActivityForResult answer comes back to onActivityResult. Under
 * Robolectric a test answers with shadowOf(activity).receiveResult(shadowOf(activity)
 * .getNextStartedActivity(), RESULT_OK, data), data carrying the picked Uri (setData or ClipData);
 * a camera answer needs no data (the photo is at the intent's MediaStore.EXTRA_OUTPUT).
 */
public final class PictureResultFragment extends Fragment {
    public static final String TAG = "com.luck.picture.lib.PictureResultFragment";
    static final int REQUEST_CODE = 1188;

    private PictureSelectionModel model;
    private Uri cameraOutput;

    static void start(PictureSelectionModel model) {
        PictureResultFragment fragment = new PictureResultFragment();
        fragment.model = model;
        model.activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        try {
            // This stub starts Android's own picker or camera intent, unlike PictureSelector,
            // which shows its own album grid and camera screen.
            fragment.startActivityForResult(model.camera ? fragment.cameraIntent() : fragment.albumIntent(), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            fragment.onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, null);
        }
    }

    private Intent albumIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (model.chooseMode == SelectMimeType.TYPE_IMAGE) {
            intent.setType("image/*");
        } else if (model.chooseMode == SelectMimeType.TYPE_VIDEO) {
            intent.setType("video/*");
        } else if (model.chooseMode == SelectMimeType.TYPE_AUDIO) {
            intent.setType("audio/*");
        } else {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, model.maxSelectNum > 1);
    }

    /** The shot goes into a new MediaStore entry under DCIM/Camera. */
    private Intent cameraIntent() {
        boolean video = model.chooseMode == SelectMimeType.TYPE_VIDEO;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME,
                (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        }
        cameraOutput = model.activity.getContentResolver().insert(video
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraOutput != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (model == null) {
            return;
        }
        Activity activity = model.activity;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        List<Uri> picked = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            ClipData clip = data != null ? data.getClipData() : null;
            if (model.camera && cameraOutput != null) {
                picked.add(cameraOutput);
            } else if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                picked.add(data.getData());
            }
        } else if (cameraOutput != null) {
            activity.getContentResolver().delete(cameraOutput, null, null);
        }
        ArrayList<LocalMedia> result = null;
        if (!picked.isEmpty()) {
            result = new ArrayList<>(model.selected);
            for (Uri uri : picked) {
                result.add(toMedia(activity, uri));
            }
            // Past maxSelectNum the oldest entries are dropped: with a maximum of 2, one item
            // already selected and two new picks, the list holds three and the first is removed.
            // PictureSelector instead stops the user from picking past the maximum.
            while (result.size() > model.maxSelectNum) {
                result.remove(0);
            }
        }
        if (model.listener != null) {
            if (result != null) {
                model.listener.onResult(result);
            } else {
                model.listener.onCancel();
            }
        } else {
            Intent answer = result == null ? null
                    : new Intent().putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT_SELECTION, result);
            deliverToActivity(activity, model.requestCode, result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
        }
    }

    private LocalMedia toMedia(Activity activity, Uri uri) {
        boolean file = "file".equals(uri.getScheme());
        String mimeType = file
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                : activity.getContentResolver().getType(uri);
        LocalMedia media = new LocalMedia(file ? uri.getPath() : uri.toString(), file ? uri.getPath() : null, mimeType);
        boolean image = mimeType != null ? mimeType.startsWith("image/") : model.chooseMode != SelectMimeType.TYPE_VIDEO;
        if (model.cropEngine != null && image) {
            File out = new File(activity.getCacheDir(), "CROP_" + System.nanoTime() + ".jpg");
            // The crop runs inside this call and counts only if the engine has written a non-empty
            // file by the time it returns. In PictureSelector the crop engine opens a crop screen
            // whose answer arrives later.
            model.cropEngine.onStartCrop(activity, uri, Uri.fromFile(out));
            if (out.length() > 0) {
                media.setCutPath(out.getAbsolutePath());
                media.setCut(true);
            }
        }
        return media;
    }

    /** Hands the answer to the caller's own onActivityResult, as Android does for a started activity. */
    private static void deliverToActivity(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
