/*
 * Hosts five tab fragments, positions 0 to 4, in one container and switches between them by hiding
 * every created fragment and showing the selected one in a single transaction. A tab choice can
 * come from the bottom table's callback, from the home page fragment, or from the "position" extra
 * of a new intent. Each of these paths goes through setCurrentFragment, except that position 4
 * opens the login screen when the user is not logged in. The activity also receives broadcasts for
 * forced logout and finished downloads, logs into IM chat on create, sets a push alias on every
 * resume, and exits on a second back press within 2 seconds.
 */
package com.lanvifen.app.ui.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lanvifen.app.DNEApplication;
import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.JpushVerifyRequest;
import com.lanvifen.app.api.imsdk.IMChatManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.services.UpdateVersionAPI;
import com.lanvifen.app.ui.accompany.AccompanyFragment;
import com.lanvifen.app.ui.community.CommunityFragment;
import com.lanvifen.app.ui.course.CourseFragment;
import com.lanvifen.app.ui.homepage.HomePageFragment;
import com.lanvifen.app.ui.personalcenter.PersonalCenterFragment;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.manager.AppSkipManager;
import com.lorvatia.library.utils.AppUtils;
import com.lorvatia.library.utils.Logger;
import com.lorvatia.library.utils.ToastUtils;
import com.umengs.library.analytics.UmStateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * MainActivity
 */
@SuppressWarnings("unused")
public class MainActivity extends BaseActivity implements MainFragmentTable.OnTableItemClickListener,
        BroadNotifyUtils.MessageReceiver {
    private Logger logger = new Logger(getClass().getSimpleName());

    private FragmentManager fragmentManager;
    /**
     * Maps each tab position to the fragment created for it. getFragmentManager adds entries
     * lazily and nothing removes them, so each tab's fragment is created at most once per activity
     * instance.
     */
    private HashMap<Integer, Fragment> fragmentMap;

    // Table
    private MainFragmentTable mainFragmentTable;
    // 社群
    private CommunityFragment commFragment;
    // 个人中心
    private PersonalCenterFragment pcFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Registering here and unregistering in onDestroy keeps onMessage active for the
        // activity's whole lifetime.
        BroadNotifyUtils.addReceiver(this);

        // This must run before any tab switch, because fragmentManager and fragmentMap stay null
        // until it runs.
        initMainFragment();
        requestJpushVerify();
        // This runs on every create, whether or not LoadStore reports a login.
        IMChatManager.getInstances().loginIMChat(UserUtils.getIntances().getUserInfo().getIdentifier(), UserUtils.getIntances().getUserInfo().getUserSig());
    }

    /**
     * 初始化主页面fragment
     */
    private void initMainFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentMap = new HashMap<Integer, Fragment>();

        mainFragmentTable = (MainFragmentTable) findViewById(R.id.main_fragment_table);
        mainFragmentTable.setOnTableItemClickListener(this);

        // After recreation, the FragmentManager restores fragments tagged "0" to "4", but the new
        // fragmentMap is empty. Removing them stops old copies from staying in the container
        // beneath the fresh ones that getFragmentManager adds with the same tags.
        FragmentTransaction restoredTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i <= 4; i++) {
            Fragment restored = fragmentManager.findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                restoredTransaction.remove(restored);
            }
        }
        restoredTransaction.commitAllowingStateLoss();

        // Opens on the home tab.
        setCurrentFragment(0);
    }

    /**
     * 切换主fragment
     *
     * @param value
     */
    private void setCurrentFragment(int value) {
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();

        // This must come before the hide loop so that a newly created fragment is already in
        // fragmentMap. It is then added, hidden and shown within the same transaction.
        getFragmentManager(value, mTransaction);
        // 隐藏所有fragment，只显示当前点击fragment
        for (Map.Entry<Integer, Fragment> entry : fragmentMap.entrySet()) {
            mTransaction.hide(entry.getValue());
        }
        // Callers pass positions 0 to 4, which are the only keys getFragmentManager creates.
        mTransaction.show(fragmentMap.get(value));
        // Allowing state loss lets the switch go through even after state has been saved, for
        // example when onNewIntent arrives while the activity is stopped.
        mTransaction.commitAllowingStateLoss();

        // After the commit, the community and personal center tabs each get their own hook, called
        // on the reference stored when that fragment was created.
        switch (value) {
            case 2: // 社群
                if (commFragment != null)
                    commFragment.formatCommRed();
                break;
            case 4: // 个人中心
                if (pcFragment != null)
                    pcFragment.scrollTo();
                break;
            default:
                break;
        }
    }

    /**
     * 新建或添加Fragment
     *
     * @param value
     */
    private void getFragmentManager(int value, FragmentTransaction mTransaction) {
        // A key that is already present means the fragment was added to the container earlier, so
        // it is reused rather than added again.
        if (!fragmentMap.containsKey(value)) {
            switch (value) {
                case 0:
                    HomePageFragment homePageFragment = new HomePageFragment();
                    // The home page reports to this activity, so a click inside it switches tabs
                    // through tableItemClick in the same way as the bottom bar.
                    homePageFragment.setOnTableItemClickListener(this);
                    fragmentMap.put(value, homePageFragment);
                    break;
                case 1:
                    fragmentMap.put(value, new CourseFragment());
                    break;
                case 2:
                    commFragment = new CommunityFragment();
                    fragmentMap.put(value, commFragment);
                    break;
                case 3:
                    fragmentMap.put(value, new AccompanyFragment());
                    break;
                case 4:
                    pcFragment = new PersonalCenterFragment();
                    fragmentMap.put(value, pcFragment);
                    break;
                default:
                    break;
            }
            // The tag is the position as a string, which matches the tags that initMainFragment
            // looks up.
            mTransaction.add(R.id.fragment_manager_layout, fragmentMap.get(value), String.valueOf(value));
        }
    }

    /**
     * 主界面选择table item click
     *
     * @param view
     * @param position
     */
    @Override
    public void tableItemClick(View view, int position) {
        // The personal center tab needs a login. Without one, neither the fragment nor the
        // highlight set by setMixedStatus changes here.
        if (!LoadStore.getInstances().isLogin() && position == 4) {
            UISkipUtils.startLoginActivity(this);
        } else {
            setCurrentFragment(position);
            // This keeps the bar's highlight in step when the switch came from outside the bar.
            // For position 1 it also broadcasts the course default model.
            mainFragmentTable.setMixedStatus(position);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The value defaults to 0 when the extra is missing, so an intent without it returns to
        // the home tab.
        int position = intent.getIntExtra("position", 0);
        if (!LoadStore.getInstances().isLogin() && position == 4) {
            UISkipUtils.startLoginActivity(this);
        } else {
            setCurrentFragment(position);
            mainFragmentTable.setMixedStatus(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BroadNotifyUtils.removeReceiver(this);
        logger.test_i("onDestroy", " is Finish !!");
    }

    /**
     * Holds the time of the back press that last showed the hint. Starting at 0 means the first
     * press always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long firstBackDelayedTime = 0;
    /**
     * 两次退按程序,退出程序监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses at t=10000 and t=11500 differ by 1500, which is within 2000, so the second
            // press exits. A press at t=12500 would show the toast again and reset the time.
            if (System.currentTimeMillis() - firstBackDelayedTime > 2000) {
                ToastUtils.showToast("再按一次退出程序！！");
                firstBackDelayedTime = System.currentTimeMillis();
            } else {
                // 友盟统计
                UmStateUtils.getInstances().onKillProcess(this);
                AppSkipManager.exitApp();

            }
            // Consuming the back key stops the default handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查是否有版本更新
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The update check runs on every resume, not only on create.
        UpdateVersionAPI.getInstance().checkNewVersion(this, getResString(R.string.app_name));

        // 设置JPush接口
        JPushInterface.resumePush(DNEApplication.getContext());

        StringBuffer sb = new StringBuffer();
        // The alias is "alias" followed by the user id, so id 123 gives "alias123".
        sb.append("alias").append(UserUtils.getIntances().getUserInfo().getId());
        logger.i("aliasId : " + sb.toString());
        // The callback only logs the result code, and nothing retries a failed alias.
        JPushInterface.setAlias(DNEApplication.getContext(), sb.toString(), new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                logger.test_i("Set Jpush Alias : ", code + " ** " + alias);
            }
        });
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        switch (receiverType) {
            // A null bundle is ignored. TextUtils.equals treats two nulls as equal, so the forced
            // logout only starts when the pushed mchId differs from the local one.
            case NotifyContaces.JPUSH_ACCOUNT_LOGOUT: // 序列号与本机不一致时强制下线
                if (bundle != null) {
                    String mchId = bundle.getString("mchId");
                    if (!TextUtils.equals(mchId, AppUtils.getMchId())) {
                        UISkipUtils.startForceLogoutActivity(this, 0, null);
                    }
                }
                break;
            case NotifyContaces.DOWN_NEW_VERSION_FLAG: // 新版本下载完成，提示安装
                // Mode 1 passes the broadcast bundle on, while the logout case uses mode 0 with no
                // bundle.
                UISkipUtils.startForceLogoutActivity(this, 1, bundle);
                break;
        }
    }

    /**
     * 登录成功后校验极光推送序列号，判断是否被踢
     */
    private void requestJpushVerify() {
        // The verification runs once per onCreate, and only for a logged-in user.
        if (LoadStore.getInstances().isLogin()) {
            JpushVerifyRequest request = new JpushVerifyRequest();
            request.setSerialNumber(AppUtils.getMchId());
            request.executePost();
        }
    }

}
