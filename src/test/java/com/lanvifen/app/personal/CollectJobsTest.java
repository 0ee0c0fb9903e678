/*
 * Robolectric tests that open My Collections from the personal-centre grid and work on its course
 * and companion tabs. One test browses a collected course, then deletes it in edit mode and
 * confirms through CourseCollectionListRequest that the backend list is empty. The other checks
 * that a long press on a collected companion starts nothing while a tap starts its detail screen
 * with the item passed as a parcelable.
 */
package com.lanvifen.app.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomUserIteminfo;
import com.lanvifen.app.api.http.request.personalcenter.CourseCollectionListRequest;
import com.lanvifen.app.ui.accompany.details.AccomDetailsActivity;
import com.lanvifen.app.ui.course.OfflineCourseDetailActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.collect.CollectActivity;
import com.lanvifen.app.ui.personalcenter.collect.fragment.CollectAccompanyFragment;
import com.lanvifen.app.ui.personalcenter.collect.fragment.CourseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.lanvifen.app.personal.Centre.grid;
import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collections (user 13800000012 owns one record on each tab). */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void browseThenDeleteACollectedCourse() {
        MainActivity main = Centre.open("13800000012");
        CollectActivity collect = grid(main, R.mipmap.icon_my_collect);
        View tab = fragment(collect, CourseFragment.class).getView();
        RecyclerView rv = list(tab, 1);
        assertEquals("专注力训练", text(row(rv, 0), R.id.name_tv));
        row(rv, 0).performClick();
        // getNextStartedActivity removes the intent from the queue, so the later edit-mode taps
        // start from an empty queue.
        Intent opened = shadowOf(collect).getNextStartedActivity();
        assertEquals(OfflineCourseDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The course id travels as the string extra "courseId", not as an int.
        assertEquals("2", opened.getStringExtra("courseId"));

        // right_btn toggles edit mode; its label reads "取消" while editing and goes back to "编辑"
        // once the delete finishes.
        collect.findViewById(R.id.right_btn).performClick();
        assertEquals("取消", text(collect, R.id.right_btn));
        tab.findViewById(R.id.delete).performClick();
        // Deleting with nothing selected only toasts and leaves the row in place.
        toast("未选择");
        // In edit mode the same row tap selects the row, which is what lets the next delete
        // succeed.
        row(rv, 0).performClick();
        tab.findViewById(R.id.delete).performClick();
        toast("删除成功");
        idleUntil(() -> count(tab, R.id.recycler_view) == 0);
        assertEquals("编辑", text(collect, R.id.right_btn));
        // The empty backend list shows the delete reached the backend, not only the adapter.
        assertEquals(0, ((List<?>) call(new CourseCollectionListRequest()).getData()).size());
    }

    @Test
    public void collectedCompanionOpensItsDetailLongPressOpensNothing() {
        MainActivity main = Centre.open("13800000012");
        CollectActivity collect = grid(main, R.mipmap.icon_my_collect);
        RecyclerView rv = list(fragment(collect, CollectAccompanyFragment.class).getView(), 1);
        row(rv, 0).performLongClick();
        // assertNull proves the long press queued no start at all.
        assertNull(shadowOf(collect).getNextStartedActivity());
        row(rv, 0).performClick();
        Intent opened = shadowOf(collect).getNextStartedActivity();
        assertEquals(AccomDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen receives the whole item as the "info" parcelable, with its id "6" and
        // the collected flag 1.
        AccomUserIteminfo info = opened.getParcelableExtra("info");
        assertEquals("6", info.getId());
        assertTrue(info.getIsCollect() == 1);
    }
}
