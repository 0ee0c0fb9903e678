/*
 * Static launchers, one per screen: each builds an explicit Intent for one activity, puts that
 * screen's input in as extras under fixed string keys, and starts it from the caller's context.
 * Each key written here must match the key and value type that the target activity reads, so
 * renaming a key or changing an int to a String needs the same change on the receiving side.
 * Launchers that call startActivityForResult send the result back to the caller's onActivityResult
 * under the request code given here. The class declares no fields. A few launchers do more than
 * start a screen: dialing checks for an empty number, scanning checks the camera permission first,
 * and the two live-room launchers log in to the IM service and join the room's group before any
 * screen opens.
 */
package com.lanvifen.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.lanvifen.app.api.data.accom.AccomExperInfo;
import com.lanvifen.app.api.data.accom.AccomUserIteminfo;
import com.lanvifen.app.api.data.accom.CalendarDateInfo;
import com.lanvifen.app.api.data.accom.ImmCalenderInfo;
import com.lanvifen.app.api.data.community.BankInfo;
import com.lanvifen.app.api.data.community.CommunityInfo;
import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.data.community.NoticeOrDynamicInfo;
import com.lanvifen.app.api.data.course.OfflineCourseInfo;
import com.lanvifen.app.api.data.course.ProductAndCoupon;
import com.lanvifen.app.api.data.course.SysCourseInfo;
import com.lanvifen.app.api.data.course.SystemInfo;
import com.lanvifen.app.api.data.directseed.DirectSeedListInfo;
import com.lanvifen.app.api.data.directseed.SeedDetailsInfo;
import com.lanvifen.app.api.data.personcenter.ReceiptAddressInfo;
import com.lanvifen.app.api.data.personcenter.UserInfoBean;
import com.lanvifen.app.api.data.personcenter.accomOrder.AccomTeachOrderInfo;
import com.lanvifen.app.api.data.personcenter.courseorder.CourseOrderUnlineInfo;
import com.lanvifen.app.api.imsdk.IMChatInfo;
import com.lanvifen.app.api.imsdk.IMChatManager;
import com.lanvifen.app.api.imsdk.OnIMChatListener;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.ui.accompany.details.AccomDetailsActivity;
import com.lanvifen.app.ui.accompany.details.EditAddressActivity;
import com.lanvifen.app.ui.accompany.details.ImmediateCalendarActivity;
import com.lanvifen.app.ui.accompany.details.MakeImmediatelyActivity;
import com.lanvifen.app.ui.accompany.details.fragment.AccomExperDetailsActivity;
import com.lanvifen.app.ui.accompany.mapmodel.AccomMapModelActivity;
import com.lanvifen.app.ui.community.apply.ApplyComActivity;
import com.lanvifen.app.ui.community.apply.ApplyConEditActivity;
import com.lanvifen.app.ui.community.commission.detail.CommissionDetailActivity;
import com.lanvifen.app.ui.community.commission.payandtransfer.FillBankCardActivity;
import com.lanvifen.app.ui.community.commission.payandtransfer.SelectBankActivity;
import com.lanvifen.app.ui.community.commission.payandtransfer.SetPayPassWordActivity;
import com.lanvifen.app.ui.community.commission.payandtransfer.TransferCountActivity;
import com.lanvifen.app.ui.community.commission.payandtransfer.WithdrawActivity;
import com.lanvifen.app.ui.community.my.ComMembersActivity;
import com.lanvifen.app.ui.community.my.DynamicDetailActivity;
import com.lanvifen.app.ui.community.my.EditComInfoActivity;
import com.lanvifen.app.ui.community.my.GuideDetailActivity;
import com.lanvifen.app.ui.community.my.HotDynamicActivity;
import com.lanvifen.app.ui.community.my.MyComActivity;
import com.lanvifen.app.ui.community.my.MyComIntroduceActivity;
import com.lanvifen.app.ui.community.my.MyCommunityListActivity;
import com.lanvifen.app.ui.community.my.MyComnNoneActivity;
import com.lanvifen.app.ui.community.my.PublishDynamicActivity;
import com.lanvifen.app.ui.course.CouponListActivity;
import com.lanvifen.app.ui.course.OfflineCourseDetailActivity;
import com.lanvifen.app.ui.course.OfflineCourseRegisterActivity;
import com.lanvifen.app.ui.course.OnlineCourseDetailActivity;
import com.lanvifen.app.ui.course.SystemCourseBuyActivity;
import com.lanvifen.app.ui.course.SystemCourseCouponActivity;
import com.lanvifen.app.ui.course.SystemCourseDetailActivity;
import com.lanvifen.app.ui.course.direct.SeedSearchActivity;
import com.lanvifen.app.ui.course.direct.detilas.DirectSeedDetailsActivity;
import com.lanvifen.app.ui.course.direct.detilas.DirectSeedDetailsPayActivity;
import com.lanvifen.app.ui.course.direct.detilas.TicketPayActivity;
import com.lanvifen.app.ui.course.direct.seeding.DirectSeedingActivity;
import com.lanvifen.app.ui.course.direct.seeding.ranks.RankListActivity;
import com.lanvifen.app.ui.course.pusher.LivePusherActivity;
import com.lanvifen.app.ui.course.scan.ScanActivity;
import com.lanvifen.app.ui.homepage.dngroup.CooperateAndInvitActivity;
import com.lanvifen.app.ui.homepage.dngroup.DNGroupActivity;
import com.lanvifen.app.ui.homepage.dngroup.DNGroupWebActivity;
import com.lanvifen.app.ui.homepage.famousteacher.FamousTeacherActivity;
import com.lanvifen.app.ui.homepage.famousteacher.KebohuiIntroActivity;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.TopTeacherDetailActivity;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.TopTeacherListActivity;
import com.lanvifen.app.ui.homepage.famousteacher.teacher.applyteach.ApplyTeachActivity;
import com.lanvifen.app.ui.homepage.financial.FQIntroActivity;
import com.lanvifen.app.ui.homepage.financial.FinancialActivity;
import com.lanvifen.app.ui.homepage.information.InfoDetailActivity;
import com.lanvifen.app.ui.homepage.information.InformationActivity;
import com.lanvifen.app.ui.homepage.obachannel.AcademicColumnActivity;
import com.lanvifen.app.ui.homepage.obachannel.ObaSpeakActivity;
import com.lanvifen.app.ui.homepage.search.SearchActivity;
import com.lanvifen.app.ui.homepage.search.SelectCityActivity;
import com.lanvifen.app.ui.homepage.studyabroad.AbordCourseActivity;
import com.lanvifen.app.ui.homepage.studyabroad.StudyAbroadActivity;
import com.lanvifen.app.ui.homepage.studyabroad.SubmitApplicationsActivity;
import com.lanvifen.app.ui.homepage.webshop.AddAdressActivity;
import com.lanvifen.app.ui.homepage.webshop.CommodityDetailActivity;
import com.lanvifen.app.ui.homepage.webshop.OrderDetailActivity;
import com.lanvifen.app.ui.homepage.webshop.ProductCommentActivity;
import com.lanvifen.app.ui.homepage.webshop.ShopCardActivity;
import com.lanvifen.app.ui.homepage.webshop.StoreActivity;
import com.lanvifen.app.ui.homepage.webshop.StoreConfirmOrderActivity;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.personalcenter.accompanyorder.AccompanyOrderActivity;
import com.lanvifen.app.ui.personalcenter.accompanyorder.AccompanyOrderDetailActivity;
import com.lanvifen.app.ui.personalcenter.accompanyorder.EvaluateActivity;
import com.lanvifen.app.ui.personalcenter.accompanyorder.PayActivity;
import com.lanvifen.app.ui.personalcenter.announcement.AnnouncementActivity;
import com.lanvifen.app.ui.personalcenter.announcement.ItemDetailAcitivity;
import com.lanvifen.app.ui.personalcenter.applyteach.ApplyTeachOrderActivity;
import com.lanvifen.app.ui.personalcenter.applyteach.ApplyTeachOrderDetailActivity;
import com.lanvifen.app.ui.personalcenter.collect.CollectActivity;
import com.lanvifen.app.ui.personalcenter.consumermanager.ConsumerManagerActivity;
import com.lanvifen.app.ui.personalcenter.consumerservice.ConsumerServiceActivity;
import com.lanvifen.app.ui.personalcenter.courseorder.CourseOrderActivity;
import com.lanvifen.app.ui.personalcenter.courseorder.fragment.CourseNetworkDirectOrderDetailActivity;
import com.lanvifen.app.ui.personalcenter.courseorder.fragment.ReportTypeCourseActivity;
import com.lanvifen.app.ui.personalcenter.evaluating.WebMesureActivity;
import com.lanvifen.app.ui.personalcenter.mallorder.CommentActivity;
import com.lanvifen.app.ui.personalcenter.mallorder.MallOrderActivity;
import com.lanvifen.app.ui.personalcenter.mallorder.details.MallOrderDetailsActivity;
import com.lanvifen.app.ui.personalcenter.myfamily.ConsumerListActivity;
import com.lanvifen.app.ui.personalcenter.myfamily.FamilyPeopleActivity;
import com.lanvifen.app.ui.personalcenter.myoubi.MyCoinActivity;
import com.lanvifen.app.ui.personalcenter.persiondetail.EmployeeDetailActivity;
import com.lanvifen.app.ui.personalcenter.persiondetail.ImproveInformationActivity;
import com.lanvifen.app.ui.personalcenter.persiondetail.PartnersDetailActivity;
import com.lanvifen.app.ui.personalcenter.persiondetail.PersonDetailActivity;
import com.lanvifen.app.ui.personalcenter.rebate.RebateActivity;
import com.lanvifen.app.ui.personalcenter.seedhistory.DirectSeedHistoryActivity;
import com.lanvifen.app.ui.personalcenter.seedhistory.TestSeedNewActivity;
import com.lanvifen.app.ui.personalcenter.setting.ResetPwActivity;
import com.lanvifen.app.ui.personalcenter.setting.SysInfoActivity;
import com.lanvifen.app.ui.personalcenter.setting.SysInfoDetailActivity;
import com.lanvifen.app.ui.personalcenter.setting.SystemSettingActivity;
import com.lanvifen.app.ui.personalcenter.setting.receipt.ReceiptAddressActivity;
import com.lanvifen.app.ui.personalcenter.signin.SignInActivity;
import com.lanvifen.app.ui.registerandlogin.ForceLogoutActivity;
import com.lanvifen.app.ui.registerandlogin.LoginActivity;
import com.lanvifen.app.ui.registerandlogin.LoginGuideAcivity;
import com.lanvifen.app.ui.registerandlogin.PerfectInfoActivity;
import com.lanvifen.app.ui.registerandlogin.PerfectInfoPartnerActivity;
import com.lanvifen.app.ui.registerandlogin.PersonalIdentityActivity;
import com.lanvifen.app.ui.registerandlogin.PublicDetailActivity;
import com.lanvifen.app.ui.registerandlogin.RegisterActivity;
import com.lanvifen.app.ui.registerandlogin.ResetPasswordActivity;
import com.lanvifen.app.ui.registerandlogin.SelectIdentityActivity;
import com.lanvifen.app.utils.permission.PermissionsManager;
import com.lanvifen.app.utils.permission.PermissionsResultAction;
import com.lanvifen.app.widget.pwplace.PlaceSelectedInfo;
import com.lanvifen.app.widget.webs.WebCommentActivity;
import com.lorvatia.library.utils.BaseSkipUtils;
import com.lorvatia.library.utils.ToastUtils;

import java.util.ArrayList;

/**
 * UI界面操作
 *
 */
public class UISkipUtils extends BaseSkipUtils {

    /***
     * 去系统电话问询框
     * @param context
     * @param phoneNum 电话号码
     */
    public static void startCallDIAL(Context context, String phoneNum) {
        // TextUtils.isEmpty is true for both null and "", so either case shows the toast and
        // launches nothing. A number made only of spaces is not empty, so it goes on to the
        // dialer.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast("没有电话号码！");
        } else {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still has
            // to press call. For phoneNum "12345" the data Uri becomes tel:12345.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            // No FLAG_ACTIVITY_NEW_TASK is added, so the Context passed in is expected to be one
            // that can start activities directly, such as an Activity.
            context.startActivity(intent);
        }
    }

    /***
     * 直接拨打电话
     * @param context
     * @param phoneNum 电话号码
     */
    public static void startCallPhone(Activity context, String phoneNum) {
        // Uses the same empty check as startCallDIAL: null or "" shows the toast and returns
        // without starting anything.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast("没有电话号码！");
        } else {
            // Unlike ACTION_DIAL, ACTION_CALL starts the call at once with no dialer step. Android
            // allows it only when the app holds the CALL_PHONE permission, so callers need that
            // permission before reaching this line.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            context.startActivity(intent);
        }
    }

    /***
     * 启动登录界面
     *
     * @param context
     */
    public static void startLoginActivity(Activity context) {
        // Delegates with fromFlag set to true. The two-argument overload is the only place that
        // writes the "fromFlag" extra.
        startLoginActivity(context, true);
    }

    /***
     * 启动登录界面
     *
     * @param context
     * @param fromFlag true 主动的登录而来的，去掉竖线切换标志
     */
    public static void startLoginActivity(Activity context, boolean fromFlag) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Stored as a boolean extra, so LoginActivity must read it with getBooleanExtra under the
        // same key.
        intent.putExtra("fromFlag", fromFlag);
        context.startActivity(intent);
    }

    /***
     * 启动登录指引界面
     *
     * @param context
     */
    public static void startLoginGuideActivity(Activity context) {
        // No extras are attached, so the guide screen receives only its target class.
        Intent intent = new Intent(context, LoginGuideAcivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动注册界面
     *
     * @param context
     */
    public static void startRegisterActivity(Activity context) {
        // No extras are attached here. Registration data first appears in the launchers below,
        // which pass phone, pwd and code forward.
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动忘记密码界面
     *
     * @param context
     */
    public static void startResetPasswordActivity(Activity context) {
        // Has no extras and uses no request code, so the caller gets no result from this screen.
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动选择注册身份界面
     *
     * @param context
     */
    public static void startSelectIdentityActivity(Activity context, String phone, String pwd, String code) {
        // Carries the phone, pwd and code from the previous step as String extras. No "type" is
        // written, so SelectIdentityActivity gets whatever default it passes to
        // getIntExtra("type", ...).
        Intent intent = new Intent(context, SelectIdentityActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    /***
     * 启动选择注册身份界面
     *
     * @param context
     * @param type     0替代者注册    1合伙人注册
     */
    public static void startSelectIdentityActivity(Activity context, String phone, String pwd, String code, int type) {
        // Sends the same three String extras as the four-argument overload plus the int "type".
        // The receiver can tell the two overloads apart only by whether "type" is present.
        Intent intent = new Intent(context, SelectIdentityActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /***
     * 熟客(替代者)注册之结事业单位职业
     *
     * @param context
     *  @param type     0替代者注册    1合伙人注册
     */
    public static void startPerfectInfoActivity(Activity context, String phone, String pwd, String code, String position, int type) {
        // Forwards the credentials from the identity step together with position and type. The
        // keys are the same as in startPerfectInfoPartnerActivity, so both target screens read one
        // shared set of names.
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        intent.putExtra("code", code);
        intent.putExtra("position", position);
        intent.putExtra("type", type);//0替代者注册  1合伙人注册
        context.startActivity(intent);
    }

    /***
     * 熟客(合伙人)注册之结事业单位职业
     *
     * @param context
     *
     *  @param type     0替代者注册    1合伙人注册
     */
    public static void startPerfectInfoPartnerActivity(Activity context, String phone, String pwd, String code, String position, int type) {
        // Writes exactly the same extras as startPerfectInfoActivity, and only the target class
        // differs. The caller picks the screen and the type value separately, and nothing here
        // checks that they agree.
        Intent intent = new Intent(context, PerfectInfoPartnerActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        intent.putExtra("code", code);
        intent.putExtra("position", position);
        intent.putExtra("type", type);//0替代者注册  1合伙人注册
        context.startActivity(intent);
    }

    /***
     * 选择国家界面（暂未实现，不做任何操作）
     *
     * @param context
     */
    public static void startMn_selectCountryActivity(Activity context) {
    }

    /***
     * 启动生活休闲
     *
     * @param context
     * @param selectData
     * @param type       特殊情况判断
     */
    public static void startPersonalIdentityActivity(Activity context, String selectData, int type) {
        // Started with request code 1, so any result the screen sets arrives in the caller's
        // onActivityResult under that code. selectData is a String and type is an int.
        Intent intent = new Intent(context, PersonalIdentityActivity.class);
        intent.putExtra("selectData", selectData);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 启动主主界面
     *
     * @param context
     */
    public static void startMainActiivty(Activity context) {
        // No intent flags are set, so how the task and back stack are handled depends on how
        // MainActivity is declared.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes one AccomUserIteminfo under "info". The putExtra overload used here needs the type to
     * be Parcelable or Serializable, and the receiver must read it back with the matching getter.
     */
    public static void startAccomDetailsActivity(Activity context, AccomUserIteminfo info) {
        Intent intent = new Intent(context, AccomDetailsActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    /**
     * Also uses the key "info", but holds an AccomExperInfo. Each receiver must read the key as
     * its own type.
     */
    public static void startAccomExperDetailsActivity(Activity context, AccomExperInfo info) {
        Intent intent = new Intent(context, AccomExperDetailsActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    /**
     * This overload starts the screen without a result and passes a CalendarDateInfo under
     * "calendarInfo". The overload below passes a String "id" and waits for a result, so the
     * receiver can tell the two paths apart by which extra is set.
     */
    public static void startMakeImmediatelyActivity(Activity context, String Uid, int serverNum, CalendarDateInfo info) {
        Intent intent = new Intent(context, MakeImmediatelyActivity.class);
        // The key "Uid" starts with a capital U. Extra keys are case-sensitive, so reading "uid"
        // returns null.
        intent.putExtra("Uid", Uid);
        intent.putExtra("serverNum", serverNum);
        intent.putExtra("calendarInfo", info);
        context.startActivity(intent);
    }

    public static void startMakeImmediatelyActivity(Activity context, String Uid, int serverNum, String id) {
        Intent intent = new Intent(context, MakeImmediatelyActivity.class);
        intent.putExtra("Uid", Uid);
        intent.putExtra("serverNum", serverNum);
        intent.putExtra("id", id);
        // Request code 1 is shared with many launchers in this class. A caller that opens two of
        // them can only tell the results apart by its own bookkeeping, not by the code.
        context.startActivityForResult(intent, 1);
    }

    /**
     * putParcelableArrayListExtra takes an ArrayList of Parcelable items, which fixes
     * ImmCalenderInfo as Parcelable. The list is read back under "lists", and the screen is
     * started for request code 1.
     */
    public static void startImmediateCalendarActivity(Activity context, ArrayList<ImmCalenderInfo> info) {
        Intent intent = new Intent(context, ImmediateCalendarActivity.class);
        intent.putParcelableArrayListExtra("lists", info);
        context.startActivityForResult(intent, 1);
    }

    /**
     * The key here is the singular "list", while the calendar launcher uses "lists". The whole
     * ArrayList goes into the intent, and no result is requested.
     */
    public static void startAccomMapModelActivity(Activity context, ArrayList<AccomUserIteminfo> arrayList) {
        Intent intent = new Intent(context, AccomMapModelActivity.class);
        intent.putParcelableArrayListExtra("list", arrayList);
        context.startActivity(intent);
    }

    /***
     * 去商店
     *
     * @param context
     */
    public static void startStoreActivity(Context context, String value) {
        // value is forwarded unchanged. A null value is stored as a null extra, and getStringExtra
        // returns null on the other side.
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    /***
     * 去购物车
     *
     * @param context
     */
    public static void startShopCardActivity(Context context) {
        // Takes no arguments besides the context, so the cart screen starts with no extras.
        Intent intent = new Intent(context, ShopCardActivity.class);
        context.startActivity(intent);
    }
    /***
     * 产品评价
     *
     * @param context
     */
    public static void startProductCommentActivity(Context context, String productId) {
        // The product id goes under "productId". CommodityDetailActivity below uses "id" for the
        // same kind of value.
        Intent intent=new Intent(context,ProductCommentActivity.class);
        intent.putExtra("productId",productId);
        context.startActivity(intent);
    }

    /***
     * 去理财界面
     *
     * @param context
     */
    public static void startFinancialActivity(Context context) {
        // No extras and no request code. The financial screen is opened as a plain forward
        // navigation.
        Intent intent = new Intent(context, FinancialActivity.class);
        context.startActivity(intent);
    }

    /***
     * 产品详情界面
     *
     * @param context
     */
    public static void startCommodityDetailActivity(Context context, String id) {
        // The product id goes under the generic key "id", not "productId" as in
        // startProductCommentActivity, so the two receivers read different keys for a product id.
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /***
     * 去订单结算
     *
     * @param context
     */
    public static void startStoreOrderActivity(Context context, Bundle bundle) {
        // The bundle is nested as one extra named "bundle", not merged in. The receiver must call
        // getBundleExtra("bundle") and then read its own keys from that; startForceLogoutActivity
        // does the opposite and merges.
        Intent intent = new Intent(context, StoreConfirmOrderActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /***
     * 去地址管理界面
     * @param context
     * @param type    0选择地址过来  1管理地址过来
     */
    public static void startReceiverAddressActivity(Activity context, int type) {
        // Started with request code 0, while most launchers here use 1, so this result can be told
        // apart by code. type is the int mode given in the javadoc.
        Intent intent = new Intent(context, ReceiptAddressActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 0);
    }

    /***
     * 启动系统信息详情
     *
     * @param context
     * @param newId
     */
    public static void startSysInfoDetailActivity(Context context, String newId) {
        // The parameter is named newId, but the key written is "id".
        Intent intent = new Intent(context, SysInfoDetailActivity.class);
        intent.putExtra("id", newId);
        context.startActivity(intent);
    }

    /***
     * 添加收货地址
     */
    public static void startAddAdressActivity(Activity context, ReceiptAddressInfo info) {
        // Delegates with isLook set to false. Both overloads end in the same
        // startActivityForResult call with code 3.
        startAddAdressActivity(context, false, info);
    }

    /***
     * 添加收货地址
     * @param info  存在编辑
     */
    public static void startAddAdressActivity(Activity context, boolean isLook, ReceiptAddressInfo info) {
        Intent intent = new Intent(context, AddAdressActivity.class);
        // If info is null, putExtra stores null and the receiver reads null back. Request code 3
        // keeps this result apart from the address list's 0 and the common 1.
        intent.putExtra("info", info);
        intent.putExtra("isLook", isLook);
        context.startActivityForResult(intent, 3);
    }

    /***
     * 订单详情界面
     */
    public static void startOrderDetailActivity(Context context, String orderId) {
        // The only extra is the String "orderId". Nothing here checks for null or empty, so that
        // is left to OrderDetailActivity.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /***
     * 启动“名师推荐”
     *
     * @param context
     */
    public static void startFamousTeacherActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, FamousTeacherActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动“课播会介绍”
     *
     * @param context
     */
    public static void startKebohuiIntroActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, KebohuiIntroActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动头像名师推荐
     *
     * @param context
     */
    public static void startTopTeacherListActivity(Context context, String district) {
        Intent intent = new Intent(context, TopTeacherListActivity.class);
        // district is the only input to the list screen. A null district arrives as null.
        intent.putExtra("district", district);
        context.startActivity(intent);
    }

    /***
     * 启动头像名师推荐详情
     *
     * @param context
     */
    public static void startTopTeacherDetailActivity(Context context, String teacherId) {
        Intent intent = new Intent(context, TopTeacherDetailActivity.class);
        // teacherId is written under "id", so TopTeacherDetailActivity reads getStringExtra("id"),
        // not "teacherId".
        intent.putExtra("id", teacherId);
        context.startActivity(intent);
    }

    /***
     * 引导详情
     */
    public static void startGuideDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, GuideDetailActivity.class);
        // Writes one String id under "id". Several detail screens in this class share that generic
        // key.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /***
     * 公告详情
     */
    public static void startNoticeDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, ItemDetailAcitivity.class);
        // The target class is ItemDetailAcitivity, spelled as declared, and the notice id goes
        // under "id".
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /***
     * 教育服务查看
     */
    public static void startApplyTeachActivity(Context context, String teacherId, String id) {
        Intent intent = new Intent(context, ApplyTeachActivity.class);
        // Two String extras: "id" holds the id argument and "teacherId" the teacher's. They are
        // put in the reverse order of the parameters, which makes no difference to the intent.
        intent.putExtra("id", id);
        intent.putExtra("teacherId", teacherId);
        context.startActivity(intent);
    }

    /**
     * 启动留学首页
     *
     * @param context
     */
    public static void startStudyAbroadActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, StudyAbroadActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动留学课程
     *
     * @param context
     */
    public static void startAbordCourseActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, AbordCourseActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动提交申请
     *
     * @param context
     */
    public static void startSubmitApplicationsActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, SubmitApplicationsActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动完善信息(帖子专用，其他不能使用)
     *
     * @param context
     */
    public static void startPersonDetailActivity(Activity context, String id) {
        Intent intent = new Intent(context, PersonDetailActivity.class);
        intent.putExtra("id", id);
        // Started with request code 1. startPartnersDetailActivity uses the same target key "id"
        // and the same code, so a caller using both cannot tell the results apart by code.
        context.startActivityForResult(intent, 1);
    }

    /***
     * 启动员工详情
     *
     * @param context
     */
    public static void startEmployeeDetailActivity(Context context, String id) {
        // Unlike the two detail launchers around it, this one uses plain startActivity, so no
        // result comes back.
        Intent intent = new Intent(context, EmployeeDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /***
     * 启动系统信息
     */
    public static void startSysInformationActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, SysInfoActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动完善信息(帖子专用，其他不能使用)
     */
    public static void startPartnersDetailActivity(Activity context, String id) {
        Intent intent = new Intent(context, PartnersDetailActivity.class);
        intent.putExtra("id", id);
        // Same key and request code as startPersonDetailActivity. Only the target class differs.
        context.startActivityForResult(intent, 1);
    }

    /***
     * 完善信息
     *
     * @param context
     */
    public static void startImproveInformationActivity(Context context, UserInfoBean infoBean) {
        Intent intent = new Intent(context, ImproveInformationActivity.class);
        // The whole UserInfoBean goes under "infoBean", so the putExtra overload used needs it to
        // be Parcelable or Serializable.
        intent.putExtra("infoBean", infoBean);
        context.startActivity(intent);
    }

    /***
     * 家庭成员
     *
     * @param context
     */
    public static void startFamilyPeopleActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, FamilyPeopleActivity.class);
        context.startActivity(intent);
    }

    /***
     * 我的欧币
     *
     * @param context
     */
    public static void startMyCoinActivity(Context context, String count, String position) {
        Intent intent = new Intent(context, MyCoinActivity.class);
        // count and position are Strings here, not numbers, so the receiver must parse them before
        // doing any arithmetic.
        intent.putExtra("count", count);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /***
     * 课程订单(直播，录播)
     */
    public static void startCourseOrderActivity(Activity context) {
        // No extras are attached. The order screen loads on its own.
        Intent intent = new Intent(context, CourseOrderActivity.class);
        context.startActivity(intent);
    }

    /***
     * 联系客服
     */
    public static void startConsumerServiceActivity(Activity context) {
        // No extras are attached.
        Intent intent = new Intent(context, ConsumerServiceActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动顾客列表
     */
    public static void startConsumerManagerActivity(Activity context) {
        // No extras are attached.
        Intent intent = new Intent(context, ConsumerManagerActivity.class);
        context.startActivity(intent);
    }

    /***
     * 系统设置
     */
    public static void startSystemSettingActivity(Activity context, boolean isStudent) {
        Intent intent = new Intent(context, SystemSettingActivity.class);
        // isStudent is a boolean extra, so SystemSettingActivity must use getBooleanExtra with the
        // same key.
        intent.putExtra("isStudent", isStudent);
        context.startActivity(intent);
    }

    /***
     * 我的公告
     */
    public static void startAnnouncementActivity(Activity context) {
        // No extras are attached.
        Intent intent = new Intent(context, AnnouncementActivity.class);
        context.startActivity(intent);
    }

    /***
     * 我的返佣
     */
    public static void startRebateActivity(Activity context) {
        // No extras are attached.
        Intent intent = new Intent(context, RebateActivity.class);
        context.startActivity(intent);
    }

    /***
     * 我的收藏
     */
    public static void startCollectActivity(Activity context) {
        // No extras are attached.
        Intent intent = new Intent(context, CollectActivity.class);
        context.startActivity(intent);
    }

    /***
     * 服务评价
     *
     * @param context
     * @param isReport 是否为纠纷举报    true 纠纷举报
     * @param info
     */
    public static void startReportTypeCourseActivity(Activity context, boolean isReport, CourseOrderUnlineInfo info) {
        Intent intent = new Intent(context, ReportTypeCourseActivity.class);
        // The same order object is sent whatever isReport is. Only the boolean tells the receiver
        // which of the two uses is meant.
        intent.putExtra("isReport", isReport);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    /***
     * 商品订单
     */
    public static void startMallOrderActivity(Activity context) {
        // No extras are attached.
        Intent intent = new Intent(context, MallOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * 欧币签到
     * @param context
     * @param isSign  是否签到 true 已签到了
     */
    public static void startSignInActivity(Activity context,boolean isSign) {
        Intent intent = new Intent(context, SignInActivity.class);
        // isSign is a boolean extra, read with getBooleanExtra under "isSign".
        intent.putExtra("isSign",isSign);
        context.startActivity(intent);
    }

    /**
     * 陪伴，教育订单
     * @param context
     */
    public static void startAccompanyOrderActivity(Activity context) {
        // No extras are attached.
        Intent intent = new Intent(context, AccompanyOrderActivity.class);
        context.startActivity(intent);
    }

    /***
     *支付  0   1福利卷号
     *
     * @param context
     * @param info
     */
    public static void startPayActivity(Activity context, AccomTeachOrderInfo info, int type) {
        Intent intent = new Intent(context, PayActivity.class);
        // Passes the order object under "info" and the int mode under "type". The screen is
        // started for request code 1, so the result of the payment screen reaches the caller's
        // onActivityResult.
        intent.putExtra("info", info);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 1);
    }

    /**
     * 订单评论
     * @param context
     * @param teacherId
     * @param orderId
     */
    public static void startEvaluateActivity(Activity context, String teacherId, String orderId) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        // orderId and teacherId are both Strings. The screen is started for request code 1, so the
        // caller can react when the review screen finishes.
        intent.putExtra("orderId", orderId);
        intent.putExtra("teacherId", teacherId);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 留学订单
     */
    public static void startApplyTeachOrderActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, ApplyTeachOrderActivity.class);
        context.startActivity(intent);
    }

    /***
     * 商品订单详情
     */
    public static void startMallOrderDetails(Activity context, String id) {
        Intent intent = new Intent(context, MallOrderDetailsActivity.class);
        // The order id goes under the generic key "id".
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /***
     * 发起社团
     */
    public static void startApplyComActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, ApplyComActivity.class);
        context.startActivity(intent);
    }

    /***
     * 发起社团，编辑
     * @param type 编辑类型
     */
    public static void startApplyConEditActivity(Activity context, int type) {
        Intent intent = new Intent(context, ApplyConEditActivity.class);
        // type selects what is being edited, and the result comes back under request code 1.
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 1);
    }

    /**
     * 社团详情
     * @param context
     * @param id
     */
    public static void startMyComIntroduceActivity(Context context, String id, boolean isFromMy) {
        Intent intent = new Intent(context, MyComIntroduceActivity.class);
        // isFromMy is a boolean extra that sits next to the community id.
        intent.putExtra("id", id);
        intent.putExtra("isFromMy", isFromMy);
        context.startActivity(intent);
    }

    /***
     *社团
     * @param context
     * @param id
     * @param time
     */
    public static void startMyComActivity(Context context, String id, String time) {
        Intent intent = new Intent(context, MyComActivity.class);
        // time is passed as a String, not a long, so the receiver gets it in whatever format the
        // caller used.
        intent.putExtra("id", id);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    /***
     * 热点动态
     * @param context
     * @param id
     */
    public static void startHotDynamicActivity(Context context,String id) {
        // Only the id is passed.
        Intent intent = new Intent(context, HotDynamicActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /***
     * 动态详情
     */
    public static void startDynamicDetailActivity(Activity context,NoticeOrDynamicInfo info,int position,String type) {
        // position is an int extra, while type here is a String, unlike the int type that most
        // other launchers write. Started for request code 1.
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("info",info);
        intent.putExtra("position",position);
        intent.putExtra("type",type);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 社团成员
     */
    public static void startComMembersActivity(Context context,String id) {
        Intent intent = new Intent(context, ComMembersActivity.class);
        // Only the community id goes under "id".
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /***
     * 启动选择城市
     */
    public static void startSelectCityActivity(Context context) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        // No extras are attached, and no result is requested.
        context.startActivity(intent);
    }

    /***
     * 编辑社团信息
     * @param context
     */
    public static void startEditComInfoActivity(Activity context, CommunityInfo info) {
        Intent intent = new Intent(context, EditComInfoActivity.class);
        // Passes the current CommunityInfo under "info" and starts for request code 1.
        intent.putExtra("info",info);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 启动搜索
     */
    public static void startSearchActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /***
     * 群组发帖
     * @param context
     */
    public static void startPublishDynamicActivity(Activity context, String id,String uid,int type) {
        // The keys here are lowercase "id" and "uid", unlike "Uid" in
        // startMakeImmediatelyActivity. type is an int, and the screen is started for request code
        // 1.
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("uid",uid);
        intent.putExtra("type",type);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 欧大秀
     * @param context
     */
    public static void startObaSpeakActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, ObaSpeakActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动学术专栏
     * @param context
     */
    public static void startAcademicColumnActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, AcademicColumnActivity.class);
        context.startActivity(intent);
    }

    /***
     * 进入DN团队--
     */
    public static void startDNGroupActivity(Activity context) {
        // No extras are attached.
        Intent intent=new Intent(context, DNGroupActivity.class);
        context.startActivity(intent);
    }

    /***
     * 进入DN团队(招聘等等)
     * @param context
     * @param type    1招聘  2合作  3A+来袭  4领导力文化  5领导力文化vedio 6 请你来建群
     */
    public static void startDNGroupWebActivity(Activity context, int type) {
        Intent intent=new Intent(context, DNGroupWebActivity.class);
        // type is the only extra, written as an int.
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /***
     * 专栏评论
     * @param context
     */
    public static void startWebCommentActivity(Activity context, int type) {
        Intent intent=new Intent(context, WebCommentActivity.class);
        // Plain startActivity, so nothing comes back to the caller.
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    /**
     ***
     * 5关注折  6加入我 7扫码下载app
     */
    public static void startWebMesureActivity(Activity context, int type) {
        Intent intent=new Intent(context, WebMesureActivity.class);
        // type is the only extra, written as an int, and no result is requested.
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     ***
     * DN团队web跳转
     * @param context
     */
    public static void startWebCommentActivity(Activity context, String url,String title) {
        // This overload always sends WEBS_ACTION_URL together with url and title. The int-only
        // overload sends no url or title.
        Intent intent=new Intent(context, WebCommentActivity.class);
        // WEBS_ACTION_URL is read from WebCommentActivity itself, so sender and receiver share one
        // constant, not a literal repeated in two places.
        intent.putExtra("type",WebCommentActivity.WEBS_ACTION_URL);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    /***
     * 提现界面
     */
    public static void startWithdrawActivity(Activity context, BankInfo bankInfo, double maxDraw) {
        Intent intent=new Intent(context, WithdrawActivity.class);
        // maxDraw is a double extra. getIntExtra or getFloatExtra on the receiver would return the
        // default instead of this value, so it must be read with getDoubleExtra. Started for
        // request code 1.
        intent.putExtra("bankInfo",bankInfo);
        intent.putExtra("maxDraw",maxDraw);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 资讯列表
     */
    public static void startInformationActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, InformationActivity.class);
        context.startActivity(intent);
    }

    /***
     * 资讯详情
     */
    public static void startInfoDetailActivity(Context context, NewsInfo newsInfo, int recordType) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        // The whole NewsInfo goes under "newsInfo", and recordType goes as an int beside it.
        intent.putExtra("newsInfo", newsInfo);
        intent.putExtra("recordType", recordType);
        context.startActivity(intent);
    }

    /***
     * 公共详情
     */
    public static void startPublicDetailActivity(Context context, String title) {
        Intent intent = new Intent(context, PublicDetailActivity.class);
        // Only the title is passed.
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /***
     * 转让界面
     */
    public static void startTransferCountActivity(Activity context, double maxDraw) {
        Intent intent =new Intent(context, TransferCountActivity.class);
        // maxDraw is again a double extra. The screen is started for request code 1.
        intent.putExtra("maxDraw",maxDraw);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 选择银行
     * @param context
     */
    public static void startSelectBankActivity(Activity context,String bank) {
        Intent intent =new Intent(context, SelectBankActivity.class);
        // The currently chosen bank goes as a String, and any new choice returns under request
        // code 1.
        intent.putExtra("bank",bank);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 重置提现密码
     */
    public static void startResetPwActivity(Context context) {
        // No extras are attached.
        Intent intent =new Intent(context, ResetPwActivity.class);
        context.startActivity(intent);
    }
    /***
     * 佣金明细
     */
    public static void startCommissionDetailActivity(Context context) {
        // No extras are attached.
        Intent intent =new Intent(context, CommissionDetailActivity.class);
        context.startActivity(intent);
    }

    /***
     * 添加银行卡
     * @param context
     */
    public static void startFillBankCardActivity(Activity context, int isPwdSet, double maxDraw) {
        Intent intent =new Intent(context, FillBankCardActivity.class);
        // isPwdSet is an int, not a boolean, so the receiver reads it with getIntExtra.
        intent.putExtra("isPwdSet",isPwdSet);
        intent.putExtra("maxDraw",maxDraw);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 添加银行卡
     * @param context
     */
    public static void startFillBankCardActivity(Activity context, int isPwdSet, double maxDraw, BankInfo info) {
        // Same extras as the three-argument overload plus "bankInfo". The receiver can tell the
        // two overloads apart only by whether "bankInfo" is present.
        Intent intent =new Intent(context, FillBankCardActivity.class);
        intent.putExtra("isPwdSet",isPwdSet);
        intent.putExtra("maxDraw",maxDraw);
        intent.putExtra("bankInfo",info);
        context.startActivityForResult(intent, 1);
    }
    /***
     * 设置提现密码界面
     * @param context
     * @param bankInfo
     * @param from          1添加银行卡，3提现
     * @param maxDraw
     */
    public static void startSetPayPassWordActivity(Activity context, BankInfo bankInfo, int from, double maxDraw) {
        // from is an int and maxDraw a double. bankInfo goes as an object extra, and the screen is
        // started for request code 1.
        Intent intent =new Intent(context, SetPayPassWordActivity.class);
        intent.putExtra("bankInfo",bankInfo);
        intent.putExtra("from",from);
        intent.putExtra("maxDraw",maxDraw);
        context.startActivityForResult(intent, 1);
    }


    /***
     * 启动暂无社团界面
     *
     * @param context
     */
    public static void startMyComnNoneActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, MyComnNoneActivity.class);
        context.startActivity(intent);
    }

    /***
     * 启动我的社团列表界面
     *
     * @param context
     */
    public static void startMyCommunityListActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, MyCommunityListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动在线课程详情
     *
     * @param context
     * @param courseId 课程id
     */
    public static void startOnlineCourseDetailActivity(Context context, String courseId) {
        // The course id goes under "courseId". The offline and series launchers below use the same
        // key.
        Intent intent = new Intent(context, OnlineCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /***
     * 去编辑地址
     *
     * @param context
     */
    public static void startEditAddressActivity(Activity context, PlaceSelectedInfo info, String detail) {
        // Passes the selected place object under "info" and the detail text under "detail". Any
        // edited address comes back under request code 1.
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("detail", detail);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 启动合作与邀请界面
     *
     * @param context
     */
    public static void startCooperateAndInvitActivity(Activity context, String title) {
        Intent intent = new Intent(context, CooperateAndInvitActivity.class);
        // Only the title is passed, and no result is requested.
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /***
     * 申请教服订单详情
     *
     * @param context
     * @param id       订单id
     */
    public static void startApplyTeachOrderDetailActivity(Activity context, String id) {
        Intent intent = new Intent(context, ApplyTeachOrderDetailActivity.class);
        // The order id goes under the generic key "id".
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /***
     * 陪伴订单详情
     *
     * @param context
     * @param id       订单id
     */
    public static void startAccompanyOrderDetailActivity(Activity context,String id) {
        Intent intent = new Intent(context, AccompanyOrderDetailActivity.class);
        // The order id goes under "id", as in the education-order detail launcher above.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /***
     * 启动强制登出界面
     * @param context
     * @param  type 1顶替    2冻结   3封号
     */
    public static void startForceLogoutActivity(Activity context, int type,Bundle bundle) {
        // type is written first, and then a non-null bundle is merged in with putExtras. A "type"
        // key inside the bundle would replace the int just written. A null bundle is skipped,
        // which leaves type as the only extra.
        Intent intent = new Intent(context, ForceLogoutActivity.class);
        intent.putExtra("type", type);
        if (bundle!=null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /***
     * 启动评论界面
     * @param context
     */
    public static void startCommentActivity(Activity context,String id) {
        Intent intent = new Intent(context, CommentActivity.class);
        // Started for request code 1, so the caller learns when the comment screen finishes.
        intent.putExtra("id", id);
        context.startActivityForResult(intent, 1);
    }

    /***
     * 理财详情
     *
     * @param context
     */
    public static void startFQIntroActivity(Activity context) {
        // No extras are attached.
        Intent intent = new Intent(context, FQIntroActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动线下课程详情
     *
     * @param context
     * @param courseId   课程id
     * @param courseType 课程类型  1线下课程  2直播课程 3录播课程 4系列课程
     * @param isOff      是否线下
     */
    public static void startOfflineCourseDetailActivity(Activity context, String courseId, String courseType, int isOff) {
        // courseType is a String while isOff is an int, so the receiver reads them with
        // getStringExtra and getIntExtra.
        Intent intent = new Intent(context, OfflineCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseType", courseType);
        intent.putExtra("isOff", isOff);
        context.startActivity(intent);
    }

    /**
     * 启动线下课程注册
     *
     * @param context
     * @param offlineCourseInfo 线下课程数据对象
     * @param isOff      是否线下
     */
    public static void startOfflineCourseRegisterActivity(Activity context, OfflineCourseInfo offlineCourseInfo,int isOff) {
        // The course object goes under "offlineCourseInfo", and isOff is an int.
        Intent intent = new Intent(context, OfflineCourseRegisterActivity.class);
        intent.putExtra("offlineCourseInfo", offlineCourseInfo);
        intent.putExtra("isOff", isOff);
        context.startActivity(intent);
    }

    /**
     * 系列课详情
     *
     * @param context
     * @param courseId 系列课程id
     * @param isOff      是否线下
     */
    public static void startSystemCourseDetailActivity(Activity context, String courseId,int isOff) {
        // isOff is an int here too, kept next to the series course id.
        Intent intent = new Intent(context, SystemCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("isOff", isOff);
        context.startActivity(intent);
    }

    /**
     * 系列课购买
     *
     * @param context
     * @param courseId   系列课程id
     * @param courseList 系列课程列表
     * @param info       系列课介绍
     * @param isOff      是否线下
     */
    public static void startSystemCourseBuyActivity(Activity context, String courseId, ArrayList<SysCourseInfo> courseList, SystemInfo info,int isOff) {
        // courseList goes through putParcelableArrayListExtra, so SysCourseInfo must be
        // Parcelable. The other keys are the same ones the coupon overload below uses.
        Intent intent = new Intent(context, SystemCourseBuyActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putParcelableArrayListExtra("courseList", courseList);
        intent.putExtra("systemInfo", info);
        intent.putExtra("isOff", isOff);
        context.startActivity(intent);
    }

    /**
     * 系列课购买(优惠返回)
     *
     * @param context
     * @param courseId         系列课程id
     * @param courseList       系列课程列表
     * @param info             系列课介绍
     * @param productAndCoupon 优惠
     * @param isOff            是否线下
     */
    public static void startSystemCourseBuyActivity(Activity context, String courseId, ArrayList<SysCourseInfo> courseList, SystemInfo info, ProductAndCoupon productAndCoupon, int isOff) {
        // This has the same target and extras as the overload without a coupon, plus
        // "productAndCoupon". The receiver can tell the coupon-return path by whether that extra
        // is present.
        Intent intent = new Intent(context, SystemCourseBuyActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putParcelableArrayListExtra("courseList", courseList);
        intent.putExtra("systemInfo", info);
        intent.putExtra("isOff", isOff);
        intent.putExtra("productAndCoupon", productAndCoupon);
        context.startActivity(intent);
    }

    /**
     * 家庭成员列表
     *
     * @param context
     * @param grade
     * @param count
     */
    public static void startConsumerListActivity(Activity context, int grade,int count) {
        // grade and count are both int extras.
        Intent intent = new Intent(context, ConsumerListActivity.class);
        intent.putExtra("grade", grade);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    /**
     * 启动直播间
     * @param context
     * @param id
     * @param url
     * @param roomId 创建房间号
     * @param title
     */
    public static void startDirectSeedingActivity(Activity context, String id, String url,String roomId, String title) {
        // Logs in to the IM service with the identifier and signature from the current user info.
        // This needs UserUtils to already hold user info, because getIdentifier and getUserSig are
        // called on it directly.
        IMChatManager.getInstances().loginIMChat(UserUtils.getIntances().getUserInfo().getIdentifier(), UserUtils.getIntances().getUserInfo().getUserSig());
        // The room screen is opened only from the join callback, so nothing starts until the group
        // join reports back. The anonymous listener captures context, id, url, roomId and title,
        // which is allowed because none of them is reassigned.
        IMChatManager.getInstances().getImGroupChat().joinGroup(roomId, new OnIMChatListener() {
            @Override
            public void imChat(IMChatInfo info) {
                // isFlag() picks the path: true launches the room with four String extras, and
                // false shows the toast with getData() appended. A null data value shows as the
                // text null.
                if (info.isFlag()) {
                    Intent intent = new Intent(context, DirectSeedingActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("url", url);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("title", title);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast("初始化准备失败，请联系管理员：" + info.getData());
                }
            }
        });
    }

    /***
     * 直播介绍
     */
    public static void startDirectSeedDetailsActivity(Activity context, DirectSeedListInfo info) {
        // Started for request code 1.
        Intent intent = new Intent(context, DirectSeedDetailsActivity.class);
        intent.putExtra("info",info);
        context.startActivityForResult(intent, 1);
    }
    /***
     * 直播介绍支付
     */
    public static void startDirectSeedDetailsPayActivity(Activity context, SeedDetailsInfo info) {
        Intent intent = new Intent(context, DirectSeedDetailsPayActivity.class);
        intent.putExtra("info",info);
        // Started for request code 200, which startCouponListActivity also uses. A caller that
        // opens both cannot tell the results apart by code alone.
        context.startActivityForResult(intent, 200);
    }

    /***
     * 课程订单-网络课程-直播课(点击)
     */
    public static void startCourseNetworkDirectOrderDetailActivity(Activity context, DirectSeedListInfo info) {
        Intent intent = new Intent(context, CourseNetworkDirectOrderDetailActivity.class);
        // The same DirectSeedListInfo type as in startDirectSeedDetailsActivity goes under "info",
        // but no result is requested.
        intent.putExtra("info",info);
        context.startActivity(intent);
    }

    /***
     * 直播-搜索
     */
    public static void startSeedSearchActivity(Activity context) {
        // No extras are attached.
        Intent intent = new Intent(context, SeedSearchActivity.class);
        context.startActivity(intent);
    }

    /***
     * 支付界面3
     */
    public static void startTicketPayActivity(Activity context) {
        Intent intent = new Intent(context, TicketPayActivity.class);
        // Started for request code 56 with no extras, so the caller matches that code in
        // onActivityResult.
        context.startActivityForResult(intent,56);
    }

    /***
     * 优惠券界面
     */
    public static void startSystemCourseCouponActivity(Activity context, String courseId) {
        Intent intent = new Intent(context, SystemCourseCouponActivity.class);
        // Plain startActivity, so no result from this screen reaches the caller.
        // startCouponListActivity, by contrast, uses request code 200.
        intent.putExtra("courseId",courseId);
        context.startActivity(intent);
    }

    /***
     * 扫一扫
     */
    public static void startScanActivity(Activity context) {
        // Runtime permissions start at API 23. Below that the camera permission is granted at
        // install time, so the outer else branch launches directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // Anything other than PERMISSION_GRANTED takes the request path.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Hands the Activity and the single camera permission to PermissionsManager, which
                // reports back through the action below.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(context,
                        new String[]{Manifest.permission.CAMERA},
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                // On grant the method calls itself. The second pass finds the
                                // permission granted and takes the inner else branch, which starts
                                // ScanActivity.
                                startScanActivity(context);
                            }

                            @Override
                            public void onDenied(String permission) {
                                // When the permission is denied, only the toast is shown and the
                                // scanner is not opened.
                                ToastUtils.showToast("需要授予相机使用权限");
                            }
                        });
            } else {
                // Both launch branches use request code 1, so the caller handles the scan result
                // the same way on every API level.
                Intent intent =new Intent(context, ScanActivity.class);
                context.startActivityForResult(intent, 1);
            }
        } else {
            Intent intent =new Intent(context, ScanActivity.class);
            context.startActivityForResult(intent, 1);
        }

    }

    /***
     * 直播历史界面
     */
    public static void startDirectSeedHistoryActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, DirectSeedHistoryActivity.class);
        context.startActivity(intent);
    }

    /***
     * 排行榜
     */
    public static void startRankListActivity(Context context, String id) {
        Intent intent = new Intent(context, RankListActivity.class);
        // Only the id is passed, under "id".
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /***
     * 测试直播界面
     */
    public static void startTestSeedNewActivity(Context context) {
        // No extras are attached.
        Intent intent = new Intent(context, TestSeedNewActivity.class);
        context.startActivity(intent);
    }

    /***
     * 优惠券
     * @param id
     * @param recordType//0可使用     1不可使用
     */
    public static void startCouponListActivity(Activity context,String id,int recordType) {
        Intent intent = new Intent(context, CouponListActivity.class);
        // id is a String and recordType an int. Request code 200 is the same one
        // startDirectSeedDetailsPayActivity uses.
        intent.putExtra("id",id);
        intent.putExtra("recordType",recordType);
        context.startActivityForResult(intent,200);
    }

    /***
     * 开始视频推流
     * @param context
     * @param info
     */
    public static void startLivePusherActivity(Context context,SeedDetailsInfo info) {
        // Runs the same IM login as startDirectSeedingActivity. On the next line, info.getRoomId()
        // is read before joinGroup is called, so info must not be null.
        IMChatManager.getInstances().loginIMChat(UserUtils.getIntances().getUserInfo().getIdentifier(), UserUtils.getIntances().getUserInfo().getUserSig());
        IMChatManager.getInstances().getImGroupChat().joinGroup(info.getRoomId(), new OnIMChatListener() {
            @Override
            public void imChat(IMChatInfo chatInfo) {
                // Only a successful join starts LivePusherActivity, which gets the whole
                // SeedDetailsInfo under "info" rather than separate fields. On failure the toast
                // shows chatInfo.getData().
                if (chatInfo.isFlag()) {
                    Intent intent = new Intent(context, LivePusherActivity.class);
                    intent.putExtra("info",info);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast("初始化准备失败，请联系管理员：" + chatInfo.getData());
                }
            }
        });

    }

}
