/*
 * Robolectric tests of the companions tab: browsing, filtering by sex, searching, the map view, a
 * companion's profile, and booking a companion. companions switches the main screen to the
 * companions tab and returns its list. details opens a companion's profile by finding that
 * companion's row by name. Booking ends on the server. The new order is read back with
 * AccomTeachOrderReqeust, and collections are checked through TeacherCollectionListRequest. Every
 * test logs in with the same account, whose address shows as 广东省广州市天河区 on the booking screen.
 */
package com.lanvifen.app.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapView;
import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.TeacherCollectionInfo;
import com.lanvifen.app.api.data.personcenter.accomOrder.AccomTeachOrderInfo;
import com.lanvifen.app.api.http.request.personalcenter.TeacherCollectionListRequest;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.AccomTeachOrderReqeust;
import com.lanvifen.app.ui.accompany.AccompanyFragment;
import com.lanvifen.app.ui.accompany.details.AccomDetailsActivity;
import com.lanvifen.app.ui.accompany.details.EditAddressActivity;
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

import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Companions — browse, filter and search, the map, a companion's profile, booking. */
@RunWith(RobolectricTestRunner.class)
public class AccompanyTest {

    /** Main tab 3: the companions of the user's city (广州市: 5 of the 6). */
    private static RecyclerView companions(MainActivity main) {
        // Clicks the bottom-bar entry for companions, then takes the list from AccompanyFragment's
        // view, expecting five rows.
        click(main, R.id.fragment_table_accompany);
        return list(fragment(main, AccompanyFragment.class).getView(), 5);
    }

    private static void search(EditText box, String text) {
        // Fires IME_ACTION_SEARCH on the box after setting its text, as the keyboard's search key
        // would.
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> true);
    }

    /** Row i's name through the list's own rows. */
    private static String name(RecyclerView list, int i) {
        return text(row(list, i), R.id.name_tv);
    }

    private static int indexOf(RecyclerView list, String name) {
        return position(list, R.id.name_tv, name);
    }

    private static AccomDetailsActivity details(MainActivity main, String name) {
        // Finds the named companion's row, clicks it, and returns the activity that click started.
        RecyclerView list = companions(main);
        click(row(list, indexOf(list, name)));
        return next(main);
    }

    @Test
    public void browseFilterBySexAndSearchCompanions() {
        MainActivity main = Ui.main("13800000041");
        RecyclerView list = companions(main);
        assertEquals(5, count(list));

        click(main, R.id.mixed_sex);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView menu = list(pop.getContentView(), 3);
        // Picks menu row 2, marked 女 in the code, which leaves two companions.
        menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_tv).performClick(); // 女
        idleUntil(() -> count(list) == 2);
        // The list is fetched again with two rows before the names are read from it.
        list(fragment(main, AccompanyFragment.class).getView(), 2);
        assertEquals("林静", name(list, indexOf(list, "林静")));
        assertEquals("周敏", name(list, indexOf(list, "周敏")));

        EditText box = (EditText) main.findViewById(R.id.search);
        // Searching "周" within the filtered two leaves one companion.
        search(box, "周");
        idleUntil(() -> count(list) == 1);
        list(fragment(main, AccompanyFragment.class).getView(), 1);
        assertEquals("周敏", name(list, 0));
        // A search with no match shows a toast and empties the list.
        search(box, "没有这个人");
        toast("没有找到相关内容，请重新输入");
        assertEquals(0, count(list));
    }

    @Test
    public void mapShowsTheCompanionsAndItsSearchFiltersTheList() {
        MainActivity main = Ui.main("13800000041");
        // The course tab is opened first so its city label can be compared after the map search.
        click(main, R.id.fragment_table_curriculum);
        CourseFragment course = fragment(main, CourseFragment.class);
        String city = text(main, R.id.place_tv);
        RecyclerView list = companions(main);
        click(main, R.id.map_ibtn);
        AccomMapModelActivity map = next(main);
        // Reaches the markers through the MapView's first child and that child's first child. Five
        // markers means one for each companion in the list.
        ViewGroup markers = (ViewGroup) ((ViewGroup) ((MapView) map.findViewById(R.id.bmapView)).getChildAt(0)).getChildAt(0);
        idleUntil(() -> markers.getChildCount() == 5);
        markers.getChildAt(0).performClick();
        // Tapping a marker must start the companion details screen.
        assertEquals(AccomDetailsActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // A search on the map closes the map, copies its text into the main search box, and
        // narrows the list to one companion.
        search((EditText) map.findViewById(R.id.search), "林");
        assertTrue(map.isFinishing());
        assertEquals("林", ((EditText) main.findViewById(R.id.search)).getText().toString());
        idleUntil(() -> count(list) == 1);
        // the map search carries no city: the course tab keeps its city label
        assertEquals(city, ((android.widget.TextView) course.getView().findViewById(R.id.place_tv)).getText().toString());
    }

    @Test
    public void companionProfileCollectLikeAndReviews() {
        MainActivity main = Ui.main("13800000041");
        AccomDetailsActivity details = details(main, "林静");
        assertEquals("林静", text(details, R.id.name_tv));
        // The content line joins the companion count and the subjects, separated by four spaces.
        assertEquals("陪伴数：36    擅长：语文,英语", text(details, R.id.content_tv));

        // The same button collects and uncollects. Each state is checked on the server through
        // collected("1").
        click(details, R.id.right2_ibtn);
        toast("收藏成功！！");
        assertTrue(collected("1"));
        click(details, R.id.right2_ibtn);
        toast("取消收藏成功！！");
        assertFalse(collected("1"));

        RecyclerView experiences = list(fragment(details, AccomExperienceFragment.class).getView(), 2);
        assertEquals(2, count(experiences));
        // Reads the first experience's number, taps it to like it, then expects that number plus
        // one after the list is fetched again.
        int points = Integer.parseInt(text(row(experiences, 0), R.id.msg));
        experiences.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msg).performClick();
        toast("点赞成功！！");
        list(fragment(details, AccomExperienceFragment.class).getView(), 2);
        assertEquals(String.valueOf(points + 1), text(row(experiences, 0), R.id.msg));

        RecyclerView reviews = list(fragment(details, AccomEvaluateFragment.class).getView(), 2);
        assertEquals("陪伴很用心。", text(row(reviews, 0), R.id.content_tv)); // newest first
        assertEquals("林老师很耐心，孩子很喜欢。", text(row(reviews, 1), R.id.content_tv));
    }

    @SuppressWarnings("unchecked")
    private static boolean collected(String teacherId) {
        for (TeacherCollectionInfo info : (List<TeacherCollectionInfo>) call(new TeacherCollectionListRequest()).getData()) {
            if (teacherId.equals(info.getTeacherId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bookACompanionForTwentyOneDays() {
        MainActivity main = Ui.main("13800000041");
        AccomDetailsActivity details = details(main, "周敏");
        // This choice sets fourteen days, and the booking screen carries that choice over.
        click(details, R.id.mixed_fouth);
        assertEquals("已选择14天陪伴", text(details, R.id.accom_choose_tv));
        click(details, R.id.bespoke_btn);
        MakeImmediatelyActivity booking = next(details);
        String today = LocalDate.now().toString();
        // Compared with LocalDate.now() in ISO form, yyyy-MM-dd.
        idleUntil(() -> text(booking, R.id.time_tv).equals(today)); // no taken dates: from today
        assertEquals("14天陪伴", text(booking, R.id.accom_day_tv));
        // The contact name, the phone and the place are filled in from the logged-in account.
        assertEquals("钟学员", text(booking, R.id.contacts_tv));
        assertEquals("13800000041", text(booking, R.id.contacts_phone_tv));
        assertEquals("广东省广州市天河区", text(booking, R.id.accom_place_tv));

        click(booking, R.id.make_immed_btn);
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(R.id.wheel_view)).setSeletion(2);
        idleUntil(() -> true);
        wheel.findViewById(R.id.enter_btn).performClick();
        assertEquals("21天陪伴", text(booking, R.id.accom_day_tv));
        ((EditText) booking.findViewById(R.id.edt)).setText("周末上门");
        click(booking, R.id.apply_btn);
        toast("预约成功");
        assertTrue(booking.isFinishing());

        // Reads orders with state 1 and record type 2 and takes the first one. That order must
        // match the theme, the start date and the companion just booked.
        AccomTeachOrderReqeust orders = new AccomTeachOrderReqeust();
        orders.setState(1);
        orders.setRecordType(2);
        @SuppressWarnings("unchecked")
        AccomTeachOrderInfo order = ((List<AccomTeachOrderInfo>) call(orders).getData()).get(0);
        assertEquals("21天陪伴", order.getTeachTheme());
        assertEquals(today, order.getTeachStart());
        assertEquals("周敏", order.getItemName());
    }

    @Test
    public void placeSavedWithNoRegionIsRefused() {
        MainActivity main = Ui.main("13800000041");
        AccomDetailsActivity details = details(main, "周敏");
        click(details, R.id.bespoke_btn);
        MakeImmediatelyActivity booking = next(details);
        click(booking, R.id.accom_place_btn);
        EditAddressActivity place = next(booking);
        // Saving the place before any province, city or district is chosen is refused, and the
        // screen stays open.
        place.findViewById(R.id.right_btn).performClick();
        toast("请选择省市区");
        assertFalse(place.isFinishing());
    }

    @Test
    public void takenDatesPushTheStartAndTheCalendarReturnsTheChoice() {
        MainActivity main = Ui.main("13800000041");
        AccomDetailsActivity details = details(main, "林静");
        click(details, R.id.bespoke_btn);
        MakeImmediatelyActivity booking = next(details);
        // 林静 is taken from 2025-01-01 to 2099-12-31: the first free day follows
        idleUntil(() -> text(booking, R.id.time_tv).equals("2100-01-01"));
        click(booking, R.id.server_time_btn);
        ImmediateCalendarActivity calendar = next(booking);
        assertEquals("2100年01月", text(calendar, R.id.date_text));
        assertTrue(text(calendar, R.id.content_tv).endsWith("服务开始时间：2100-01-01"));
        click(calendar, R.id.right_btn);
        assertTrue(calendar.isFinishing());
        // Hands the calendar's result code and result intent back to the booking screen itself.
        // The booking screen then shows the chosen start date.
        shadowOf(booking).receiveResult(calendar.getIntent(), shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        assertEquals("2100-01-01", text(booking, R.id.time_tv));
    }
}
