/*
 * Robolectric tests that drive the framework's dialogs, permission flow, picture selector, image
 * preview, QR scanner and gallery saving through real activities, with the Android side answered
 * by shadows. Callbacks append short strings to got, and each test ends by comparing that list
 * with the order it expects. Helpers read the newest dialog, answer the newest started activity
 * with RESULT_OK, and write QR or blank PNGs that are returned as camera shots and album picks.
 */
package com.example.framwork;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static com.example.framwork.dialog.AppDialogUtils.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.*;
import android.view.*;
import android.widget.*;

import com.example.framwork.bean.BottomListBean;
import com.example.framwork.dialog.*;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.*;
import com.example.framwork.zxing.ui.ZXingScanActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.ixvera.hearthealthconsult.TestSupport;
import com.ixvera.hearthealthconsult.common.AppConfig;
import com.ixvera.hearthealthconsult.ui.home.activity.HomeSearchActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.wight.*;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkTest {
  /**
   * Starts empty in each test, because JUnit builds a new instance per test method.
   */
  List<String> got = new ArrayList<>();
  /**
   * Each entry also records whether the latest dialog was still showing when the listener ran, so
   * "Lfalse" means the dialog closed before the left callback.
   */
  CommonDialog.OnClickListener dl = new CommonDialog.OnClickListener() {
    public void leftOnClick() { got.add("L" + dlg().isShowing()); }
    public void rightOnClick() { got.add("R" + dlg().isShowing()); }
  };
  /**
   * Records G or D, the number of permissions, and the all-granted or never-ask flag, e.g.
   * "D2true" for two permissions denied for good.
   */
  OnPermissionCallback pc = new OnPermissionCallback() {
    public void onGranted(List<String> p, boolean all) { got.add("G" + p.size() + all); }
    public void onDenied(List<String> p, boolean never) { got.add("D" + p.size() + never); }
  };
  OnResultCallbackListener<LocalMedia> rl = new OnResultCallbackListener<LocalMedia>() {
    public void onResult(ArrayList<LocalMedia> r) { for (LocalMedia m : r) got.add(PhotoUtils.selectPhotoShow(null, m)); }
    public void onCancel() { }
  };

  /**
   * EventBus calls this only while scan() has the test registered; it records code then type, e.g.
   * "cam2".
   */
  @Subscribe public void on(ZXingScanActivity.QRCodeInfo i) { got.add(i.getQrCode() + i.getType()); }

  public static class Caller extends HomeSearchActivity {
    List<LocalMedia> res;
    protected void onActivityResult(int req, int code, Intent d) { res = PictureSelector.obtainSelectorList(d); }
  }

  static Caller act() { return Robolectric.buildActivity(Caller.class).setup().get(); }
  static ZXingScanActivity scan(String t) { return Robolectric.buildActivity(ZXingScanActivity.class, new Intent().putExtra("type", t)).setup().get(); }
  static Dialog dlg() { return ShadowDialog.getLatestDialog(); }
  static void click(int id) { dlg().findViewById(id).performClick(); }
  static void grant(String... p) { shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p); }
  static Intent next(Activity a) { return shadowOf(a).peekNextStartedActivity(); }
  /**
   * Reads the permission names from the intent Robolectric records for a runtime permission
   * request.
   */
  static List<String> asked(Activity a) { return List.of(next(a).getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)); }
  /**
   * Unlike next(), this consumes the started activity and delivers result code -1 (RESULT_OK), so
   * each request is answered once.
   */
  static void answer(Activity a, Intent d) { ShadowActivity s = shadowOf(a); s.receiveResult(s.getNextStartedActivity(), -1, d); }
  /**
   * Joins the text of five dialog views in a fixed order, with "-" for a hidden one, so a
   * two-button dialog ends in "-|".
   */
  static String shown() {
    String s = "";
    for (int id : new int[]{R.id.title, R.id.tv_content, R.id.cancel, R.id.sure, R.id.sure_one}) {
      TextView v = dlg().findViewById(id);
      s += (v.isShown() ? v.getText() : "-") + "|";
    }
    return s;
  }
  static View row(int i) { return ((ViewGroup) dlg().findViewById(R.id.rcv)).getChildAt(i); }
  static String name(int i) { return ((TextView) row(i).findViewById(R.id.tv_bottom_list_name)).getText() + ""; }
  static void tap(int i) { Dialog d = dlg(); row(i).performClick(); assertFalse(d.isShowing()); }
  /**
   * null gives a blank 300x200 image with no code, used both for shots that must not decode and
   * for checking the crop size.
   */
  static Bitmap qr(String t) throws Exception { return t == null ? Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888) : ZXingUtils.createQRCode(t, 300); }
  static void write(OutputStream o, String t) throws Exception { try (o) { qr(t).compress(Bitmap.CompressFormat.PNG, 100, o); } }
  static Uri png(String t) throws Exception { File f = File.createTempFile("qrc", ".png"); write(new FileOutputStream(f), t); return Uri.fromFile(f); }
  /**
   * Writes the image to the EXTRA_OUTPUT URI of the pending camera intent, then answers that
   * intent with no data.
   */
  static void shoot(Activity a, String t) throws Exception { write(a.getContentResolver().openOutputStream(next(a).getParcelableExtra(MediaStore.EXTRA_OUTPUT)), t); answer(a, null); }
  static boolean decoded(Activity s) throws Exception {
    // Advances the main looper 600 ms so delayed main-thread work runs first; a finishing scanner
    // counts as a decoded code.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    return TestSupport.waitFor(s::isFinishing, 3000);
  }

  @Test
  public void dialogs() {
    Activity a = act();
    showLoginDialog(a);
    assertEquals("提示|您还未登录，请您先登录|取消|登录|-|", shown());
    assertEquals(a.getColor(R.color.main_color), ((TextView) dlg().findViewById(R.id.sure)).getCurrentTextColor());
    // The login dialog has no dl listener, so this click adds nothing to got.
    click(R.id.sure);
    showTwoBTDialog("内容", dl);
    assertEquals("-|内容|取消|确定|-|", shown());
    click(R.id.cancel);
    showTwoBTDialog("", "c", "", "", dl);
    assertEquals("提示|c|取消|确定|-|", shown());
    click(R.id.sure);
    showTwoBTDialog("T", "c", "好", dl);
    assertEquals("T|c|取消|好|-|", shown());
    showTwoBTDialog("T", "c", "左", "右", true, false, dl);
    assertEquals("T|c|左|右|-|", shown());
    assertTrue(shadowOf(dlg()).isCancelableOnTouchOutside());
    showOneBTDialog("支付结果", "支付未完成", "我知道了", dl);
    assertEquals("支付结果|支付未完成|-|-|我知道了|", shown());
    showDescDialog("d", dl);
    assertEquals("-|d|-|-|确定|", shown());
    showOneBTDialog("T", "c", "好", false, dl);
    // Back is ignored because this one-button dialog was built with false.
    dlg().onBackPressed();
    assertTrue(dlg().isShowing());
    click(R.id.sure_one);
    // The third entry comes from sure_one, so the one-button dialog reports through rightOnClick.
    assertEquals("[Lfalse, Rfalse, Rfalse]", got.toString());
  }

  @Test
  public void permissions() {
    Activity a = act();
    PermissionToolUtils p = PermissionToolUtils.getInstance();
    p.requestCamera(a, pc);
    assertTrue(shown().matches("相机权限使用说明\\|用于拍照.+\\|拒绝\\|授权\\|-\\|"));
    // Refusing the explanation dialog starts no system request and calls no callback.
    click(R.id.cancel);
    assertNull(next(a));
    p.requestCamera(a, pc);
    click(R.id.sure);
    assertEquals(List.of(CAMERA), asked(a));
    // With a rationale allowed, the denial is not permanent, giving "D1false" and a retry toast.
    shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
    answer(a, null);
    assertEquals("授权失败，请允许相机权限", ShadowToast.getTextOfLatestToast());
    grant(CAMERA);
    assertTrue(PermissionToolUtils.isRequestCAMERA(a));
    // Camera is already granted, so this call yields "G1true".
    p.requestCamera(a, pc);
    // The true flag starts the location request with no confirm click; only onGranted is passed,
    // so the denial below shows a toast but records nothing.
    p.requestLocation(a, pc::onGranted, true);
    assertEquals(List.of(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION), asked(a));
    answer(a, null);
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您已永久拒绝定位"));
    p.requestLocation(a, pc::onGranted);
    assertTrue(shown().startsWith("位置权限使用说明|"));
    click(R.id.sure);
    grant(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
    answer(a, null);
    // Denied with no rationale, the storage request ends as "D2true".
    p.requestPicture(a, 3, pc);
    assertTrue(shown().startsWith("存储权限使用说明|"));
    click(R.id.sure);
    assertEquals(List.of(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), asked(a));
    answer(a, null);
    assertEquals("[D1false, G1true, G2true, D2true]", got.toString());
  }

  @Test
  public void pictures() throws Exception {
    Caller a = act();
    selectorPicture(a, 1, false, 1, rl, 0);
    // The pick sheet has two rows, camera and album, and no title.
    assertEquals("拍照从相册选择2", name(0) + name(1) + ((ViewGroup) dlg().findViewById(R.id.rcv)).getChildCount());
    assertFalse(dlg().findViewById(R.id.tv_title).isShown());
    click(R.id.tv_cancel);
    assertFalse(dlg().isShowing());
    assertNull(next(a));
    CommonBottomListDialog sheet = new CommonBottomListDialog(a, List.of(new BottomListBean("A")));
    sheet.setTitle("标题");
    sheet.setCancelText("关闭");
    sheet.setCancelColor(R.color.main_color);
    sheet.show();
    TextView cancel = dlg().findViewById(R.id.tv_cancel);
    assertEquals("标题关闭", ((TextView) dlg().findViewById(R.id.tv_title)).getText() + "" + cancel.getText());
    assertEquals(a.getColor(R.color.main_color), cancel.getCurrentTextColor());
    click(R.id.tv_cancel);
    selectorPictureVideo(a, 2, rl);
    tap(1);
    click(R.id.sure);
    answer(a, null);
    // After the row and the dialog's confirm, the denied request leads to this app's details page
    // in system settings.
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(a).getAction());
    grant(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    selectorPictureAll(a, 2, rl);
    tap(1);
    assertEquals("*/*", next(a).getType());
    Uri u1 = png("a");
    answer(a, new Intent().setData(u1));
    selectorPicture(a, 1, false, 1, rl);
    tap(0);
    shoot(a, null);
    assertEquals(u1.getPath(), got.get(0));
    assertTrue(got.get(1).startsWith("content://media/"));
    selectorHeadPicture(a, rl);
    tap(0);
    shoot(a, null);
    // The head crop keeps the 200-pixel short side of the 300x200 shot, and being under 1080 it is
    // not scaled.
    assertEquals(200, BitmapFactory.decodeFile(got.get(2)).getWidth());
    PhotoUtils.selectSingleAll(a, 2, List.of(new LocalMedia("p", "p", null)), 7);
    answer(a, new Intent().setData(u1));
    // The one preselected item plus the new pick make two results.
    assertEquals(2, a.res.size());
  }

  @Test
  public void bigImages() throws Exception {
    Activity a = act();
    String u = AppConfig.getUrl("/img/a.png");
    BigImageUtils.showBigImage(a, 0, null);
    BigImageUtils.showBigImage(a, 2, List.of(u, u), true);
    // A null list and an index past the end start no preview.
    assertNull(next(a));
    BigImageUtils.showBigImage(a, 1, List.of(u, u));
    GPreviewActivity p = Robolectric.buildActivity(GPreviewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    ViewGroup root = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
    // The counter is 1-based, so index 1 of two shows "2/2".
    assertEquals("2/2", ((TextView) root.getChildAt(1)).getText() + "");
    ImageView iv = (ImageView) ((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getChildAt(0);
    assertTrue(TestSupport.waitFor(() -> iv.getDrawable() != null, 5000));
  }

  @Test
  public void scan() throws Exception {
    EventBus.getDefault().register(this);
    ZXingScanActivity s = scan("1");
    answer(s, null);
    assertTrue(s.isFinishing());
    grant(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    s = scan("2");
    Camera c = ReflectionHelpers.getField(s.findViewById(R.id.zxingview), "mCamera");
    Camera.Size z = c.getParameters().getPreviewSize();
    Bitmap q = ZXingUtils.createQRCode("cam", Math.min(z.width, z.height));
    // A YUV 4:2:0 frame: a width*height luminance plane followed by half as many chroma bytes;
    // filling with -1 (0xFF) makes every pixel outside the code white.
    byte[] y = new byte[z.width * z.height * 3 / 2];
    Arrays.fill(y, (byte) -1);
    int n = q.getWidth();
    // Copies the code into the top-left of the luminance plane; casting the ARGB pixel to byte
    // keeps the blue channel, 0 for black and -1 for white. Pixel i = n+2 lands at row 1, column
    // 2, which is index z.width+2.
    for (int i = 0; i < n * n; i++) y[i / n * z.width + i % n] = (byte) q.getPixel(i % n, i / n);
    shadowOf(c).invokePreviewCallback(y);
    assertTrue(s.isFinishing());
    var back = Robolectric.buildActivity(ZXingScanActivity.class).setup().pause().stop().restart().start().resume();
    assertNotNull(ReflectionHelpers.getField(back.get().findViewById(R.id.zxingview), "mCamera"));
    s = scan("3");
    s.findViewById(R.id.tv_img).performClick();
    answer(s, new Intent().setData(png("pick")));
    assertTrue(decoded(s));
    s = scan("4");
    s.findViewById(R.id.tv_img).performClick();
    // A blank picture and then a non-image file both fail to decode, so the scanner stays open for
    // the camera shot below.
    answer(s, new Intent().setData(png(null)));
    assertFalse(decoded(s));
    s.findViewById(R.id.tv_img).performClick();
    answer(s, new Intent().setData(Uri.fromFile(File.createTempFile("qrc", ".txt"))));
    assertFalse(decoded(s));
    // A camera shot started with request code 101 also decodes, reported as "shot4".
    PhotoUtils.cameraHeaderPhoto(s, 101);
    shoot(s, "shot");
    assertTrue(decoded(s));
    s = scan("5");
    PhotoUtils.selectSingleHeaderPhoto(s, null, 102);
    answer(s, new Intent().setData(png("head")));
    assertTrue(decoded(s));
    s = scan("6");
    s.findViewById(R.id.button_back).performClick();
    assertTrue(s.isFinishing());
    assertEquals("[cam2, pick3, shot4, head5]", got.toString());
    EventBus.getDefault().unregister(this);
  }

  @Test
  public void saving() throws Exception {
    Activity a = act();
    File v = File.createTempFile("vid", ".mp4");
    write(new FileOutputStream(v), "s");
    // The file holds PNG bytes; only the save result is checked.
    assertTrue(FileUtil.saveVideoToGallery(a, v.getPath()));
    assertTrue(FileUtil.saveImageToGallery(a, png("s").getPath()));
    assertTrue(FileUtil.saveImageToGalleryByFile(a, v.getPath()));
    // saveImageToGalleryByFile names the copy after the source file plus ".jpg", in the app's
    // folder under Pictures.
    assertTrue(new File(android.os.Environment.getExternalStoragePublicDirectory("Pictures"), "心健康咨询/" + v.getName() + ".jpg").exists());
    DownloadPicThread.OnDownloadListener l = new DownloadPicThread.OnDownloadListener() {
      public void onDownloadSuccess() { got.add("ok"); }
      public void onDownloadFailed() { got.add("fail"); }
    };
    // run() is called directly, so each download finishes on the test thread; the three cases are
    // a working URL, an empty one and an unreachable port.
    for (String url : new String[]{AppConfig.getUrl("/img/d.png"), "", "http://127.0.0.1:1/x.png"}) new DownloadPicThread(a, url, l).run();
    assertEquals("[ok, fail, fail]", got.toString());
    assertEquals(3, a.getContentResolver().query(MediaStore.Files.getContentUri("external_primary"), null, null, null, null).getCount());
  }
}
