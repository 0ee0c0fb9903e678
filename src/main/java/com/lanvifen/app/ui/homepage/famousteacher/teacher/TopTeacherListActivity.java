/*
 * Lists teachers page by page, filtered by district, level and a typed name, with drop-down menus
 * for district and level. Both requests report to this activity: type 1 fetches the district and
 * level menu entries, and type 2 fetches a page of teachers. onSuccess and onFailure branch on
 * that type. The three select fields hold the current filter and are copied into the teacher
 * request before every post, so a menu pick or a submitted search updates a field and then starts
 * a refresh.
 */
package com.lanvifen.app.ui.homepage.famousteacher.teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.famousteacher.TeacherListInfo;
import com.lanvifen.app.api.http.request.famousteacher.DistrictListRequest;
import com.lanvifen.app.api.http.request.famousteacher.TeacherListRequest;
import com.lanvifen.app.ui.accompany.popup.PopupListWidget;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeMoreTableActivity;
import com.lorvatia.library.popup.BasePopup;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedTextDrawView;

import java.util.List;

/**
 * 老师列表
 */

public class TopTeacherListActivity extends BaseSwipeMoreTableActivity<TeacherListInfo>
        implements OnResponseListener, View.OnKeyListener {

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;

    @BindView(R.id.mixed_distance)
    MixedTextDrawView mixedDistance;

    @BindView(R.id.mixed_level)
    MixedTextDrawView mixedLevel;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * selectLevel and selectName start null and are passed to the request as they are until a menu
     * pick or a search sets them; selectDistrict starts from the intent extra.
     */
    private String selectDistrict; // 判断请求标记
    private String selectLevel; // 判断请求标记
    private String selectName;//判断标记

    /**
     * Both lists are filled from one type 1 response: the districts from its data and the levels
     * from its extra data. A null list means the menus have not loaded yet.
     */
    private List<String> distanceMenuList;
    private List<String> levelMenuList;

    private TeacherListRequest teacherListRequest;
    private DistrictListRequest districtListRequest;//老师区域列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_teacher_list);
        selectDistrict = getIntent().getStringExtra("district");//区域名称
        mixedDistance.setOnClickListener(new MixedMenuClickListener());
        mixedLevel.setOnClickListener(new MixedMenuClickListener());
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new TopTeacherAdapter(this, arrayList));
        //  设置搜索按钮
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setSingleLine(true);

        districtListRequest = new DistrictListRequest();
        districtListRequest.setOnResponseListener(this);
        districtListRequest.setRequestType(1);
        teacherListRequest = new TeacherListRequest();
        teacherListRequest.setOnResponseListener(this);
        teacherListRequest.setRequestType(2);
        search.setOnKeyListener(this);
        startRefresh(true);
    }

    @Override
    public void onRefresh() {
        // The menus are fetched only while the district list is still null, so once one fetch
        // succeeds it is not repeated, while a failed fetch leaves it null and the next refresh
        // tries again.
        if (null == distanceMenuList) {
            districtListRequest.executePost();
        }
        teacherListRequest.setDistrict(selectDistrict);
        teacherListRequest.setLevel(selectLevel);
        // A refresh always restarts at page 1 and is marked as not load-more, so onSuccess
        // replaces the list instead of appending to it.
        teacherListRequest.setPage(1);
        teacherListRequest.setItemName(selectName);
        teacherListRequest.setLoadMore(false);
        teacherListRequest.executePost();
    }

    @Override
    public void loadMore() {
        teacherListRequest.setDistrict(selectDistrict);
        teacherListRequest.setLevel(selectLevel);
        teacherListRequest.setItemName(selectName);
        // The page number is raised before posting. For example, from page 2 the request asks for
        // page 3, and onFailure lowers it back to 2 if that post fails.
        teacherListRequest.setPage(teacherListRequest.getPage() + 1);
        teacherListRequest.setLoadMore(true);
        teacherListRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // Only a failed load-more rolls the page back, so the next loadMore asks for the same page
        // again; a failed refresh keeps page 1.
        if (response.getRequestType() == 2 && response.isLoadMore()) {
            teacherListRequest.setPage(teacherListRequest.getPage() - 1);
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        stopRefresh();
        switch (response.getRequestType()) {
            case 1:
                //区域、等级菜单
                distanceMenuList = (List<String>) response.getData();
                levelMenuList = (List<String>) response.getExData();
                break;
            case 2:
                // A refresh clears the list before adding the new page, while a load-more appends,
                // so earlier pages keep their positions.
                if (!response.isLoadMore()) {
                    arrayList.clear();
                }
                arrayList.addAll((List<TeacherListInfo>) response.getData());
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View itemView, int position) {
        super.onItemClick(vh, itemView, position);
        UISkipUtils.startTopTeacherDetailActivity(this, arrayList.get(position).getId());
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private class MixedMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The keyboard is hidden, the tapped menu view is drawn in its open state, and the
            // matching list is handed to the popup.
            KeyboardUtils.hideInputSoft(TopTeacherListActivity.this, v);
            switch (v.getId()) {
                case R.id.mixed_distance:
                    mixedDistance.notifyMixedTextDraw(true);
                    showMixedMenuPopup(v, distanceMenuList);
                    break;
                case R.id.mixed_level:
                    mixedLevel.notifyMixedTextDraw(true);
                    showMixedMenuPopup(v, levelMenuList);
                    break;
            }
        }

    }

    private void showMixedMenuPopup(final View view, List<String> menuList) {
        // With no menu entries, for example before a type 1 request has succeeded, no popup is
        // shown and the view is reset to its closed state.
        if (null == menuList || menuList.size() == 0) {
            ToastUtils.showToast("没有相关数据，请刷新重试！！");
            ((MixedTextDrawView) view).notifyMixedTextDraw(false);
            return;
        }
        PopupListWidget<String> popup = new PopupListWidget<>(this, menuList);
        popup.setOnListItemClickListener(new PopupListWidget.OnListItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                // Picking an entry sets that one filter, clears the name search and refreshes from
                // page 1; the other filter keeps its value.
                switch (view.getId()) {
                    case R.id.mixed_distance:
                        mixedDistance.setText(data);
                        selectDistrict = data;
                        selectName = "";
                        startRefresh(true);
                        break;
                    case R.id.mixed_level:
                        mixedLevel.setText(data);
                        selectLevel = data;
                        selectName = "";
                        startRefresh(true);
                        break;
                }
            }
        });
        popup.setOnDismissPopupListener(new BasePopup.onDismissPopupListener() {
            @Override
            public void dismissPopup() {
                // Dismissal resets whichever menu opened this popup, whether or not an item was
                // picked.
                switch (view.getId()) {
                    case R.id.mixed_distance:
                        mixedDistance.notifyMixedTextDraw(false);
                        break;
                    case R.id.mixed_level:
                        mixedLevel.notifyMixedTextDraw(false);
                        break;
                }
            }
        });
        popup.showPopup(view);
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter is handled, so one press starts one search; other keys return
        // false and reach the EditText as usual.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideInputSoft(this, v);
            String name = search.getText().toString();
            // An empty box only shows a prompt and sends nothing; otherwise both menu filters are
            // set to 全部 and the list is refreshed with the typed name.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请输入搜索内容");
            } else {
                selectName = name;
                //清空其他选择标签
                selectDistrict = "全部";
                selectLevel = "全部";
                startRefresh();
                //刷新
            }
            // True is returned for Enter even when the box is empty, so that key is consumed
            // either way.
            return true;
        } else {
            return false;
        }
    }
}
