// Stand-in for PictureSelector (com.luck.picture.lib): picks from the album or shoots with the camera
// through Android's own intents (ACTION_GET_CONTENT, ACTION_IMAGE_CAPTURE, ACTION_VIDEO_CAPTURE).
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class PictureSelector {
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** chooseMode: a SelectMimeType value. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, true);
    }

    /** What a forResult(requestCode) request handed to onActivityResult; empty when nothing was picked. */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> list = data != null ? data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION) : null;
        return list != null ? list : new ArrayList<>();
    }
}
