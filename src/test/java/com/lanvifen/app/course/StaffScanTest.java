/*
 * Robolectric tests of staff check-in. A course code is made by registering the logged-in user
 * through backend requests, then passed to the camera screen's QR reader or straight to
 * CourseInfoActivity. The student details and the 报到 check-in are then verified on screen and
 * against the backend. The second test covers a user who has no scan button, an unknown code, and
 * a child course whose student screen shows guardian data.
 */
package com.lanvifen.app.course;

import android.app.Activity;
import android.content.Intent;

import com.dlazaro66.qrcodereaderview.QRCodeReaderActivity;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.data.course.OfflineCourseOrderInfo;
import com.lanvifen.app.api.data.course.OfflineOrderInfo;
import com.lanvifen.app.api.http.request.course.CourseRegisterRequest;
import com.lanvifen.app.api.http.request.course.GetCourseInfoRequest;
import com.lanvifen.app.api.http.request.course.OfflineOrderInfoRequest;
import com.lanvifen.app.ui.course.AdultCourseStudentInfoActivity;
import com.lanvifen.app.ui.course.ChildCourseStudentInfoActivity;
import com.lanvifen.app.ui.course.CourseFragment;
import com.lanvifen.app.ui.course.CourseInfoActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Staff scan a student's course code, see the student and check them in. */
@RunWith(RobolectricTestRunner.class)
public class StaffScanTest {

    /** A paid registration (公益课 course 11) of the logged-in user; its course code. */
    private static String registeredCode() {
        // Registers the user for course 11 as a public (公益课) order, then looks the order up by its
        // returned order number to get the course code. Both calls go to the backend directly, and
        // each call of this helper places another registration.
        CourseRegisterRequest order = new CourseRegisterRequest();
        order.setCourseId("11");
        order.setRecordType("1");
        order.setTypeName("精英课程");
        order.setPayMethod("公益课");
        order.setIsPublic(1);
        order.setStudentName("邓员工");
        order.setStudentPhone("13800000045");
        OfflineOrderInfoRequest info = new OfflineOrderInfoRequest();
        info.setOrderNo(((CourseRegisterInfo) call(order).getData()).getOrderNo());
        return ((OfflineOrderInfo) call(info).getData()).getCourseCode();
    }

    /** The screen a scan opens (CourseFragment.onQRCodeResult), for a code. */
    private static CourseInfoActivity open(Activity from, String code) {
        // Builds CourseInfoActivity with courseCode set as a scan would set it, and runs setup so
        // the activity reaches resumed without waiting for data.
        return Robolectric.buildActivity(CourseInfoActivity.class,
                new Intent(from, CourseInfoActivity.class).putExtra("courseCode", code)).setup().get();
    }

    private static CourseInfoActivity courseInfo(Activity from, String code) {
        CourseInfoActivity info = open(from, code);
        // Waits until the course name view no longer reads 课程名称, meaning the code's course has
        // loaded.
        idleUntil(() -> !text(info, R.id.course_name_tv).equals("课程名称"));
        return info;
    }

    @Test
    public void staffScansCourseCodeSeesStudentAndChecksIn() {
        MainActivity main = Ui.main("13800000045");
        String code = registeredCode();
        click(main, R.id.fragment_table_curriculum);
        fragment(main, CourseFragment.class);
        // The scan button is visible to 13800000045, while 13800000041 in the next test does not
        // see it.
        assertTrue(Ui.shown(main, R.id.scan_iv));
        click(main, R.id.scan_iv);
        QRCodeReaderActivity camera = next(main);
        ((QRCodeReaderView) camera.findViewById(R.id.qrdecoderview)).readText(code);
        assertTrue(camera.isFinishing());
        CourseInfoActivity info = next(main);
        idleUntil(() -> text(info, R.id.course_name_tv).equals("留学规划讲座"));
        assertEquals("姓名：邓员工", text(info, R.id.student_name_tv));
        assertEquals("3(新训)", text(info, R.id.course_number_tv));
        assertEquals("公益课", text(info, R.id.pay_method_tv));
        assertEquals("报到", text(info, R.id.pass_tv));

        click(info, R.id.student_info_ll);
        AdultCourseStudentInfoActivity student = next(info);
        idleUntil(() -> text(student, R.id.student_name_tv).equals("邓员工"));
        assertEquals("13800000045", text(student, R.id.student_phone_tv));

        // Check-in turns the button into 已验证 and sets isUse to 1 on the backend. A newly opened
        // info screen for the same code also shows 已验证.
        click(info, R.id.pass_tv);
        toast("报到成功");
        assertEquals("已验证", text(info, R.id.pass_tv));
        GetCourseInfoRequest again = new GetCourseInfoRequest();
        again.setCourseCode(code);
        assertEquals(1, ((OfflineCourseOrderInfo) call(again).getData()).getIsUse());
        assertEquals("已验证", text(courseInfo(main, code), R.id.pass_tv));
    }

    @Test
    public void scanNeedsPermissionUnknownCodeFailsChildCourseShowsGuardians() {
        MainActivity student = Ui.main("13800000041");
        click(student, R.id.fragment_table_curriculum);
        fragment(student, CourseFragment.class);
        assertFalse(Ui.shown(student, R.id.scan_iv));

        // An unknown code still opens the screen, but it only toasts 报名信息不存在.
        open(student, "DNC-NONE");
        toast("报名信息不存在");

        // DNC100001 is a seeded child-course registration, so the student row opens
        // ChildCourseStudentInfoActivity with the child and guardian fields.
        CourseInfoActivity info = courseInfo(student, "DNC100001");
        assertEquals("好习惯养成营", text(info, R.id.course_name_tv));
        click(info, R.id.student_info_ll);
        ChildCourseStudentInfoActivity child = next(info);
        idleUntil(() -> text(child, R.id.child_name_tv).equals("李小明"));
        assertEquals("男", text(child, R.id.child_sex_tv));
        assertEquals("李晓明", text(child, R.id.parent_name_tv));
        assertEquals("母亲", text(child, R.id.parent_relation_tv));
    }
}
