/*
 * A view whose measured height always equals the system status bar height.
 */
package com.example.framwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.framwork.utils.StatusBarUtil;

/**
 * 占位 View，高度始终为系统状态栏高度
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the normal measure spec, but the height spec is ignored, so layout_height
        // has no effect; the height is 0 when the platform dimension is not found.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                StatusBarUtil.getStatusBarHeight(getContext()));
    }
}
