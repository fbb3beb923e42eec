/*
 * Runs a QR scanning screen that reads a code either live from the camera through ZXingView or
 * from a photo the user picks, and reports the decoded text by posting a QRCodeInfo on the default
 * EventBus before closing. Live scanning starts only after the CAMERA permission is granted. It
 * stops in onStop and starts again in onRestart if the permission is still held. For a picked
 * image, Glide loads it into iv, and 600 ms later the drawable is scaled to 150×150, turned into a
 * luminance BinaryBitmap and decoded on a worker thread by QrCodeAsyncTask. The "type" extra from
 * the launching Intent is carried unchanged in every posted QRCodeInfo.
 */
package com.example.framwork.zxing.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.picture.selectgvimage.picture.PictureSelectorTools;
import com.bumptech.glide.Glide;
import com.example.framwork.R;
import com.example.framwork.utils.PhotoUtils;
import com.example.framwork.utils.StatusBarManager;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.utils.permission.PermissionUtil;
import com.example.framwork.zxing.QRCodeView;
import com.example.framwork.zxing.ZXingView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered in onCreate as the ZXingView delegate, so live decode results arrive in
 * onScanQRCodeSuccess and brightness changes arrive in onCameraAmbientBrightnessChanged.
 */
public class ZXingScanActivity extends AppCompatActivity implements QRCodeView.Delegate {
    ZXingView zxingview;

    private View viewTop;
    private ImageView iv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.setTranslucentStatus(this);
        StatusBarManager.setStatusBarDarkTheme(this, false);
        setContentView(R.layout.activity_zxing_scan);
        zxingview = findViewById(R.id.zxingview);
        viewTop = findViewById(R.id.view_top);
        iv = findViewById(R.id.iv);
        // When the extra is absent the value falls back to the transparent color, so the zero
        // branch below runs only if a caller passes 0 explicitly.
        titleBg = getIntent().getIntExtra("title_bg", R.color.transparent);
        // This is null when the extra is absent, and it is passed through to QRCodeInfo as it is.
        type = getIntent().getStringExtra("type");
        // Sets the spacer to the status bar height so the title bar sits below the translucent
        // status bar configured above.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择图片二维码解析
                PhotoUtils.selectHeadPhoto(ZXingScanActivity.this, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first selected item is decoded.
                        String path = PictureSelectorTools.getPictureStrList(result.get(0));
                        Glide.with(ZXingScanActivity.this).load(path).into(iv);
                        // The 600 ms delay gives Glide time to set the drawable; if no bitmap
                        // drawable is there yet, the check below skips decoding and nothing is
                        // reported.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // An image still loading, or not a still bitmap, has nothing to
                                // decode.
                                if (!(iv.getDrawable() instanceof BitmapDrawable)) {
                                    return;
                                }
                                // The image is scaled to a fixed 150×150 whatever its aspect
                                // ratio, so a 1080×1920 photo becomes 22,500 pixels, which keeps
                                // the pixel array and the decode small.
                                Bitmap bitmap = compressBitmap(((BitmapDrawable) iv.getDrawable()).getBitmap(), 150, 150);

                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // getPixels writes one ARGB int per pixel, row by row with a
                                // stride equal to the width, which is the layout
                                // RGBLuminanceSource reads.
                                int[] pixels = new int[width * height];
                                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

                                // HybridBinarizer turns the luminance values into black and white
                                // for the QR reader.
                                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

                                // The decode runs off the main thread, and onPostExecute hands the
                                // text to recognizeEnd.
                                new QrCodeAsyncTask().execute(binaryBitmap);
                            }
                        }, 600);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Applies the title background from the extra, using transparent when the value is 0.
        if (titleBg != 0) {
            findViewById(R.id.item_title).setBackgroundResource(titleBg);
        } else {
            findViewById(R.id.item_title).setBackgroundResource(R.color.transparent);
        }
        // The camera is started only from this callback, and a denied permission closes the
        // screen.
        PermissionUtil.getInstance().requestPermission(this, new PermissionUtil.IPermissionsCallBck() {
            @Override
            public void premissionsCallback(boolean granted) {
                if (granted) {
                    zxingview.startCamera();
                    zxingview.startSpotAndShowRect();
                } else {
                    finish();
                }
            }
        }, Manifest.permission.CAMERA);
        zxingview.setDelegate(this);
    }

    /**
     * Gives the same outcome as onScanQRCodeSuccess but takes a ZXing Result: an empty text shows
     * the failure toast, and any other text is posted before the screen finishes.
     */
    public void handleDecode(final Result rawResult, Bitmap barcode) {
        String result = rawResult.getText();
        if (result.equals("")) {
            ToastUtil.show(ZXingScanActivity.this, "扫描失败!");
        } else {
            EventBus.getDefault().post(new QRCodeInfo(result, type));
            finish();
        }
    }

    private String type;
    private int titleBg;

    /**
     * A null or empty result shows the failure toast and leaves the screen open; any other text is
     * posted with the type and the activity finishes.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        if (StringUtils.isEmpty(result)) {
            ToastUtil.show(ZXingScanActivity.this, "扫描失败!");
        } else {
            EventBus.getDefault().post(new QRCodeInfo(result, type));
            finish();
        }
    }

    /**
     * Appends the dark-environment hint only once and cuts it off, together with anything after
     * it, when light returns, so repeated callbacks do not stack copies; for example, a tip "Scan"
     * becomes "Scan" plus the hint while dark, then "Scan" again.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zxingview.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    protected void onStop() {
        // The camera is stopped whenever the screen stops being visible, and onRestart starts it
        // again.
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The permission is checked again because it can change while the screen is stopped, and
        // the camera restarts only if it is still granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            zxingview.startCamera();
            zxingview.startSpotAndShowRect();
        }
    }


    /**
     * Releases ZXingView's resources before the activity is torn down.
     */
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spot detection restarts for every returned result, before the request code is checked.
        zxingview.startSpotAndShowRect();
        if (resultCode == RESULT_OK && requestCode == 666) {

        } else if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            Glide.with(this).load(selectList.get(0).getCutPath()).into(iv);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!(iv.getDrawable() instanceof BitmapDrawable)) {
                        return;
                    }
                    Bitmap bitmap = compressBitmap(((BitmapDrawable) iv.getDrawable()).getBitmap(), 150, 150);

                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

                    new QrCodeAsyncTask().execute(binaryBitmap);
                }
            }, 600);
        }

    }

    /**
     * 将图片缩放到指定宽高
     *
     * @param image （需要缩放的Bitmap）
     * @param wide  （缩放到指定宽,单位像素）
     * @param hight （缩放到指定高,单位像素）
     * @return 缩放后的Bitmap
     */
    public static Bitmap compressBitmap(Bitmap image, int wide, int hight) {
        // Filtering is on, and the method returns a bitmap of exactly wide×hight pixels without
        // keeping the aspect ratio.
        return Bitmap.createScaledBitmap(image, wide, hight, true);
    }

    /**
     * 识别结束，通知界面首页显示结果
     *
     * @param text 识别出的内容，为空时不处理
     */
    private void recognizeEnd(String text) {
        // The concatenation turns a null text into the string "null", so only the empty string is
        // dropped; any other text is posted and the screen closes.
        if (!("" + text).equals("")) {
            EventBus.getDefault().post(new QRCodeInfo(text, type));
            finish();
        }
    }

    /**
     * Decodes a single BinaryBitmap with QRCodeReader. NotFound, Checksum and Format failures yield
     * null.
     */
    class QrCodeAsyncTask extends AsyncTask<BinaryBitmap, Void, Result> {


        /**
         * Each of the three decode failures logs, calls recognizeEnd with an empty string (which
         * does nothing) and falls through to return null.
         */
        @Override
        protected Result doInBackground(BinaryBitmap... binaryBitmaps) {
            QRCodeReader qrCodeReader = new QRCodeReader();
            try {
                return qrCodeReader.decode(binaryBitmaps[0]);
            } catch (NotFoundException e) {
                e.printStackTrace();
                recognizeEnd("");
            } catch (ChecksumException e) {
                e.printStackTrace();
                recognizeEnd("");
            } catch (FormatException e) {
                e.printStackTrace();
                recognizeEnd("");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            // A null result means the decode failed; recognizeEnd ignores it, so the screen stays
            // open with no message.
            if (result == null) {
                recognizeEnd("");
            } else {
                recognizeEnd(result.getText());
            }


        }
    }

    /**
     * Event payload posted on the default EventBus, holding the decoded text and the type extra
     * from the launching Intent.
     */
    public static class QRCodeInfo {
        private String qrCode;
        private String type;

        public QRCodeInfo(String qrCode, String type) {
            this.qrCode = qrCode;
            this.type = type;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
