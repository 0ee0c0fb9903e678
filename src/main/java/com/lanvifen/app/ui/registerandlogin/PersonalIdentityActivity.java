/*
 * Shows a pull-to-refresh list of identity tags of one kind. The user can check any number of tags
 * and return their ids as one comma-separated string. The "type" extra picks the mode, which
 * defaults to personal. The mode sets the title, and the title text is also sent as the tag type
 * on every refresh. The "selectData" extra re-checks earlier choices after each load. The done
 * button sends the ids back with result code 2 or 3, depending on the mode.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.famousteacher.AreaTagInfo;
import com.lanvifen.app.api.http.request.famousteacher.TagListRequest;
import com.lanvifen.app.ui.registerandlogin.adapter.PersonalIdenListAdapter;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.utils.ToastUtils;

import java.util.List;

/**
 * 角色身份
 */

public class PersonalIdentityActivity extends BaseSwipeTableActivity<AreaTagInfo> implements OnResponseListener
{
    /**
     * Mode values read from the "type" extra. They choose the title and tag type, and the result
     * code returned to the caller.
     */
    public static final int IDNTITY_PERSONAL = 1;
    public static final int IDNTITY_DN = 2;

    private TagListRequest request;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private int modeType;
    /**
     * Comma-separated ids chosen earlier; null or empty means nothing is pre-checked.
     */
    private String selectData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_identity);

        modeType = getIntent().getIntExtra("type", IDNTITY_PERSONAL);
        selectData = getIntent().getStringExtra("selectData");
        navigationView.setTitle(getTitleStr());

        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeRecycler(R.id.recycler_view, new PersonalIdenListAdapter(this, arrayList));
        request = new TagListRequest();
        request.setOnResponseListener(this);

        navigationView.setTxtBtn("完成", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each checked id is followed by a comma, and the last one is cut off below. For
                // example, checked ids 4 and 9 build "4,9," and return "4,9".
                StringBuffer sb = new StringBuffer();
                for (AreaTagInfo info : arrayList)
                {
                    if (info.isChecked())
                    {
                        sb.append(info.getId()).append(",");
                    }
                }

                Intent intent = new Intent();
                String select = sb.toString();
                // An empty buffer means nothing is checked, so the screen stays open and sets no
                // result.
                if (TextUtils.isEmpty(select))
                {
                    ToastUtils.showToast("请选择身份");
                }
                else
                {
                    intent.putExtra("result", sb.toString().substring(0, sb.toString().length() - 1));
                    // result codes: 2 for personal identity, 3 for dn identity
                    switch (modeType)
                    {
                        case IDNTITY_PERSONAL:
                            setResult(2, intent);
                            break;

                        case IDNTITY_DN:
                            setResult(3, intent);
                            break;
                    }
                    finish();
                }
            }
        });

        startRefresh();
    }

    /**
     * Falls back to a placeholder title for an unknown mode. The same string is used as the
     * request's tag type.
     */
    private String getTitleStr()
    {
        String title = "标题";
        switch (modeType)
        {
            case IDNTITY_PERSONAL:
                title = "个人身份";
                break;
            case IDNTITY_DN:
                title = "动能身份";
                break;
        }
        return title;
    }

    @Override
    public void onRefresh()
    {
        // The tag type sent is the displayed title text, so changing a title also changes which
        // tags are requested.
        request.setTagType(getTitleStr());
        request.executePost();
    }

    /**
     * Toggles the tapped tag, writes it back at the same position and redraws the list.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position)
    {
        super.onItemClick(vh, v, position);
        AreaTagInfo info = arrayList.get(position);
        info.setChecked(!info.isChecked());
        arrayList.set(position, info);
        notifyDataSetChanged();
    }

    @Override
    public void onStart(BaseResponse response)
    {
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        stopRefresh();
        // Each load replaces the whole list. Checks made before a refresh are lost; only ids in
        // selectData are checked again.
        arrayList.clear();
        arrayList.addAll((List<AreaTagInfo>) response.getData());
        if (!TextUtils.isEmpty(selectData))
        {
            int count = arrayList.size();
            // Compares every tag with every selected id. For example, selectData "2,5" checks the
            // tags whose ids are 2 and 5 and leaves the rest unchanged.
            String selects[] = selectData.split(",");
            for (int i = 0; i < count; i++)
            {
                AreaTagInfo info = arrayList.get(i);
                for (String id : selects)
                {
                    if (id.equals(info.getId()))
                    {
                        info.setChecked(true);
                        arrayList.set(i, info);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
