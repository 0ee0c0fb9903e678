package com.lanvifen.app.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapView;
import com.lanvifen.app.R;
import com.lanvifen.app.TestBackend;
import com.lanvifen.app.api.data.personcenter.TeacherCollectionInfo;
import com.lanvifen.app.api.data.personcenter.accomOrder.AccomTeachOrderInfo;
import com.lanvifen.app.api.http.request.personalcenter.TeacherCollectionListRequest;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.AccomTeachOrderReqeust;
import com.lanvifen.app.ui.accompany.AccompanyFragment;
import com.lanvifen.app.ui.accompany.details.AccomDetailsActivity;
import com.lanvifen.app.ui.accompany.details.ImmediateCalendarActivity;
import com.lanvifen.app.ui.accompany.details.MakeImmediatelyActivity;
import com.lanvifen.app.ui.accompany.details.fragment.AccomEvaluateFragment;
import com.lanvifen.app.ui.accompany.details.fragment.AccomExperienceFragment;
import com.lanvifen.app.ui.accompany.mapmodel.AccomMapModelActivity;
import com.lanvifen.app.ui.course.CourseFragment;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lorvatia.library.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-A4: companions — browse, filter and search, the map, a companion's profile, booking. */
@RunWith(RobolectricTestRunner.class)
public class AccompanyTest {

    /** Main tab 3: the companions of the user's city (广州市: 5 of the 6). */
    private static RecyclerView companions(MainActivity main) {
        Ui.tap(main, R.id.fragment_table_accompany);
        return Ui.rows(Ui.fragment(main, AccompanyFragment.class).getView(), R.id.recycler_view, 5);
    }

    private static void search(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.idleUntil(() -> true);
    }

    /** Row i's name through the list's own rows. */
    private static String name(RecyclerView list, int i) {
        return Ui.rowText(list, i, R.id.name_tv);
    }

    private static int indexOf(RecyclerView list, String name) {
        return Ui.row(list, R.id.name_tv, name);
    }

    private static AccomDetailsActivity details(MainActivity main, String name) {
        RecyclerView list = companions(main);
        Ui.tapRow(list, indexOf(list, name));
        return TestBackend.next(main);
    }

    @Test
    public void a1_browseFilterBySexAndSearchCompanions() {
        MainActivity main = Ui.main("13800000041");
        RecyclerView list = companions(main);
        assertEquals(5, Ui.count(list));

        Ui.tap(main, R.id.mixed_sex);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView menu = Ui.rows(pop.getContentView(), R.id.recycler_view, 3);
        menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_tv).performClick(); // 女
        TestBackend.idleUntil(() -> Ui.count(list) == 2);
        Ui.rows(Ui.fragment(main, AccompanyFragment.class).getView(), R.id.recycler_view, 2);
        assertEquals("林静", name(list, indexOf(list, "林静")));
        assertEquals("周敏", name(list, indexOf(list, "周敏")));

        EditText box = (EditText) main.findViewById(R.id.search);
        search(box, "周");
        TestBackend.idleUntil(() -> Ui.count(list) == 1);
        Ui.rows(Ui.fragment(main, AccompanyFragment.class).getView(), R.id.recycler_view, 1);
        assertEquals("周敏", name(list, 0));
        search(box, "没有这个人");
        Ui.toast("没有找到相关内容，请重新输入");
        assertEquals(0, Ui.count(list));
    }

    @Test
    public void a2_mapShowsTheCompanionsAndItsSearchFiltersTheList() {
        MainActivity main = Ui.main("13800000041");
        Ui.tap(main, R.id.fragment_table_curriculum);
        CourseFragment course = Ui.fragment(main, CourseFragment.class);
        String city = Ui.text(main, R.id.place_tv);
        RecyclerView list = companions(main);
        Ui.tap(main, R.id.map_ibtn);
        AccomMapModelActivity map = TestBackend.next(main);
        ViewGroup markers = (ViewGroup) ((ViewGroup) ((MapView) map.findViewById(R.id.bmapView)).getChildAt(0)).getChildAt(0);
        TestBackend.idleUntil(() -> markers.getChildCount() == 5);
        markers.getChildAt(0).performClick();
        assertEquals(AccomDetailsActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        search((EditText) map.findViewById(R.id.search), "林");
        assertTrue(map.isFinishing());
        assertEquals("林", ((EditText) main.findViewById(R.id.search)).getText().toString());
        TestBackend.idleUntil(() -> Ui.count(list) == 1);
        // the map search carries no city: the course tab keeps its city label
        assertEquals(city, ((android.widget.TextView) course.getView().findViewById(R.id.place_tv)).getText().toString());
    }

    @Test
    public void a3_companionProfileCollectLikeAndReviews() {
        MainActivity main = Ui.main("13800000041");
        AccomDetailsActivity details = details(main, "林静");
        assertEquals("林静", Ui.text(details, R.id.name_tv));
        assertEquals("陪伴数：36    擅长：语文,英语", Ui.text(details, R.id.content_tv));

        Ui.tap(details, R.id.right2_ibtn);
        Ui.toast("收藏成功！！");
        assertTrue(collected("1"));
        Ui.tap(details, R.id.right2_ibtn);
        Ui.toast("取消收藏成功！！");
        assertFalse(collected("1"));

        RecyclerView experiences = Ui.rows(Ui.fragment(details, AccomExperienceFragment.class).getView(), R.id.recycler_view, 2);
        assertEquals(2, Ui.count(experiences));
        int points = Integer.parseInt(Ui.rowText(experiences, 0, R.id.msg));
        experiences.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msg).performClick();
        Ui.toast("点赞成功！！");
        Ui.rows(Ui.fragment(details, AccomExperienceFragment.class).getView(), R.id.recycler_view, 2);
        assertEquals(String.valueOf(points + 1), Ui.rowText(experiences, 0, R.id.msg));

        RecyclerView reviews = Ui.rows(Ui.fragment(details, AccomEvaluateFragment.class).getView(), R.id.recycler_view, 2);
        assertEquals("陪伴很用心。", Ui.rowText(reviews, 0, R.id.content_tv)); // newest first
        assertEquals("林老师很耐心，孩子很喜欢。", Ui.rowText(reviews, 1, R.id.content_tv));
    }

    @SuppressWarnings("unchecked")
    private static boolean collected(String teacherId) {
        for (TeacherCollectionInfo info : (List<TeacherCollectionInfo>) Ui.call(new TeacherCollectionListRequest()).getData()) {
            if (teacherId.equals(info.getTeacherId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void a4_bookACompanionForTwentyOneDays() {
        MainActivity main = Ui.main("13800000041");
        AccomDetailsActivity details = details(main, "周敏");
        Ui.tap(details, R.id.mixed_fouth);
        assertEquals("已选择14天陪伴", Ui.text(details, R.id.accom_choose_tv));
        Ui.tap(details, R.id.bespoke_btn);
        MakeImmediatelyActivity booking = TestBackend.next(details);
        String today = LocalDate.now().toString();
        TestBackend.idleUntil(() -> Ui.text(booking, R.id.time_tv).equals(today)); // no taken dates: from today
        assertEquals("14天陪伴", Ui.text(booking, R.id.accom_day_tv));
        assertEquals("钟学员", Ui.text(booking, R.id.contacts_tv));
        assertEquals("13800000041", Ui.text(booking, R.id.contacts_phone_tv));
        assertEquals("广东省广州市天河区", Ui.text(booking, R.id.accom_place_tv));

        Ui.tap(booking, R.id.make_immed_btn);
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(R.id.wheel_view)).setSeletion(2);
        TestBackend.idleUntil(() -> true);
        wheel.findViewById(R.id.enter_btn).performClick();
        assertEquals("21天陪伴", Ui.text(booking, R.id.accom_day_tv));
        ((EditText) booking.findViewById(R.id.edt)).setText("周末上门");
        Ui.tap(booking, R.id.apply_btn);
        Ui.toast("预约成功");
        assertTrue(booking.isFinishing());

        AccomTeachOrderReqeust orders = new AccomTeachOrderReqeust();
        orders.setState(1);
        orders.setRecordType(2);
        @SuppressWarnings("unchecked")
        AccomTeachOrderInfo order = ((List<AccomTeachOrderInfo>) Ui.call(orders).getData()).get(0);
        assertEquals("21天陪伴", order.getTeachTheme());
        assertEquals(today, order.getTeachStart());
        assertEquals("周敏", order.getItemName());
    }

    @Test
    public void a4_takenDatesPushTheStartAndTheCalendarReturnsTheChoice() {
        MainActivity main = Ui.main("13800000041");
        AccomDetailsActivity details = details(main, "林静");
        Ui.tap(details, R.id.bespoke_btn);
        MakeImmediatelyActivity booking = TestBackend.next(details);
        // 林静 is taken from 2025-01-01 to 2099-12-31: the first free day follows
        TestBackend.idleUntil(() -> Ui.text(booking, R.id.time_tv).equals("2100-01-01"));
        Ui.tap(booking, R.id.server_time_btn);
        ImmediateCalendarActivity calendar = TestBackend.next(booking);
        assertEquals("2100年01月", Ui.text(calendar, R.id.date_text));
        assertTrue(Ui.text(calendar, R.id.content_tv).endsWith("服务开始时间：2100-01-01"));
        Ui.tap(calendar, R.id.right_btn);
        assertTrue(calendar.isFinishing());
        shadowOf(booking).receiveResult(calendar.getIntent(), shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        assertEquals("2100-01-01", Ui.text(booking, R.id.time_tv));
    }
}
