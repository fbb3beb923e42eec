/*
 * Robolectric tests open the post detail screen as a chosen user and check it against the stub
 * server's data. They cover header text, report and delete actions, the banner, video full screen,
 * paged comments, replies and the praise, collect and follow toggles. open reads the users array
 * from stubs/server/data.json and stores the chosen user as the logged-in account before building
 * the activity with the post id in "index". The activity and its controller live in fields: end
 * destroys the controller, and tests that reopen a post destroy it first.
 */
package com.ixvera.hearthealthconsult.ui.sns.activity;

import static com.ixvera.hearthealthconsult.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.AccountManger;
import com.ixvera.hearthealthconsult.model.UserDataInfo;
import com.ixvera.hearthealthconsult.ui.home.activity.HomePageActivity;
import com.ixvera.hearthealthconsult.ui.home.popwindow.InputTextMsgDialog;
import com.previewlibrary.GPreviewActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SnsDetailActivityTest {
    private ActivityController<SnsDetailActivity> c;
    private SnsDetailActivity a;

    @After
    public void end() {
        c.destroy();
    }

    private void open(int user, String id) throws Exception {
        AccountManger.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(new Gson().fromJson(JsonParser.parseString(
                Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject().getAsJsonArray("users").get(user - 1), UserDataInfo.UserInfo.class));
        c = Robolectric.buildActivity(SnsDetailActivity.class, new Intent().putExtra("index", id)).setup();
        a = c.get();
        // A post that no longer exists finishes the activity instead of filling in the name, so
        // either outcome ends the wait.
        waitFor(() -> a.tvName.length() > 0 || a.isFinishing(), 5000);
    }

    private static String t(View v) {
        return ((TextView) v).getText().toString();
    }

    private View row(int i, int id) {
        return a.rvList.getChildAt(i).findViewById(id);
    }

    private int rows() {
        return a.rvList.getChildCount();
    }

    private int total() {
        // Every non-digit is removed before parsing, so the count is read regardless of the
        // label's wording; two separate numbers in the label would run together.
        return Integer.parseInt(t(a.tvPingMore).replaceAll("\\D", ""));
    }

    /**
     * Clicks, then makes one waitFor call whose condition is already true.
     */
    private static void k(View v) throws Exception {
        v.performClick();
        waitFor(() -> true, 0);
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks the latest dialog's message, then presses its confirm button.
     */
    private void confirm(String msg) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(msg, t(d.findViewById(R.id.tv_content)));
        k(d.findViewById(R.id.sure));
    }

    /**
     * The opener shows an InputTextMsgDialog; the text is typed into it and sent from that dialog.
     */
    private void send(View opener, String text) throws Exception {
        k(opener);
        InputTextMsgDialog d = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input_message)).setText(text);
        k(d.findViewById(R.id.tv_send));
    }

    @Test
    public void anothersPostShowsDetailReportsAndOpensAuthor() throws Exception {
        // User 1 viewing post 3 by another author sees the follow button and a report action.
        // Reporting keeps the screen open, and the avatar opens the author's home page with index
        // 2.
        open(1, "3");
        assertEquals("林静怡", t(a.tvName));
        assertEquals("咨询师", t(a.tvUserType));
        assertEquals("孩子不愿意沟通，家长可以怎么做？", t(a.tvContentTitle));
        assertEquals("2024-05-18 18:45", t(a.tvTime));
        assertEquals(View.VISIBLE, a.tv_follow.getVisibility());
        assertEquals("举报", t(a.tvRight));
        k(a.tvRight);
        confirm("举报成功，等待后台审核");
        assertFalse(a.isFinishing());
        k(a.ivHeader);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("index"));
    }

    @Test
    public void ownPostIsDeletedThenGone() throws Exception {
        // User 3 owns post 4, so follow is hidden and the right action is delete. With no images
        // the banner counter reads 1/0.
        open(3, "4");
        assertEquals("倾诉师", t(a.tvUserType));
        assertEquals(View.GONE, a.tv_follow.getVisibility());
        assertEquals("1/0", t(a.tvBannerPosition));
        assertEquals("删除", t(a.tvRight));
        k(a.tvRight);
        confirm("确定删除？");
        assertTrue(waitFor(a::isFinishing, 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        c.destroy();
        // Reopening the deleted post finishes the screen at once with a not-found toast.
        open(3, "4");
        assertTrue(a.isFinishing());
        assertEquals("动态不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerFollowsPageAndOpensBigImage() throws Exception {
        open(4, "1");
        assertEquals("用户", t(a.tvUserType));
        assertEquals("1/3", t(a.tvBannerPosition));
        ViewGroup pager = (ViewGroup) a.banner.getChildAt(0);
        ((androidx.viewpager.widget.ViewPager) pager).setCurrentItem(1);
        assertEquals("2/3", t(a.tvBannerPosition));
        k(pager.getChildAt(0));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("position", -1));
        assertEquals(3, i.getParcelableArrayListExtra("imagePaths").size());
    }

    @Test
    public void videoPostPlaysAndFullScreenHidesTheRest() throws Exception {
        open(1, "2");
        assertTrue(a.tvPlayerVideo.isPlaying());
        assertTrue(a.tvPlayerVideo.getPlayUrl().endsWith("/media/post2.mp4"));
        assertEquals(View.GONE, a.tvBannerPosition.getVisibility());
        // Full screen hides the four content sections, turns off refresh and load-more, and
        // collapses the top spacer to 0; leaving full screen restores all of these.
        a.tvPlayerVideo.switchFullScreen(true);
        for (View v : new View[]{a.ll_title, a.ll_user, a.ll_content, a.ll_bottom}) assertEquals(View.GONE, v.getVisibility());
        assertFalse(a.refreshLayout.isEnableRefresh() || a.refreshLayout.isEnableLoadMore());
        assertEquals(0, a.viewTop.getLayoutParams().height);
        a.tvPlayerVideo.switchFullScreen(false);
        for (View v : new View[]{a.ll_title, a.ll_user, a.ll_content, a.ll_bottom}) assertEquals(View.VISIBLE, v.getVisibility());
        assertTrue(a.refreshLayout.isEnableRefresh() && a.refreshLayout.isEnableLoadMore());
    }

    @Test
    public void commentsPreviewThenFullListPagesAndRefreshReturns() throws Exception {
        open(2, "3");
        // The post first shows a 3-comment preview. Load-more then pages to 10 and 14, which sets
        // no-more-data and hides the more label; refresh returns to the preview.
        assertTrue(waitFor(() -> rows() == 3, 5000));
        int n = total();
        assertTrue(n > 10 && n < 20);
        // User 2 may delete the comment in row 2, so its delete button shows.
        assertEquals(View.VISIBLE, row(2, R.id.tv_del).getVisibility());
        a.refreshLayout.autoLoadMore();
        assertTrue(waitFor(() -> rows() == 10, 5000));
        a.refreshLayout.autoLoadMore();
        assertTrue(waitFor(() -> rows() == 14, 5000));
        assertTrue(a.refreshLayout.isNoMoreData());
        assertEquals(View.GONE, a.tvPingMore.getVisibility());
        a.refreshLayout.autoRefresh();
        assertTrue(waitFor(() -> rows() == 3, 5000));
        assertEquals(View.VISIBLE, a.tvPingMore.getVisibility());
        assertFalse(a.refreshLayout.isNoMoreData());
        // Tapping the more label goes straight to the first full page of 10.
        k(a.tvPingMore);
        assertTrue(waitFor(() -> rows() == 10, 5000));
    }

    @Test
    public void commentReplyAndDeleteOwnComment() throws Exception {
        open(4, "1");
        assertTrue(waitFor(() -> rows() == 3, 5000));
        int n = total();
        assertEquals(View.GONE, row(0, R.id.tv_del).getVisibility());
        // A new comment appears at the top, raises the total by one and can be deleted by its
        // author.
        send(a.tvComment, "评论A");
        assertTrue(waitFor(() -> t(row(0, R.id.tv_content)).equals("评论A") && total() == n + 1, 5000));
        assertEquals(View.VISIBLE, row(0, R.id.tv_del).getVisibility());
        String name = t(row(1, R.id.tv_name)), text = t(row(1, R.id.tv_content));
        send(row(1, R.id.tv_reply), "回复B");
        // A reply shows as replier 回复 target：text under the comment and leaves the comment text
        // unchanged. Each reply adds one to the total, as reply B does.
        assertTrue(waitFor(() -> t(row(1, R.id.tv_replies)).equals("阳光少年 回复 " + name + "：回复B"), 5000));
        assertEquals(text, t(row(1, R.id.tv_content)));
        assertEquals(n + 2, total());
        send(row(0, R.id.tv_reply), "回复C");
        assertTrue(waitFor(() -> t(row(0, R.id.tv_replies)).equals("阳光少年 回复 阳光少年：回复C"), 5000));
        assertEquals(View.GONE, row(2, R.id.tv_replies).getVisibility());
        k(row(0, R.id.tv_del));
        confirm("是否确认删除？");
        // The total is expected to fall back to n + 1, so deleting comment A also removes reply C,
        // given that C had added one as reply B did.
        assertTrue(waitFor(() -> total() == n + 1 && !t(row(0, R.id.tv_content)).equals("评论A"), 5000));
    }

    @Test
    public void togglesFlipAndAreKept() throws Exception {
        open(5, "3");
        // The starting counts and icons are read first, so the test holds whichever state the stub
        // data gives user 5.
        int p = Integer.parseInt(t(a.tvPraise)), k = Integer.parseInt(t(a.tvCollect));
        boolean on = icon(a.ivPraise) == R.mipmap.icon_praise_green, col = icon(a.ivCollect) == R.mipmap.icon_ping_green_all;
        String f = t(a.tv_follow);
        k(a.llPraise);
        k(a.findViewById(R.id.ll_collect));
        k(a.tv_follow);
        // Each toggle flips: a praised post loses one praise, and an unpraised one gains one. For
        // example, 5 praised becomes 4.
        String pp = "" + (on ? p - 1 : p + 1), kk = "" + (col ? k - 1 : k + 1);
        assertTrue(waitFor(() -> t(a.tvPraise).equals(pp) && t(a.tvCollect).equals(kk) && !t(a.tv_follow).equals(f), 5000));
        assertEquals(on ? R.mipmap.icon_praise_black : R.mipmap.icon_praise_green, icon(a.ivPraise));
        assertEquals(col ? R.mipmap.icon_ping_black : R.mipmap.icon_ping_green_all, icon(a.ivCollect));
        String ff = t(a.tv_follow);
        c.destroy();
        // Reopening the post must show the flipped values, so the server kept all three changes.
        open(5, "3");
        assertEquals(pp + kk + ff, t(a.tvPraise) + t(a.tvCollect) + t(a.tv_follow));
    }
}
