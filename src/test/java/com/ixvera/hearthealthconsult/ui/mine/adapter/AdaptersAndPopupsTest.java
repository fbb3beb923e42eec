/*
 * Robolectric tests bind list adapters from the mine and home packages and show several home
 * popups on a HomeSearchActivity. They reduce each visible view tree to a flat string with dump
 * and compare it with expected text or a regular expression. up stores a user whose head image URL
 * points at the test server, then builds the host activity. show displays a popup and stores its
 * content view in rv, which v and w search, so show or a direct rv assignment must come before
 * them. clicks and got gather callback output during a test for one comparison at the end.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import static com.ixvera.hearthealthconsult.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.permission.PermissionToolUtils;
import com.google.gson.Gson;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.ixvera.hearthealthconsult.*;
import com.ixvera.hearthealthconsult.common.AccountManger;
import com.ixvera.hearthealthconsult.model.UserDataInfo;
import com.ixvera.hearthealthconsult.ui.home.activity.*;
import com.ixvera.hearthealthconsult.ui.home.bean.*;
import com.ixvera.hearthealthconsult.ui.home.popwindow.*;
import com.ixvera.hearthealthconsult.ui.mine.bean.*;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsListBean;
import com.makeramen.roundedimageview.RoundedDrawable;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

// dump(): the texts and image names shown; "img" = a picture from the server
@RunWith(RobolectricTestRunner.class)
public class AdaptersAndPopupsTest {
  /**
   * ok is an image on the server named by the app.server.url system property; clicks gathers
   * adapter callback output as text.
   */
  String ok = System.getProperty("app.server.url") + "/img/a.png", clicks = "";
  Activity a;
  /**
   * Root that v and w search; reassigned as each test moves to a different list or popup.
   */
  ViewGroup rv;
  List<Object> got = new ArrayList<>();

  @Before
  public void up() {
    AccountManger.getInstance(RuntimeEnvironment.getApplication())
        .setUserInfo(new Gson().fromJson("{head_img:'" + ok + "'}", UserDataInfo.UserInfo.class));
    a = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
  }

  String show(PopupWindow p) {
    // Gravity 0 at offset 0,0 on the decor view is enough to make the popup show and inflate its
    // content.
    p.showAtLocation(a.getWindow().getDecorView(), 0, 0, 0);
    assertTrue(p.isShowing());
    return dump(rv = (ViewGroup) p.getContentView());
  }

  <V extends View> V v(int r, int id) { return rv.getChildAt(r).findViewById(id); }
  <V extends View> V w(int id) { return rv.findViewById(id); }
  void c(View... vs) { for (View x : vs) x.performClick(); }
  /**
   * Resource id the view's background drawable was created from; tests compare it with drawable or
   * mipmap ids.
   */
  int bg(View v) { return shadowOf(v.getBackground()).getCreatedFromResId(); }

  /**
   * Walks the tree depth-first and skips invisible or gone subtrees. A TextView adds its text, and
   * an ImageView adds its resource entry name, "img" for a 64-pixel-wide loaded picture, or "-".
   * Each item is followed by a comma, so a checked icon before the text A gives "icon_select,A,".
   */
  String dump(View v) {
    String s = "";
    if (v.getVisibility() != View.VISIBLE) return s;
    if (v instanceof TextView) return ((TextView) v).getText() + ",";
    if (v instanceof ImageView) {
      var d = ((ImageView) v).getDrawable();
      int id = shadowOf(d).getCreatedFromResId();
      return (id > 0 ? a.getResources().getResourceEntryName(id) : d.getIntrinsicWidth() == 64 ? "img" : "-") + ",";
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += dump(((ViewGroup) v).getChildAt(i));
    return s;
  }

  @Test
  public void adapters() throws Exception {
    // b has 50 characters and c is its first 40. The first feedback row shows c until it is
    // expanded.
    String b = "0123456789".repeat(5), c = b.substring(0, 40);
    var f = new MineFootprintAdapter(a);
    // Footprint item callbacks append group, position and id, such as "1,1,b".
    f.setOnItemCallback((g, p, id) -> clicks += g + "," + p + "," + id);
    Object[][] t = { // adapter, beans, rows as a regex
        {new AccountCancelAdapter(a), AccountCancelBean[].class, "[{title:A,check:true},{title:B}]",
            "icon_select,A,check_box_unselected,B,"},
        {new CancelOrderReasonAdapter(), MineOrderReasonBean[].class, "[{cancel_cause:A,check:true},{cancel_cause:B}]",
            "A,icon_select,B,check_box_unselected,"},
        {new MineHelpAdapter(a), MineHelpListBean[].class, "[{title:Q}]", "Q,"},
        {new FeedbackItemTypeAdapter(), MineFeedbackClassBean[].class, "[{title:A,select:true},{}]", "A,null,"},
        {new FeedbackRecordsAdapter(), MineFeedbackListBean.DataBean[].class, "[{body:'" + b + "',is_replay:1,replay:R},{body:'"
            + c + "'}]", "img," + c + ",ic_expand,联系方式：null,反馈类型：null,反馈时间：null,平台回复：R,img," + c + ",联[^平]*"},
        {new MineCollectionsAdapter(a), SnsListBean.DataBean[].class, "[{upload_type:'2',video_first_pin:'" + ok
            + "',address_name:X,praise_count:3,is_praise:'1'},{upload_url:['" + ok
            + "'],is_praise:2}]", "img,ic_play,X,null,-,null,icon_praise_green,3,img,null,-,null,icon_praise_black,0,"},
        {new MineExchangeAdapter(a), HomeExchangeBean.DataBean[].class, "[{status:'0',end_time:E,reduce_price:'9',use_price:'99'},"
            + "{status:'1'},{status:'2'},{status:'3'}]", "¥,9,满99元使用,,null,有效期至：E,未使用,.*已使用,.*已过期,.*已失效,"},
        {new MineFocusAdapter(a), HomeRecommendBean.DataBean[].class, "[{head_img:'" + ok + "',address:A,total_order_number:9}]",
            "img,null,A,从业null,9人次咨询,取消关注,ic_delete,"},
        {f, MineFootprintBean.DataBean[].class, "[{time_name:D1,data:[{}]},{time_name:D2,data:[{},{id:b,counselor_id:9}]}]",
            "D1,-,null,null,从业null,0人次咨询,ic_delete,D2,.*"}};
    // Each of the nine adapters gets its own RecyclerView set as content, so its rows are laid out
    // and dump can read them.
    ViewGroup[] g = new ViewGroup[9];
    for (int i = 0; i < 9; i++) {
      var r = t[i];
      var ad = (BaseQuickAdapter) r[0];
      var x = new RecyclerView(a);
      a.setContentView(g[i] = x);
      x.setLayoutManager(new LinearLayoutManager(a));
      x.setAdapter(ad);
      // Gson's lenient parsing accepts the unquoted JSON keys; the resulting bean array becomes
      // the adapter's data.
      ad.setNewInstance(Arrays.asList((Object[]) new Gson().fromJson((String) r[2], (Class) r[1])));
      // Child-view clicks append viewId@position, so the final clicks string records which adapter
      // and row responded.
      ad.setOnItemChildClickListener((q, v, p) -> clicks += v.getId() + "@" + p + ",");
      TestSupport.waitFor(() -> dump(x).matches((String) r[3]), 3000);
      assertTrue(dump(x), dump(x).matches((String) r[3]));
    }
    rv = g[3];
    assertEquals(R.drawable.shape_solid_ff42b5ae_4radius, bg(v(0, tv_title)));
    rv = g[4];
    for (String s : new String[]{b, c}) {
      c(v(0, iv_expand));
      assertTrue(dump(rv).startsWith("img," + s + ",ic_expand"));
    }
    rv = g[6];
    // Only the status '0' coupon uses bg_coupon; statuses 1 to 3 all use the expired background.
    for (int i = 0; i < 4; i++)
      assertEquals(i < 1 ? R.mipmap.bg_coupon : R.mipmap.bg_coupon_expired, bg(v(i, li_item)));
    rv = g[5];
    c(v(0, ll_praise), v(1, iv_video_del));
    var m = (MineCollectionsAdapter) t[5][0];
    // Binds row 1 directly into a fresh holder. Its upload_url shows the server image, and an
    // empty bean falls back to ic_default_wide.
    var h = m.onCreateViewHolder(rv, m.getItemViewType(1));
    m.onBindViewHolder(h, 1);
    assertTrue(TestSupport.waitFor(() -> dump(h.getView(iv_image)).equals("img,"), 3000));
    m.getData().set(1, new SnsListBean.DataBean());
    m.onBindViewHolder(h, 1);
    assertEquals("ic_default_wide,", dump(h.getView(iv_image)));
    rv = g[7];
    c(v(0, tv_focus_off));
    rv = g[8];
    // Row 1 is the D2 group, whose nested list holds the bean with counselor_id 9 at child 1.
    // Clicking that child opens HomePageActivity with index 9.
    rv = v(1, rv_list);
    c(rv.getChildAt(1));
    var i = shadowOf(a).getNextStartedActivity();
    assertEquals(HomePageActivity.class.getName() + 9, i.getComponent().getClassName() + i.getStringExtra("index"));
    c(v(1, iv_del));
    // Expected order: praise on row 0, video delete on row 1, unfollow on row 0, then the
    // footprint delete callback with group 1, position 1 and id b.
    assertEquals(ll_praise + "@0," + iv_video_del + "@1," + tv_focus_off + "@0,1,1,b", clicks);
  }

  @Test
  public void orderMenu() {
    var l = Arrays.asList(new Gson().fromJson(
        "[{type:1,price:'1',amount:3,introduce:I,sales:8},{type:2,price:'2'},{type:3}]", HomeConsultOrderMenuBean[].class));
    var p = new HomeConsultOrderMenuPopWindow(a, l);
    p.setMyOnClick(got::add);
    // Each option reads price/50分钟/amount次, and a missing amount shows 0. The third type is the
    // face-to-face option.
    assertTrue(show(p).matches(".*¥1/50分钟/3次,销量8,I,icon_select,.*¥2/50分钟/0次,.*面对面.*"));
    // Submitting with the default first option, then selecting video, moves the check to video and
    // puts the second price into the submit label.
    c(w(tv_submit), w(ll_menu_video));
    assertEquals("check_box_unselected,icon_select,¥2  确认预约,",
        dump(w(iv_check_voice)) + dump(w(iv_check_video)) + dump(w(tv_submit)));
    c(w(tv_submit), w(iv_close));
    // Each submit hands the selected bean to the listener, so got holds beans 0 and 1; the close
    // button dismisses the popup.
    assertEquals(l.subList(0, 2) + "false", got + "" + p.isShowing());
  }

  String share(String info) throws Exception {
    var p = new HomeArticleSharePopWindow(a, new Gson().fromJson(info, HomeConsultDetailBean.class));
    p.setMyOnClick(got::add);
    String d = show(p);
    // 400 × 400 = 160000 ARGB pixels, read from the source bitmap of the rounded code image so
    // ZXing can decode it.
    int[] px = new int[160000];
    ((RoundedDrawable) ((ImageView) w(iv_code)).getDrawable()).getSourceBitmap().getPixels(px, 0, 400, 0, 0, 400, 400);
    var s = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(400, 400, px)));
    // Returns the decoded text followed by the dump, so one string checks both the code and the
    // labels.
    return new MultiFormatReader().decode(s).getText() + d;
  }

  @Test
  public void articleShare() throws Exception {
    var p = new HomeArticleSharePopWindow(a);
    p.setMyOnClick(got::add);
    assertEquals("分享到,ic_login_wx,微信好友,ic_pay_wechat,朋友圈,", show(p));
    c(w(ll_type1), w(ll_type2));
    // The decoded text ends with the info's id and user_identity: 15 and 2 here, 7 and 0 when
    // identity is missing. Identity 2 shows the 倾诉 labels, and its certifications are joined with
    // 丨.
    assertTrue(share("{info:{id:15,user_identity:2,counselor_certification:[X,Y,Z],domain_list:[D]}}")
        .startsWith("###&15&2-,null,null,X丨Y丨Z,0人次,倾诉人次,null小时,倾诉时长,null,从业年限,D,-,"));
    assertTrue(share("{info:{id:7,counselor_certification:[]}}").matches("###&7&0-,null,null,,0人次,咨询人数,.*,从业年限,-,.*"));
    c(w(ll_type3));
    assertEquals(Arrays.asList(1, 2, 3), got);
    // Confirming the dialog, granting the image permission and returning RESULT_OK for the started
    // activity must lead to exactly one content resolver insert.
    c(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(sure));
    shadowOf(a.getApplication()).grantPermissions(PermissionToolUtils.PERMISSION_IMAGE);
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, null);
    assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
  }

  @Test
  public void coupon() {
    var p = new HomeCouponPopWindow(a);
    p.setMyOnClick(got::add);
    show(p);
    // Choosing an option reports 1 but keeps the coupon popup open.
    c(w(ll_type1));
    assertTrue(p.isShowing());
    // An ACTION_DOWN at 1,1 on the content view dismisses the popup.
    rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, 1, 0));
    assertEquals("[1]false", got + "" + p.isShowing());
  }

  @Test
  public void orderConfirm() {
    var p = new HomeConsultOrderConfirmPopWindow(a);
    show(p);
    c(w(iv_close));
    assertFalse(p.isShowing());
  }
}
