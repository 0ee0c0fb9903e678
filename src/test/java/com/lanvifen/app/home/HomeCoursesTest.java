/*
 * Robolectric tests that drive the home screen's financial courses, featured teachers, lecture
 * applications and course/teacher search through the app's own activities. Each test begins at the
 * main screen that home returns for one seeded phone number, then opens screens by clicking their
 * entry views or by calling UISkipUtils starters. Checks cover list rows, toasts, WebView
 * addresses and the extras of started intents. Recorded activity starts are read in order, so a
 * test pops each start it has checked before it reads the next one. The lecture tests fill a
 * two-step form, answer its calendar requests through pickDate, then query the backend to confirm
 * the saved order.
 */
package com.lanvifen.app.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.accomOrder.AccomTeachOrderInfo;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.AccomTeachOrderReqeust;
import com.lanvifen.app.ui.homepage.famousteacher.FamousTeacherActivity;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.TopTeacherDetailActivity;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.TopTeacherListActivity;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.applyteach.ApplyTeachActivity;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.applyteach.CalendarActivity;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.applyteach.FirstStepFragment;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.applyteach.SecondStepFragment;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.teacherdetail.TopTeacherCourseListFragment;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.teacherdetail.TopTeacherIntroFragment;
import com.lanvifen.app.ui.homepage.financial.FQIntroActivity;
import com.lanvifen.app.ui.homepage.financial.FinancialActivity;
import com.lanvifen.app.ui.homepage.financial.fragment.OnlineCourseFragment;
import com.lanvifen.app.ui.homepage.search.SearchActivity;
import com.lanvifen.app.ui.homepage.search.fragment.SearchDNTeacherFragment;
import com.lanvifen.app.ui.homepage.search.fragment.SearchUnlineCourseFragment;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.utils.UISkipUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.lanvifen.app.TestBackend.*;
import static com.lanvifen.app.home.HomeUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Financial courses, featured teachers, lecture applications and the course/teacher search. */
@RunWith(RobolectricTestRunner.class)
public class HomeCoursesTest {
    /**
     * Seeded account used by every test here; step one of the lecture form is expected to show
     * this same number prefilled.
     */
    private static final String USER = "13800000051";

    @Before
    public void setUp() {
        // TestBackend's start() runs before each test, ahead of any home(...) or call(...) the
        // test makes.
        start();
    }

    @Test
    public void financialCoursesByTabIntroAndJoinApplication() {
        MainActivity main = home(USER);
        FinancialActivity financial = open(main, R.id.dn_financial_business);
        // Waits until the offline tab shows two rows; the whole screen's text is then read through
        // the first row's root view.
        List<View> offline = rows(financial.findViewById(R.id.recycler_view), 2);
        String shown = texts(offline.get(0).getRootView());
        // The first tab lists the children's camp but not the habit camp; passing shown as the
        // message prints the screen text if the check fails.
        assertTrue(shown, shown.contains("儿童财商营") && !shown.contains("好习惯养成营"));
        // The online tab is a separate fragment with its own recycler_view, so it is reached
        // through that fragment's view rather than the activity.
        RecyclerView online = fragment(financial, OnlineCourseFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(texts(rows(online, 1).get(0)).contains("财商入门"));
        click(offline.get(0));
        assertEquals(".ui.course.OfflineCourseDetailActivity", started(financial));
        // Pops the course-detail start so that the next started activity read belongs to the intro
        // button.
        shadowOf(financial).getNextStartedActivity();
        FQIntroActivity intro = open(financial, R.id.right_btn);
        // The comparison uses the raw address, so the title in the query must arrive unencoded
        // here.
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("findPublicDetail.do?title=财商简介"));
        click(intro, R.id.join_apply_tv);
        // The join-application request carries type 2; the group screens send 4 for partnership
        // and 1 for a personalised course.
        assertEquals(2, shadowOf(intro).getNextStartedActivityForResult().intent.getIntExtra("type", 0));
        click(financial, R.id.home_icon);
        assertEquals("5", shadowOf(financial).getNextStartedActivity().getStringExtra("value"));
    }

    @Test
    public void featuredTeachersByAreaThenDetailIntroAndCourses() {
        MainActivity main = home(USER);
        FamousTeacherActivity famous = open(main, R.id.famous_teacher);
        RecyclerView areas = famous.findViewById(R.id.recycler_view);
        // Waits for four area rows before tapping one by its visible text.
        rows(areas, 4);
        tapText(areas, "天河区");
        TopTeacherListActivity list = next(famous);
        String shown = texts(rows(list.findViewById(R.id.recycler_view), 2).get(0).getRootView());
        // The area's list shows its two teachers and leaves out the teacher used later with id 8.
        assertTrue(shown, shown.contains("张国栋") && shown.contains("钱进") && !shown.contains("刘芳"));
        tapText(list.findViewById(R.id.recycler_view), "张国栋");
        TopTeacherDetailActivity detail = next(list);
        // The name arrives asynchronously, so the test waits for it before reading the detail
        // fragments.
        idleUntil(() -> text(detail, R.id.name).equals("张国栋"));
        View intro = fragment(detail, TopTeacherIntroFragment.class).getView();
        // The intro WebView is found by type inside its fragment and only gets an address after
        // the detail loads, hence the wait before the id 7 check.
        idleUntil(() -> shadowOf(first(intro, WebView.class)).getLastLoadedUrl() != null);
        assertTrue(shadowOf(first(intro, WebView.class)).getLastLoadedUrl().endsWith("/teacher/getAccompanyDetail.do?id=7"));
        RecyclerView courses = first(fragment(detail, TopTeacherCourseListFragment.class).getView(), RecyclerView.class);
        shown = texts(rows(courses, 2).get(0).getRootView());
        assertTrue(shown, shown.contains("如何与孩子沟通") && !shown.contains("学习方法十讲"));
    }

    @Test
    public void teacherListFiltersByLevelAndSearchesByName() {
        MainActivity main = home(USER);
        // Opens the area list straight from the starter, skipping the area screen.
        UISkipUtils.startTopTeacherListActivity(main, "天河区");
        TopTeacherListActivity list = next(main);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        rows(rv, 2);
        // Choosing the level from the mixed_level menu reloads the list, which shrinks to the one
        // matching teacher.
        tapText(menu(list, R.id.mixed_level), "省级");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(rv).contains("钱进"));
        EditText search = list.findViewById(R.id.search);
        // Enter released on an empty field gives the enter-content toast instead of a query.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索内容", toast());
        search.setText("马");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> texts(rv).contains("马丽"));
        // The name search replaces the list, so exactly one row remains.
        assertEquals(1, rows(rv).size());
    }

    @Test
    public void applyForALectureInTwoStepsOverNewYear() {
        MainActivity main = home(USER);
        UISkipUtils.startTopTeacherDetailActivity(main, "8");
        TopTeacherDetailActivity detail = next(main);
        idleUntil(() -> text(detail, R.id.name).equals("刘芳"));
        ApplyTeachActivity apply = open(detail, R.id.apply_class);
        View one = fragment(apply, FirstStepFragment.class).getView();
        // Step one fills the phone field from the logged-in account.
        assertEquals("13800000051", ((EditText) one.findViewById(R.id.edit_phone)).getText().toString());
        click(one, R.id.next_step);
        View two = fragment(apply, SecondStepFragment.class).getView();
        ((EditText) two.findViewById(R.id.edit_name)).setText("跨年家庭教育讲座");
        // The start is 30 Dec 2025 and the end 1 Jan 2026, so the range crosses the year end.
        pickDate(apply, two, R.id.click_start_time, 2025, 12, 30);
        pickDate(apply, two, R.id.click_end_time, 2026, 1, 1);
        ((EditText) two.findViewById(R.id.edit_company)).setText("10");
        click(two, R.id.next_step);
        // A count of 10 is refused with the at-most-9 toast and the form stays open for another
        // try.
        assertEquals("您当前最多只可申请9次讲学！", toast());
        ((EditText) two.findViewById(R.id.edit_company)).setText("9");
        click(two, R.id.next_step);
        // Waits for the submitted-for-review toast, after which the apply screen is finishing.
        toast("您的申请已提交审核");
        assertTrue(apply.isFinishing());
        // Reads the user's lecture orders back from the backend with state 1 and record type 1 to
        // confirm the form was saved.
        AccomTeachOrderReqeust orders = new AccomTeachOrderReqeust();
        orders.setState(1);
        orders.setRecordType(1);
        boolean found = false;
        // found is or-ed over every order, so one order matching theme, start "2025-12-30" and
        // count "9" is enough.
        for (AccomTeachOrderInfo o : (List<AccomTeachOrderInfo>) call(orders).getData()) {
            found |= "跨年家庭教育讲座".equals(o.getTeachTheme()) && "2025-12-30".equals(o.getTeachStart()) && "9".equals(o.getTeachTimes());
        }
        assertTrue(found);
    }

    @Test
    public void secondStepChecksThemeAndDateOrder() {
        MainActivity main = home(USER);
        // Opens the form for teacher "8" with an empty second argument, without the detail screen.
        UISkipUtils.startApplyTeachActivity(main, "8", "");
        ApplyTeachActivity apply = next(main);
        // Step one is accepted with its prefilled values, moving on to step two.
        click(fragment(apply, FirstStepFragment.class).getView(), R.id.next_step);
        View two = fragment(apply, SecondStepFragment.class).getView();
        // Submitting an empty step two stops at the missing-theme toast.
        click(two, R.id.next_step);
        assertEquals("请输入讲学主题！", toast());
        ((EditText) two.findViewById(R.id.edit_name)).setText("讲座");
        pickDate(apply, two, R.id.click_start_time, 2026, 3, 2);
        pickDate(apply, two, R.id.click_end_time, 2026, 3, 1);
        click(two, R.id.next_step);
        // With a theme set, an end date of 1 Mar before a start of 2 Mar is refused with the
        // wrong-end-time toast.
        assertEquals("请选择正确的结束时间！！", toast());
    }

    @Test
    public void searchCoursesAndTeachersByKeyword() {
        MainActivity main = home(USER);
        SearchActivity search = open(main, R.id.select_tv);
        EditText keyword = search.findViewById(R.id.search_et);
        RecyclerView courses = fragment(search, SearchUnlineCourseFragment.class).getView().findViewById(R.id.recycler_view);
        // Setting the text alone triggers the search; no Enter key is sent.
        keyword.setText("习惯");
        idleUntil(() -> texts(courses).contains("好习惯养成营"));
        click(rows(courses).get(0));
        // Tapping the first course result starts its detail with courseId "1".
        assertEquals("1", shadowOf(search).getNextStartedActivity().getStringExtra("courseId"));
        keyword.setText("");
        toast("请输入搜索内容！");
        // Clearing the keyword shows the enter-content toast and empties the course list.
        assertEquals(0, courses.getAdapter().getItemCount());
        click(search, R.id.courseType_tv);
        // The type label opens a popup; choosing the teacher entry relabels it and results then
        // come from the teacher fragment.
        click(popup(), R.id.famous_teacher_tv);
        assertEquals("动能名师", text(search, R.id.courseType_tv));
        RecyclerView teachers = fragment(search, SearchDNTeacherFragment.class).getView().findViewById(R.id.recycler_view);
        keyword.setText("张");
        idleUntil(() -> texts(teachers).contains("张国栋"));
        keyword.setText("查无此人");
        toast("没有找到相关内容,请重新搜索");
        // A keyword with no match gives the nothing-found toast and leaves the teacher list empty.
        assertEquals(0, teachers.getAdapter().getItemCount());
    }

    /** Taps a date row of step two and answers with the calendar screen opened on that day, confirmed. */
    private static void pickDate(ApplyTeachActivity apply, View two, int row, int y, int m, int d) {
        click(two, row);
        // peek rather than get keeps the request recorded, so its intent can be answered below.
        Intent ask = shadowOf(apply).peekNextStartedActivityForResult().intent;
        // The calendar gets a copy of the request plus year, month and day extras; month runs 1 to
        // 12 here, 12 giving December in "2025-12-30".
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(ask).putExtra("year", y).putExtra("month", m).putExtra("day", d)).setup().get();
        // right_btn confirms the shown day and sets the calendar's result.
        click(calendar, R.id.right_btn);
        // The calendar's result code and intent are delivered to apply as the answer to the same
        // request.
        shadowOf(apply).receiveResult(ask, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // Pops the answered request so the next pickDate peeks the request made by its own row.
        shadowOf(apply).getNextStartedActivityForResult();
    }
}
