/*
 * Drives the personal centre of the main screen under Robolectric, one test account per test, and
 * checks what the centre card and the profile screens it opens show and send. Each test opens the
 * main screen for an account through Centre.open, takes the centre view with centre, and taps
 * through to a detail screen with open. Replies that come back later are awaited with idleUntil
 * conditions before anything is asserted. Saved or resubmitted profiles are read back through
 * me(), so those assertions check the data the backend ended up with, not just what the screen
 * displays.
 */
package com.lanvifen.app.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.persiondetail.EmployeeDetailActivity;
import com.lanvifen.app.ui.personalcenter.persiondetail.ImproveInformationActivity;
import com.lanvifen.app.ui.personalcenter.persiondetail.PartnersDetailActivity;
import com.lanvifen.app.ui.personalcenter.persiondetail.PersonDetailActivity;
import com.lanvifen.app.ui.personalcenter.setting.SysInfoActivity;
import com.lanvifen.app.ui.personalcenter.setting.SysInfoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvifen.app.personal.Centre.me;
import static com.lanvifen.app.personal.Centre.centre;
import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre card, the profile screens by position, system notifications. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() {
        // Runs before each test; the tests below open screens and read me() with no further
        // preparation of their own.
        start();
    }

    @Test
    public void centreShowsProfileCardCoinsAndGrid() {
        // The account opened here is shown as a student, which sets both the identity label and
        // the coin kind asserted below.
        MainActivity main = Centre.open("13800000001");
        View pc = centre(main);
        assertEquals("李晓明(小明妈妈)", text(pc, R.id.name));
        assertEquals("邀请码：DN100001", text(pc, R.id.invite_code));
        assertEquals("动能集团学员", text(pc, R.id.identity));
        // a student sees blue coins only, the balance the backend holds
        assertEquals("蓝币  " + me().getBlueCurrency(), text(pc, R.id.dn_coin));
        // Counts the entries in the centre's recycler_view grid; eight is what this student
        // account gets.
        assertEquals(8, count(pc, R.id.recycler_view));
    }

    @Test
    public void editProfileSavesToBackend() {
        MainActivity main = Centre.open("13800000012");
        // Tapping the avatar opens the profile screen that matches the account's position; for
        // this account, whose identity reads as other, that is PersonDetailActivity.
        PersonDetailActivity detail = open(main, centre(main).findViewById(R.id.avatar));
        // The profile fields fill only after the profile reply arrives, so the test waits for the
        // identity text before asserting on it.
        idleUntil(() -> text(detail, R.id.identyfy).length() > 0);
        assertEquals("您的身份是:其他", text(detail, R.id.identyfy));
        assertEquals("郑女士", text(detail, R.id.name));
        ((EditText) detail.findViewById(R.id.weixin)).setText("zheng_wx");
        // Choosing the male radio button is expected to be saved as sex "1", which is checked
        // below.
        detail.findViewById(R.id.rbtn_man).performClick();
        // right_btn is the save action; on success the screen shows a toast and finishes itself.
        detail.findViewById(R.id.right_btn).performClick();
        toast("保存成功");
        assertTrue(detail.isFinishing());
        // Reads the profile back after saving, so the WeChat id and sex asserted below are the
        // values that reached the backend.
        UserInfoBean saved = me();
        assertEquals("zheng_wx", saved.getWechat());
        assertEquals("1", saved.getSex());
    }

    @Test
    public void staffProfileIsReadOnlyAndCentreShowsRedCoins() {
        MainActivity main = Centre.open("13800000003");
        // A staff account's coin label shows red coins instead of a student's blue ones.
        assertTrue(text(centre(main), R.id.dn_coin).contains("红币"));
        // For staff, the avatar opens EmployeeDetailActivity rather than the editable profile
        // screen.
        EmployeeDetailActivity detail = open(main, centre(main).findViewById(R.id.avatar));
        idleUntil(() -> text(detail, R.id.job).length() > 0);
        assertEquals("增量客服", text(detail, R.id.job));
        assertEquals("天河区、越秀区", text(detail, R.id.province));
        // The test treats a disabled first radio button in the sex group as the sign that staff
        // details are read-only.
        assertFalse(((RadioGroup) detail.findViewById(R.id.group_sex)).getChildAt(0).isEnabled());
    }

    @Test
    public void rejectedPartnerCompletesAndResubmitsProfile() {
        MainActivity main = Centre.open("13800000011");
        PartnersDetailActivity detail = open(main, centre(main).findViewById(R.id.avatar));
        // Waits until the partner's review state has loaded and reads as failed; in that state
        // edit_name stays hidden.
        idleUntil(() -> text(detail, R.id.position_status).equals("审核失败"));
        assertEquals(View.GONE, detail.findViewById(R.id.edit_name).getVisibility()); // read-only until approved
        // Tapping the status text of a rejected partner opens the complete-and-resubmit screen,
        // which shows the rejection reason in notify_tv.
        ImproveInformationActivity improve = open(detail, R.id.position_status);
        assertEquals("身份证照片不清晰，请重新上传", text(improve, R.id.notify_tv));
        ((EditText) improve.findViewById(R.id.nick_edt)).setText("");
        // An empty nickname is refused with a toast before anything is sent.
        improve.findViewById(R.id.submit_btn).performClick();
        toast("请输入昵称！");
        ((EditText) improve.findViewById(R.id.nick_edt)).setText("吴先生");
        improve.findViewById(R.id.submit_btn).performClick();
        toast("已提交审核");
        // After resubmission, the backend holds state "2" together with the newly typed nickname.
        UserInfoBean sent = me();
        assertEquals("2", sent.getState());
        assertEquals("吴先生", sent.getNickName());
    }

    @Test
    public void approvedPartnerCanEditAndSave() {
        MainActivity main = Centre.open("13800000002");
        PartnersDetailActivity detail = open(main, centre(main).findViewById(R.id.avatar));
        // An approved partner's status shows an expiry prefix instead of a review state, and
        // edit_name becomes visible.
        idleUntil(() -> text(detail, R.id.position_status).startsWith("有效期至"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.edit_name).getVisibility());
        assertEquals("王老师", text(detail, R.id.edit_name));
        // Saving with no changes still reports success.
        detail.findViewById(R.id.right_btn).performClick();
        toast("保存成功");
    }

    @Test
    public void unreadDotThenNotificationListAndDetail() {
        // Stores an early last-read time, so the notifications served after it count as unread and
        // the centre shows the red dot.
        LoadStore.getInstances().setPreTime("2025-01-01 00:00:00");
        MainActivity main = Centre.open("13800000001");
        View pc = centre(main);
        idleUntil(() -> pc.findViewById(R.id.red).getVisibility() == View.VISIBLE);
        // the centre asks for the unread count twice (created, resumed): let both replies land first
        long settle = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > settle);
        // Opening the notification list hides the red dot and moves the stored last-read time
        // forward. The assertion that follows compares times as plain strings, which works because
        // the stored format is year-first.
        SysInfoActivity list = open(main, pc.findViewById(R.id.alert_msg));
        assertEquals(View.GONE, pc.findViewById(R.id.red).getVisibility());
        assertTrue(LoadStore.getInstances().getPreTime().compareTo("2025-01-12") > 0);
        // Rows are counted from the list's decor view, waiting until its recycler holds at least
        // one row.
        View root = list.getWindow().getDecorView();
        idleUntil(() -> count(root, R.id.recycler_view) > 0);
        assertEquals("系统维护公告", text(row(list.findViewById(R.id.recycler_view), 0), R.id.title));
        // Tapping the first row opens its detail, which loads a web page for that message by id.
        // Only the path and the id are asserted, not the host.
        SysInfoDetailActivity detail = open(list, row(list.findViewById(R.id.recycler_view), 0));
        String url = shadowOf((WebView) detail.findViewById(R.id.info_wv)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/message/getMessagePushDetail.do?id=4"));
    }
}
