/*
 * Draws the scanning overlay: a square two-thirds of the view width centered in the view,
 * translucent dark bands around it, a white outline and the tip text below it. The box is
 * recomputed from the view size on every draw.
 */
package com.example.framwork.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 扫描框：四周半透明遮罩、居中的方框和框下方的提示文字（提示可含换行）
 */
public class ScanBoxView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBox = new Rect();
    private String mTipText = "将二维码/条码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
        // Redraws with the new text; null draws no tip.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // E.g. a 1080x1920 view gives side 720, left 180 and top 600, so the box spans 180 to 900
        // across and 600 to 1320 down.
        int side = width * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        mBox.set(left, top, left + side, top + side);

        mPaint.setStyle(Paint.Style.FILL);
        // Alpha 0x66 is about 40% opaque black.
        mPaint.setColor(0x66000000);
        // Four rectangles cover everything outside the box: a full-width band above, strips to its
        // left and right, and a full-width band below; the box itself stays clear.
        canvas.drawRect(0, 0, width, mBox.top, mPaint);
        canvas.drawRect(0, mBox.top, mBox.left, mBox.bottom, mPaint);
        canvas.drawRect(mBox.right, mBox.top, width, mBox.bottom, mPaint);
        canvas.drawRect(0, mBox.bottom, width, height, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mBox, mPaint);

        if (mTipText != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // scaledDensity follows the user's font-size setting, so 14 is in sp.
            mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            // The first baseline sits two text heights below the box, and each further line is 1.5
            // text heights lower.
            float y = mBox.bottom + mPaint.getTextSize() * 2;
            for (String line : mTipText.split("\n")) {
                canvas.drawText(line, width / 2f, y, mPaint);
                y += mPaint.getTextSize() * 1.5f;
            }
        }
    }
}
