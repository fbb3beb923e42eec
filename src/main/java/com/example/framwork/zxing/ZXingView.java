/*
 * Recognizes frames with ZXing's MultiFormatReader, decoding the luminance plane of the whole
 * preview frame.
 */
package com.example.framwork.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 用 zxing 识别预览帧的扫码视图（二维码与常见条码）
 */
public class ZXingView extends QRCodeView {
    private final MultiFormatReader mReader = new MultiFormatReader();

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        // Rejects an empty size or data shorter than a full width * height luminance plane, so
        // reads stay inside the array.
        if (width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        // The crop is the whole frame rather than only the on-screen box, with no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // No hints are set on the reader, so decodeWithState tries every format it supports.
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the reader's state after every attempt, whether it succeeded or not.
            mReader.reset();
        }
    }
}
