// Stand-in for PictureSelector (com.luck.picture.lib): one album or camera request.
package com.luck.picture.lib.basic;

import android.app.Activity;

import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    final Activity activity;
    final int chooseMode;
    final boolean camera;
    int maxSelectNum = 1;
    final ArrayList<LocalMedia> selected = new ArrayList<>();
    CropFileEngine cropEngine;
    OnResultCallbackListener<LocalMedia> listener;
    int requestCode = -1;

    PictureSelectionModel(Activity activity, int chooseMode, boolean camera) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = Math.max(maxSelectNum, 1);
        return this;
    }

    /** Items already chosen; the result holds them plus the new picks, the oldest dropped past the maximum. */
    public PictureSelectionModel setSelectedData(List<LocalMedia> selectedList) {
        selected.clear();
        if (selectedList != null) {
            selected.addAll(selectedList);
        }
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) {
        cropEngine = engine;
        return this;
    }

    /** The picks go to listener.onResult, or onCancel when nothing was picked. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        this.listener = listener;
        PictureResultFragment.start(this);
    }

    /**
     * The picks go to the activity's onActivityResult(requestCode, RESULT_OK, data); read them with
     * PictureSelector.obtainSelectorList(data). Nothing picked: RESULT_CANCELED.
     */
    public void forResult(int requestCode) {
        this.requestCode = requestCode;
        PictureResultFragment.start(this);
    }
}
