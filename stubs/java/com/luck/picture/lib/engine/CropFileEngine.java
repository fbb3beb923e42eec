// Stand-in for PictureSelector (com.luck.picture.lib): crops a picked image. The stand-in calls it
// once per picked image and expects the cropped image written to destinationUri (a file) on return.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

public interface CropFileEngine {
    void onStartCrop(Context context, Uri srcUri, Uri destinationUri);
}
