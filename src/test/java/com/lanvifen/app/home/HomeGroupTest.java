/*
 * Robolectric tests for the group pages, the study-abroad screens and the standalone application
 * screen, each starting from the main screen that home returns for one seeded account. Most of
 * these screens show a public page in a WebView; page waits for its address and URL-decodes it so
 * the title can be compared as plain text. The tests also follow banner and popup-menu navigation,
 * check the type extra each application entry sends and check that a RESULT_OK answer closes the
 * partnership screen.
 */
package com.lanvifen.app.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.homepage.dngroup.CooperateAndInvitActivity;
import com.lanvifen.app.ui.homepage.dngroup.DNGroupActivity;
import com.lanvifen.app.ui.homepage.dngroup.DNGroupWebActivity;
import com.lanvifen.app.ui.homepage.studyabroad.AbordCourseActivity;
import com.lanvifen.app.ui.homepage.studyabroad.StudyAbroadActivity;
import com.lanvifen.app.ui.homepage.studyabroad.SubmitApplicationsActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.widget.NetImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static com.lanvifen.app.TestBackend.*;
import static com.lanvifen.app.home.HomeUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group pages, study abroad, and the unstarted application screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeGroupTest {
    private static final String USER = "13800000051";

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void groupIntroBannerMenuPagesAndPartnershipApplication() {
        MainActivity main = home(USER);
        DNGroupActivity group = open(main, R.id.dn_group);
        // The group entry loads the public page titled for the group introduction.
        assertTrue(page(group).endsWith("findPublicDetail.do?title=集团介绍"));
        // Banner images exist only once the carousel has loaded, so the wait comes before clicking
        // the first one.
        idleUntil(() -> first(group.findViewById(R.id.hp_carouse_view), NetImageView.class) != null);
        click(first(group.findViewById(R.id.hp_carouse_view), NetImageView.class));
        // The first group banner opens guide id 6, where the home banner opens id 1.
        assertTrue(shadowOf(group).getNextStartedActivity().getStringExtra("url").endsWith("/guide/getGuideDetail.do?id=6"));
        click(group, R.id.mixed_one);
        // The mixed_one menu is a RecyclerView inside a popup; rows waits for its entries before
        // the tap.
        RecyclerView menu = first(popup(), RecyclerView.class);
        rows(menu);
        tapText(menu, "集团创始人");
        DNGroupWebActivity founder = next(group);
        assertTrue(page(founder).endsWith("findPublicDetail.do?title=集团创始人"));
        // mixed_three opens the partnership screen directly, without a popup.
        CooperateAndInvitActivity partner = open(group, R.id.mixed_three);
        assertTrue(page(partner).endsWith("findPublicDetail.do?title=合作加盟"));
        click(partner, R.id.apply);
        Intent apply = shadowOf(partner).peekNextStartedActivityForResult().intent;
        // The partnership application is requested with type 4.
        assertEquals(4, apply.getIntExtra("type", 0));
        shadowOf(partner).receiveResult(apply, Activity.RESULT_OK, null);
        // Answering that request with RESULT_OK and no data finishes the partnership screen.
        assertTrue(partner.isFinishing());
        click(group, R.id.mixed_four);
        menu = first(popup(), RecyclerView.class);
        rows(menu);
        tapText(menu, "微商城");
        CooperateAndInvitActivity mall = next(group);
        // The same screen opened from the mall menu entry hides its apply button.
        assertEquals(View.GONE, mall.findViewById(R.id.apply).getVisibility());
    }

    @Test
    public void studyAbroadIntroCoursesCallAndPersonalisedCourse() {
        MainActivity main = home(USER);
        StudyAbroadActivity abroad = open(main, R.id.study_abroad);
        assertTrue(page(abroad).endsWith("findPublicDetail.do?title=动能留学"));
        AbordCourseActivity courses = open(abroad, R.id.check_course);
        RecyclerView rv = courses.findViewById(R.id.recycler_view);
        String shown = texts(rows(rv, 2).get(0).getRootView());
        // Only study-abroad courses are listed; a general home course is absent.
        assertTrue(shown, shown.contains("留学规划讲座") && shown.contains("英国游学营") && !shown.contains("好习惯养成营"));
        click(rows(rv).get(0));
        assertEquals(".ui.course.OfflineCourseDetailActivity", started(courses));
        shadowOf(courses).getNextStartedActivity();
        // The click sits inside the wait, so it is repeated each round until an activity start is
        // recorded.
        idleUntil(() -> {
            click(courses, R.id.call_phone);
            return shadowOf(courses).peekNextStartedActivity() != null;
        });
        // The dial intent's data is a tel: URI with the screen's contact number.
        assertEquals("tel:020-88880002", shadowOf(courses).getNextStartedActivity().getData().toString());
        click(courses, R.id.personalized_course);
        // The personalised-course request is made with type 1.
        assertEquals(1, shadowOf(courses).getNextStartedActivityForResult().intent.getIntExtra("type", 0));
    }

    @Test
    public void submitApplicationScreenOpensFromItsStarterAndSendsNothing() {
        MainActivity main = home(USER);
        UISkipUtils.startSubmitApplicationsActivity(main);
        SubmitApplicationsActivity submit = next(main);
        assertEquals("提交申请", text(submit, R.id.main_nav_title_tv));
        click(submit, R.id.place_layout);
        // The place row opens a popup holding the province picker.
        assertTrue(popup().findViewById(R.id.province_pv) != null);
        click(submit, R.id.submit);
        // Submitting with nothing filled starts no activity, so started reports null.
        assertEquals(null, started(submit));
    }

    /** The page a screen's WebView loaded (query decoded), once its address has arrived. */
    private static String page(Activity screen) {
        WebView web = screen.findViewById(R.id.web_view);
        // The WebView gets its address asynchronously, so decoding waits until one is recorded.
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Titles travel percent-encoded in the query; decoding with UTF-8 turns them back into
        // comparable text.
        return URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), StandardCharsets.UTF_8);
    }
}
