/*
 * Robolectric tests of what happens inside a community home: hot posts, a post's detail page
 * (comments, likes, copy, report, delete), publishing posts and notices, and owner-only
 * management. community() starts the home screen, waits for the header, then moves to a tab.
 * tabList and post reach the lists of the home's pages and a post's detail screen. Roles depend on
 * the phone number used. The ...002 account acts as the owner of community 1, and the ...001 and
 * ...006 accounts act as members. Comment counts are checked against the server through comments4,
 * so the tests do not depend on the starting data.
 */
package com.lanvifen.app.community;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.CommunityInfo;
import com.lanvifen.app.api.http.request.community.CommunityContentListRequest;
import com.lanvifen.app.api.http.request.community.CommunityInfoRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.community.my.ComMembersActivity;
import com.lanvifen.app.ui.community.my.DynamicDetailActivity;
import com.lanvifen.app.ui.community.my.EditComInfoActivity;
import com.lanvifen.app.ui.community.my.HotDynamicActivity;
import com.lanvifen.app.ui.community.my.MyComActivity;
import com.lanvifen.app.ui.community.my.PublishDynamicActivity;
import com.lanvifen.app.ui.community.my.fragment.PublishDynamicFragment;
import com.lanvifen.app.ui.community.my.fragment.PublishNoticeFragment;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.indicator.PagerWithPointIndicator;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot posts, reading a post (comment, like, report, delete, copy), publishing, managing. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostsTest {

    /** Logs in and opens community id's home (as the my-communities list and the intro page open it), on tab. */
    private static MyComActivity community(String phone, String id, int tab) {
        MainActivity main = main(phone);
        // Passes the date held by LoadStore's community-point store as the third argument.
        UISkipUtils.startMyComActivity(main, id, LoadStore.getInstances().getCommPointDate());
        MyComActivity com = next(main);
        // Waits until the community's name is shown, meaning its info has loaded, before switching
        // to the requested tab.
        idleUntil(() -> text(com, R.id.name).length() > 0);
        pager(com).setCurrentItem(tab);
        idleUntil(() -> true);
        return com;
    }

    private static android.support.v4.view.ViewPager pager(MyComActivity com) {
        return ((PagerWithPointIndicator) com.findViewById(R.id.pager_point_indicator)).getViewPager();
    }

    /** The list of tab i of a community home. */
    private static RecyclerView tabList(MyComActivity com, int i, int n) {
        // Lays out the pager so its page fragments have views, then takes the list from page i's
        // view.
        layout(com.findViewById(R.id.pager_point_indicator));
        return list(((FragmentPagerAdapter) pager(com).getAdapter()).getItem(i).getView(), n);
    }

    private static int likes(View row) {
        // Strips every non-digit before parsing, so text such as "赞 12" gives 12. Text with no
        // digits leaves "" and parseInt throws NumberFormatException.
        return Integer.parseInt(text(row, R.id.like_number).replaceAll("\\D", ""));
    }

    private static DynamicDetailActivity post(Activity from, RecyclerView list, String content) {
        // Opens the detail screen from the row whose content matches, and waits for its list
        // before returning.
        DynamicDetailActivity d = open(from, rowWith(list, R.id.content, content));
        list(d, 1);
        return d;
    }

    private static void noticeText(PublishDynamicActivity publish, String text) {
        ((EditText) fragment(publish, PublishNoticeFragment.class).getView().findViewById(R.id.intro)).setText(text);
    }

    @Test
    public void hotPostsMostLikedFirstFollowLikeAndUnlike() {
        MyComActivity com = community("13800000006", "1", 1);
        HotDynamicActivity hot = open(com, R.id.dynamic_hot);
        RecyclerView rows = list(hot, 3);
        // Checks each adjacent pair of rows for likes that never increase. With fewer than two
        // rows, the loop body never runs.
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            assertTrue(likes(row(rows, i - 1)) >= likes(row(rows, i)));
        }
        String top = text(row(rows, 0), R.id.content);
        int before = likes(row(rows, 0));
        DynamicDetailActivity d = post(hot, rows, top);
        // The first tap likes the post and the second removes the like. The hot list's row 0 must
        // follow both changes without reopening.
        d.findViewById(R.id.like).performClick();
        toast("已点赞！！");
        assertEquals(before + 1, likes(row(rows, 0)));
        d.findViewById(R.id.like).performClick();
        toast("已取消点赞");
        assertEquals(before, likes(row(rows, 0)));
    }

    /** Comments of post 4 as the server holds them, read through the app's request. */
    private static int comments4() {
        CommunityContentListRequest read = new CommunityContentListRequest();
        read.setId("4");
        // Only the first page of comments is read, so the count covers that page alone.
        read.setPage("1");
        return ((java.util.List<?>) call(read).getData()).size();
    }

    private static RecyclerView comment(DynamicDetailActivity d, String text, int rows) {
        EditText comment = (EditText) d.findViewById(R.id.comment);
        comment.setText(text);
        // Pressing Enter in the comment box submits it. After the success toast, the list is
        // awaited with the given row count.
        comment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        toast("评论成功！！");
        return list(d, rows);
    }

    @Test
    public void commentAndLikeAPost() {
        MyComActivity com = community("13800000001", "1", 1);
        RecyclerView rows = tabList(com, 1, 3);
        int likes = likes(rowWith(rows, R.id.content, "求推荐数学启蒙书。"));
        // n is the post's comment count on the server before this test adds one.
        int n = comments4();
        DynamicDetailActivity d = post(com, rows, "求推荐数学启蒙书。");
        // The detail list holds the post itself in row 0, followed by its comments. With n = 3,
        // one new comment makes 5 rows, and row 0 reads "评论 4".
        RecyclerView comments = comment(d, "推荐《数学帮帮忙》第二册", n + 2);
        rowWith(comments, R.id.comment_content, "推荐《数学帮帮忙》第二册");
        assertEquals("评论 " + (n + 1), text(row(comments, 0), R.id.comment_number));
        // The like control in row 0 likes the post. Both the detail screen and the community list
        // must show likes + 1.
        row(comments, 0).findViewById(R.id.like_model).performClick();
        toast("已点赞！！");
        assertEquals(String.valueOf(likes + 1), text(d, R.id.like_number));
        assertEquals(likes + 1, likes(rowWith(rows, R.id.content, "求推荐数学启蒙书。")));
    }

    @Test
    public void copyReportOnceAndDeleteOnlyOwnComment() {
        MyComActivity com = community("13800000001", "1", 1);
        int n = comments4();
        DynamicDetailActivity d = post(com, tabList(com, 1, 3), "求推荐数学启蒙书。");
        RecyclerView comments = list(d, 1);
        // A long press on row 0, the post, offers copy. Copying puts the post's content on the
        // clipboard.
        row(comments, 0).performLongClick();
        popup().findViewById(R.id.copy).performClick();
        assertEquals("求推荐数学启蒙书。", ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // This account did not write the post, so its menu shows report and hides delete.
        d.findViewById(R.id.right_ibtn).performClick();
        assertEquals(View.VISIBLE, popup().findViewById(R.id.report_parent_layout).getVisibility());
        assertEquals(View.GONE, popup().findViewById(R.id.delete).getVisibility());
        popup().findViewById(R.id.report).performClick();
        toast("已举报！！");
        // A second report of the same post is refused with its own toast.
        d.findViewById(R.id.right_ibtn).performClick();
        popup().findViewById(R.id.report).performClick();
        toast("您已举报过该动态");
        comment(d, "我也想知道", n + 2);
        // The comment just written belongs to this account, so its long-press menu offers delete.
        // After deleting it, the server count is back to n.
        rowWith(comments, R.id.comment_content, "我也想知道").performLongClick();
        assertEquals(View.VISIBLE, popup().findViewById(R.id.delete).getVisibility());
        popup().findViewById(R.id.delete).performClick();
        toast("已删除");
        assertEquals(n, comments4());
    }

    @Test
    public void publishAPostWithAPhotoThenDeleteIt() throws Exception {
        MyComActivity com = community("13800000006", "1", 1);
        PublishDynamicActivity publish = open(com, R.id.fab_operate);
        View form = fragment(publish, PublishDynamicFragment.class).getView();
        ((EditText) form.findViewById(R.id.intro)).setText("周末一起去图书馆");
        // Choosing this identity makes the published row show "妈妈".
        form.findViewById(R.id.adultwoman).performClick();
        RecyclerView photos = list(form, 1);
        // Tapping row 0 of the photo list starts the image picker for a result. The test answers
        // that request itself.
        row(photos, 0).performClick();
        File file = new File(publish.getCacheDir(), "library.png");
        // Writes a small file that begins with 0x89 and the letters PNG, to stand as the picked
        // image.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Returns the file to the screen as the picker's result, using the picker's result code
        // and extra key. The photo list then grows to two rows.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent,
                ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        idleUntil(() -> photos.getAdapter().getItemCount() == 2);
        publish.findViewById(R.id.right_btn).performClick();
        toast("发布成功");
        back(com, publish);
        // The new post must appear first on the posts page, with its identity and a visible first
        // photo.
        RecyclerView rows = tabList(com, 1, 1);
        idleUntil(() -> text(row(rows, 0), R.id.content).equals("周末一起去图书馆"));
        assertEquals("妈妈", text(row(rows, 0), R.id.identity));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.photo1).getVisibility());
        DynamicDetailActivity d = post(com, rows, "周末一起去图书馆");
        // The author's menu offers delete. After deleting and going back, row 0 must show a
        // different post.
        d.findViewById(R.id.right_ibtn).performClick();
        popup().findViewById(R.id.delete).performClick();
        toast("已删除");
        back(com, d);
        idleUntil(() -> !text(row(rows, 0), R.id.content).equals("周末一起去图书馆"));
    }

    @Test
    public void onlyTheOwnerPublishesNotices() {
        MyComActivity member = community("13800000006", "1", 0);
        // A member tapping publish on the notices tab is refused outright.
        member.findViewById(R.id.fab_operate).performClick();
        toast("只有区长才能发布公告");
        pager(member).setCurrentItem(1);
        // From the posts tab the member can open the publish screen. Switching that screen to page
        // 0, the notice form, and submitting is refused.
        PublishDynamicActivity publish = open(member, R.id.fab_operate);
        ((android.support.v4.view.ViewPager) publish.findViewById(R.id.viewpager)).setCurrentItem(0);
        noticeText(publish, "成员发的通知");
        publish.findViewById(R.id.right_btn).performClick();
        toast("只有圈主可以发布通知");

        MyComActivity owner = community("13800000002", "1", 0);
        PublishDynamicActivity notice = open(owner, R.id.fab_operate);
        // The owner's empty notice is refused, then a notice with text is published and must head
        // the notices tab.
        notice.findViewById(R.id.right_btn).performClick();
        toast("请输入内容");
        noticeText(notice, "下周日停课一次");
        notice.findViewById(R.id.right_btn).performClick();
        toast("发布成功");
        back(owner, notice);
        RecyclerView notices = tabList(owner, 0, 1);
        idleUntil(() -> text(row(notices, 0), R.id.content).equals("下周日停课一次"));
    }

    @Test
    public void ownerEditsTheIntroAndSeesMembers() {
        MyComActivity com = community("13800000002", "1", 0);
        // The owner's menu button opens a popup that offers editing the info and the member list.
        com.findViewById(R.id.right_btn).performClick();
        EditComInfoActivity edit = open(com, popup().findViewById(R.id.edit_community_msg));
        assertEquals("天河家长圈", text(edit, R.id.community_name));
        type(edit, R.id.intro, "天河区家长交流圈，每周六读书会。");
        edit.findViewById(R.id.right_btn).performClick();
        toast("保存成功");
        back(com, edit);
        // The saved introduction is read back from the server, where it is the community's remark.
        CommunityInfoRequest read = new CommunityInfoRequest();
        read.setId("1");
        assertEquals("天河区家长交流圈，每周六读书会。", ((CommunityInfo) call(read).getData()).getRemark());

        com.findViewById(R.id.right_btn).performClick();
        ComMembersActivity members = open(com, popup().findViewById(R.id.community_members));
        // The first two member rows are expected to be the owner and then the second named member,
        // and the third name can be anywhere in the list.
        RecyclerView rows = list(members, 3);
        assertTrue(texts(row(rows, 0)).contains("王老师"));
        assertTrue(texts(row(rows, 1)).contains("陈顾问"));
        assertTrue(texts(rows).contains("小明妈妈"));
    }

    @Test
    public void onlyTheOwnerManagesAndTheNameIsRequired() {
        MyComActivity member = community("13800000001", "1", 0);
        // A member is not shown the management button at all.
        assertFalse(member.findViewById(R.id.right_btn).isShown());
        MyComActivity owner = community("13800000002", "1", 0);
        owner.findViewById(R.id.right_btn).performClick();
        EditComInfoActivity edit = open(owner, popup().findViewById(R.id.edit_community_msg));
        type(edit, R.id.community_name, "");
        edit.findViewById(R.id.right_btn).performClick();
        // An empty name is refused, and the edit screen must stay open.
        toast("名称不能为空!");
        assertFalse(edit.isFinishing());
    }
}
