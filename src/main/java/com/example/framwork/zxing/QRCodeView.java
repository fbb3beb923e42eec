/*
 * Frames reach recognition only when three conditions hold: an open camera, a created surface and
 * mSpotAble. startCamera and surfaceCreated both end in startPreview, which returns early until
 * both camera and surface are ready, so the two may happen in either order. Recognition uses
 * one-shot preview callbacks that are re-armed after each frame that yields nothing, so only one
 * frame is in progress at a time. stopCamera releases the camera, and a later startCamera opens it
 * again.
 */
package com.example.framwork.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * 扫码视图：用 Android 相机（android.hardware.Camera）在 SurfaceView 中预览，扫描框 ScanBoxView 盖在上面。
 * startSpotAndShowRect 之后每一帧预览交给子类 processData 识别；识别出内容后停止识别并在主线程回调
 * Delegate.onScanQRCodeSuccess，再次识别需重新调用 startSpotAndShowRect。相机打不开时回调
 * onScanQRCodeOpenCameraError；画面明暗变化时回调 onCameraAmbientBrightnessChanged。
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /** 预览平均亮度低于此值视为环境过暗 */
    private static final int DARK_LUMINANCE = 60;

    protected Camera mCamera;
    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private final SurfaceView mSurfaceView;
    /**
     * Posts delegate calls to the main thread when a frame arrives on another thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Needed because setPreviewDisplay requires a live surface.
     */
    private boolean mSurfaceCreated;
    /**
     * While false, frames are ignored and the one-shot callback is not re-armed; it becomes false
     * on a successful result and in stopCamera.
     */
    private boolean mSpotAble;
    /**
     * Last reported brightness state, so the delegate hears only about changes; it starts false,
     * so a first bright frame reports nothing.
     */
    private boolean mDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * 打开后置相机并开始预览（已打开则不处理）
     */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open with no argument opens the first back-facing camera and returns null
            // when there is none; it throws RuntimeException when the camera is busy or access is
            // refused. Both cases lead to the error callback.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        // Rotates only the on-screen preview for portrait; the frame bytes passed to
        // onPreviewFrame are not rotated.
        mCamera.setDisplayOrientation(90);
        startPreview();
    }

    /**
     * 显示扫描框并开始识别
     */
    public void startSpotAndShowRect() {
        mSpotAble = true;
        mScanBoxView.setVisibility(VISIBLE);
        if (mCamera != null) {
            // If the camera is not open yet, startPreview arms the callback later because
            // mSpotAble is already true.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * 停止识别、隐藏扫描框并释放相机
     */
    public void stopCamera() {
        mSpotAble = false;
        mScanBoxView.setVisibility(GONE);
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Nulled so that startCamera will open the camera again.
            mCamera = null;
        }
    }

    public void onDestroy() {
        stopCamera();
        // Without a delegate, any result already posted to the main thread is dropped by its null
        // check.
        mDelegate = null;
    }

    private void startPreview() {
        // Whichever of startCamera and surfaceCreated comes first returns here, and the later one
        // starts the preview.
        if (mCamera == null || !mSurfaceCreated) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
            if (mSpotAble) {
                // Re-arms recognition after a restart, e.g. when the surface was destroyed and
                // recreated during a scan.
                mCamera.setOneShotPreviewCallback(this);
            }
        } catch (IOException | RuntimeException e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops and the camera stays open; the next surfaceCreated restarts it
        // through startPreview.
        mSurfaceCreated = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * 一帧预览（NV21，尺寸取相机的预览尺寸）：检查明暗，交给 processData 识别。
     * 识别出内容则停止识别并回调结果，否则等下一帧。
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Falls back to the field when no camera is passed in.
        if (camera == null) {
            camera = mCamera;
        }
        if (!mSpotAble || data == null || camera == null) {
            return;
        }
        // The current preview size gives the frame's width and height for both the brightness
        // check and recognition.
        Camera.Size size = camera.getParameters().getPreviewSize();
        checkBrightness(data, size.width, size.height);
        final String result = processData(data, size.width, size.height);
        if (result != null) {
            // Cleared before the callback, so later frames are dropped until startSpotAndShowRect
            // is called again.
            mSpotAble = false;
            runOnMain(() -> {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            });
        } else if (mSpotAble && camera == mCamera) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * 识别一帧 NV21 数据，识别不出返回 null
     */
    protected abstract String processData(byte[] data, int width, int height);

    private void checkBrightness(byte[] data, int width, int height) {
        // In NV21 the first width * height bytes are the luminance plane; count is capped at the
        // array length in case the array is shorter.
        int count = Math.min(width * height, data.length);
        if (count <= 0) {
            return;
        }
        long sum = 0;
        int samples = 0;
        // Samples every tenth byte; a 640x480 frame has 307 200 luminance bytes and gives 30 720
        // samples.
        for (int i = 0; i < count; i += 10) {
            // & 0xFF reads the byte as 0 to 255 instead of a signed value.
            sum += data[i] & 0xFF;
            samples++;
        }
        // Integer average; 59 counts as dark and 60 does not.
        final boolean dark = sum / samples < DARK_LUMINANCE;
        if (dark != mDark) {
            mDark = dark;
            runOnMain(() -> {
                if (mDelegate != null) {
                    mDelegate.onCameraAmbientBrightnessChanged(dark);
                }
            });
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public interface Delegate {
        /**
         * 识别出内容
         */
        void onScanQRCodeSuccess(String result);

        /**
         * 画面明暗变化，isDark 为 true 表示环境过暗
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /**
         * 打开相机出错
         */
        void onScanQRCodeOpenCameraError();
    }
}
