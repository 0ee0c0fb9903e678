/*
 * Shows a community's members in a pull-to-refresh list. onCreate reads the community id from the
 * launching intent, wires the adapter to the inherited arrayList and starts a refresh. onRefresh
 * posts a CommunityMembersRequest for that id, and the request reports back through this
 * activity's listener methods. On success, formatData flattens the grouped reply (one owner, a
 * services list and a members list) into a single list of AlterMembersInfo rows. The adapter
 * shares that list, so it is cleared before the rebuild and the adapter is notified afterwards.
 */
package com.lanvifen.app.ui.community.my;

import android.os.Bundle;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.AlterMembersInfo;
import com.lanvifen.app.api.data.community.CommunityMembersInfo;
import com.lanvifen.app.api.http.request.community.CommunityMembersRequest;
import com.lanvifen.app.ui.itemadapter.community.CommunityMembersAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.utils.ToastUtils;

public class ComMembersActivity extends BaseSwipeTableActivity<AlterMembersInfo> implements OnResponseListener {
    private NavigationView navigationView;
    private String id;
    private CommunityMembersRequest request;
    /**
     * Holds the latest successful reply; formatData reads only this field, so it must be assigned
     * before that call.
     */
    private CommunityMembersInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_members);
        // getStringExtra returns null when the extra is absent, and that null is what each refresh
        // sends as the id.
        id = getIntent().getStringExtra("id");
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setTitle("社区成员");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeRecycler(R.id.recycler_view, new CommunityMembersAdapter(this, arrayList));
        request = new CommunityMembersRequest();
        // One request object is reused for every refresh, with this activity as its listener.
        request.setOnResponseListener(this);
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        request.setId(id);
        request.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // The refresh indicator is stopped on both outcomes before anything else.
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        info = (CommunityMembersInfo) response.getData();
        // Clearing first keeps a second refresh from appending duplicate rows; if the reply data
        // is null, formatData adds nothing and the list shows empty.
        arrayList.clear();
        formatData();
        notifyDataSetChanged();
    }

    private void formatData() {
        if (info != null) {
            // 群主
            AlterMembersInfo mainInfo = new AlterMembersInfo();
            mainInfo.setId(info.getMain().getId());
            mainInfo.setInviteCode(info.getMain().getInviteCode());
            mainInfo.setLogoPath(info.getMain().getLogoPath());
            mainInfo.setNickName(info.getMain().getNickName());
            mainInfo.setRealName(info.getMain().getRealName());
            // status tells the adapter the row kind: 1 for the owner, 2 for the first service and
            // 4 for later ones, 3 for the first member and 5 for later ones.
            mainInfo.setStatus(1);
            arrayList.add(mainInfo);
            // 服务队信息
            for (int i = 0; i < info.getServices().size(); i++) {
                CommunityMembersInfo.ServicesBean serviceBean = info.getServices().get(i);
                AlterMembersInfo serviceInfo = new AlterMembersInfo();
                serviceInfo.setId(serviceBean.getId());
                // Service rows carry their tag value in the inviteCode slot and get no createTime.
                serviceInfo.setInviteCode(serviceBean.getTagValue());
                serviceInfo.setLogoPath(serviceBean.getLogoPath());
                serviceInfo.setNickName(serviceBean.getNickName());
                serviceInfo.setRealName(serviceBean.getRealName());
                // Every service row carries the group size, so three services give statuses 2, 4,
                // 4, each with count 3.
                serviceInfo.setCount(info.getServices().size());

                if (i == 0) {
                    serviceInfo.setStatus(2);
                } else {
                    serviceInfo.setStatus(4);
                }
                arrayList.add(serviceInfo);
            }
            // 会员信息
            for (int i = 0; i < info.getMember().size(); i++) {
                CommunityMembersInfo.MemberBean memberBean = info.getMember().get(i);
                AlterMembersInfo memberInfo = new AlterMembersInfo();

                memberInfo.setId(memberBean.getId());
                memberInfo.setInviteCode(memberBean.getInviteCode());
                memberInfo.setLogoPath(memberBean.getLogoPath());
                memberInfo.setNickName(memberBean.getNickName());
                memberInfo.setRealName(memberBean.getRealName());
                memberInfo.setCreateTime(memberBean.getCreateTime());
                // Members follow the same scheme, with the total member count stored on every
                // member row.
                memberInfo.setCount(info.getMember().size());
                if (i == 0) {
                    memberInfo.setStatus(3);
                } else {
                    memberInfo.setStatus(5);
                }
                arrayList.add(memberInfo);
            }
        }
    }
}
