/*
 * Robolectric tests of the community tab's entry screens: opening my communities, finding and
 * joining a community, the red news marks, and a community's home pages. Each test logs in with a
 * test phone number, waits on a UI condition after each step, and where possible checks the result
 * against data read back with the app's own requests. The red-mark tests depend on call order. The
 * list of my communities is opened before newPost adds a post, and the list or tab is shown again
 * afterwards, so the new post is newer than what the earlier screen saw.
 */
package com.lanvifen.app.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.dao.CommPointStoreUtils;
import com.lanvifen.app.api.data.community.CommunityCounts;
import com.lanvifen.app.api.http.request.community.CommunityCountsRequest;
import com.lanvifen.app.api.http.request.community.SaveComContentRequest;
import com.lanvifen.app.ui.community.CommunityFragment;
import com.lanvifen.app.ui.community.my.MyComActivity;
import com.lanvifen.app.ui.community.my.MyComIntroduceActivity;
import com.lanvifen.app.ui.community.my.MyComnNoneActivity;
import com.lanvifen.app.ui.community.my.MyCommunityListActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.indicator.PagerWithPointIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community tab, finding and joining a community, my communities, a community's home. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    private static View tab(MainActivity main) {
        return fragment(main, CommunityFragment.class).getView();
    }

    /** Another member posts in community id (as the logged-in user), a second after the last visit. */
    private static void newPost(String id) throws InterruptedException {
        // Waits 1.1 s before posting so the new post falls more than a second after whatever the
        // test did just before.
        Thread.sleep(1100);
        SaveComContentRequest post = new SaveComContentRequest();
        post.setCommunityId(id);
        post.setRecordType("2");
        post.setContent("新的动态");
        post.setPhotoPaths(new ArrayList<>());
        // A status other than 1 fails the test here, before any screen is checked for the post.
        assertEquals(1, call(post).getStatus());
    }

    /**
     * Lays out the pager first so its pages have been created, then takes page i from the
     * FragmentPagerAdapter and returns that fragment's view.
     */
    private static View page(PagerWithPointIndicator pager, int i) {
        layout(pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getViewPager().getAdapter()).getItem(i).getView();
    }

    /**
     * Returns the visibility constant of row i's red mark, for comparing with View.VISIBLE or
     * View.GONE.
     */
    private static int redRow(RecyclerView list, int i) {
        return row(list, i).findViewById(R.id.iv_red_point).getVisibility();
    }

    /**
     * The red mark on the tab starts hidden, and reappears only after a post is made in community
     * 1 and the tab is shown again.
     */
    @Test
    public void communityTabOpensMyCommunitiesAndShowsRedPointForNews() throws Exception {
        MainActivity main = main("13800000006");
        idleUntil(() -> main.findViewById(R.id.dn_community) != null);
        main.findViewById(R.id.dn_community).performClick();
        idleUntil(() -> fragment(main, CommunityFragment.class) != null && tab(main).isShown());
        assertEquals(View.GONE, tab(main).findViewById(R.id.iv_red_point).getVisibility());
        MyCommunityListActivity mine = open(main, tab(main).findViewById(R.id.my_community));
        // Opening and loading the list of my communities comes before the post, so the later post
        // counts as news.
        list(mine, 1);
        newPost("1");
        // Leaving for the home tab and coming back makes the community tab show again, which is
        // when the test expects the mark to turn visible.
        main.findViewById(R.id.fragment_table_homepage).performClick();
        main.findViewById(R.id.fragment_table_community).performClick();
        idleUntil(() -> tab(main).findViewById(R.id.iv_red_point).getVisibility() == View.VISIBLE);
    }

    @Test
    public void findCommunityInMyProvinceAndJoinIt() {
        // The count of communities is read before joining, so the final check does not depend on
        // how many communities the server already holds.
        MainActivity main = Comm.communityTab("13800000007");
        int before = ((CommunityCounts) call(new CommunityCountsRequest()).getData()).getCounts();
        MyComnNoneActivity none = open(main, tab(main).findViewById(R.id.my_community));
        RecyclerView list = list(none, 2);
        // This account has no community, so my_community opens MyComnNoneActivity, whose list
        // offers communities to join.
        MyComIntroduceActivity intro = open(none, rowWith(list, R.id.name, "越秀成长圈"));
        idleUntil(() -> text(intro, R.id.name).equals("越秀成长圈"));
        assertEquals("区长：陈顾问", text(intro, R.id.com_manager));
        MyComActivity com = open(intro, R.id.apply);
        idleUntil(() -> text(com, R.id.name).equals("越秀成长圈"));
        // Joining must raise the server's community count by exactly one, for example 3 before and
        // 4 after.
        assertEquals(before + 1, ((CommunityCounts) call(new CommunityCountsRequest()).getData()).getCounts());
    }

    @Test
    public void joiningACommunityTwiceIsRefused() {
        MainActivity main = main("13800000001");
        UISkipUtils.startMyComIntroduceActivity(main, "1", false);
        MyComIntroduceActivity intro = next(main);
        idleUntil(() -> text(intro, R.id.name).length() > 0);
        // This account is already in community 1, so the apply button is answered with a refusal
        // toast instead of opening the community.
        intro.findViewById(R.id.apply).performClick();
        toast("您已加入该圈子");
    }

    @Test
    public void myCommunitiesMarkTheOneWithNewsUntilOpened() throws Exception {
        MainActivity main = Comm.communityTab("13800000001");
        MyCommunityListActivity mine = open(main, tab(main).findViewById(R.id.my_community));
        RecyclerView rows = list(mine, 2);
        // Before any new post, row 0 carries no mark.
        assertEquals(View.GONE, redRow(rows, 0));
        newPost("2");
        // The first list is closed so that a freshly opened list reads the marks again after the
        // post in community 2.
        mine.finish();
        MyCommunityListActivity again = open(main, tab(main).findViewById(R.id.my_community));
        RecyclerView rows2 = list(again, 2);
        // The row order is not relied on. yx is the index of the named row, and 1 - yx is the
        // other of the two rows (yx 0 gives 1, yx 1 gives 0).
        int yx = text(row(rows2, 0), R.id.name).equals("越秀成长圈") ? 0 : 1;
        idleUntil(() -> redRow(rows2, yx) == View.VISIBLE);
        assertEquals(View.GONE, redRow(rows2, 1 - yx));
        // the screen stores the marks off the main thread; a user taps after that
        idleUntil(() -> CommPointStoreUtils.getInstances().isRedPointType());
        // Opening the marked community must pass its id "2" and clear its row's mark. Once no
        // community has news, the tab's mark hides too.
        MyComActivity com = open(again, row(rows2, yx));
        assertEquals("2", com.getIntent().getStringExtra("id"));
        assertEquals(View.GONE, redRow(rows2, yx));
        idleUntil(() -> tab(main).findViewById(R.id.iv_red_point).getVisibility() == View.GONE);
    }

    @Test
    public void openCommunityShowsHeaderNoticesPostsAndIntro() {
        MainActivity main = Comm.communityTab("13800000006");
        MyCommunityListActivity mine = open(main, tab(main).findViewById(R.id.my_community));
        MyComActivity com = open(mine, row(list(mine, 1), 0));
        idleUntil(() -> text(com, R.id.name).equals("天河家长圈"));
        assertEquals("区长：王老师", text(com, R.id.com_manager));
        PagerWithPointIndicator pager = (PagerWithPointIndicator) com.findViewById(R.id.pager_point_indicator);
        // Page 0 holds the notices, and the expected notice must be one of its rows.
        RecyclerView notices = list(page(pager, 0), 2);
        rowWith(notices, R.id.content, "本周六上午亲子读书会，欢迎参加。");
        // Page 1 holds the posts. Selecting it shows the hot-posts entry, which the following
        // assertion checks.
        pager.getViewPager().setCurrentItem(1);
        idleUntil(() -> true);
        assertEquals(View.VISIBLE, com.findViewById(R.id.dynamic_hot).getVisibility());
        RecyclerView posts = list(page(pager, 1), 3);
        rowWith(posts, R.id.content, "求推荐数学启蒙书。");
        // Page 2 holds the introduction. On that page the publish button is hidden and the list is
        // not empty.
        pager.getViewPager().setCurrentItem(2);
        idleUntil(() -> true);
        assertEquals(View.GONE, com.findViewById(R.id.fab_operate).getVisibility());
        assertTrue(list(page(pager, 2), 1).getAdapter().getItemCount() > 0);
        MyComIntroduceActivity intro = open(com, R.id.community_introduce);
        idleUntil(() -> text(intro, R.id.name).equals("天河家长圈"));
        // A member opening the intro page from inside the community sees no apply button.
        assertEquals(View.GONE, intro.findViewById(R.id.apply).getVisibility());
    }
}
