// Stand-in for FlycoDialog (com.flyco.dialog.widget.base): a BaseDialog shown across the full
// width at the bottom of the screen.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mWidthScale = 1f;
        mGravity = Gravity.BOTTOM;
    }
}
