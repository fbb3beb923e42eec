// Stand-in for PictureSelector (com.luck.picture.lib): hears what was picked, or that nothing was.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
