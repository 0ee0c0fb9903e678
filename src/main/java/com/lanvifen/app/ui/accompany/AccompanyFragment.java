/*
 * Shows a list of accompany users with pull-to-refresh and load-more, filtered by sex, star level,
 * class tag and search text. Two requests share this fragment as their response listener, and
 * onSuccess and onFailure tell them apart by request type. Type 1, requestMenu, fills the star and
 * class menus; type 2, request, returns list pages that either replace or extend arrayList. Each
 * refresh reruns both requests from page 1, while loadMore only advances the page. Popup choices
 * and broadcast messages write into request and then call startRefresh; the receiver is registered
 * in onActivityCreated and removed in onDestroy.
 */
package com.lanvifen.app.ui.accompany;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomMenuInfo;
import com.lanvifen.app.api.data.accom.AccomUserIteminfo;
import com.lanvifen.app.api.http.request.accom.AccomMenuItemRequest;
import com.lanvifen.app.api.http.request.accom.AccomTeacherListRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.accompany.popup.PopupListWidget;
import com.lanvifen.app.ui.itemadapter.accompany.AcccomListAdapter;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.popup.BasePopup;
import com.lorvatia.library.utils.KeyboardUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedTextDrawView;

import java.util.ArrayList;
import java.util.List;

/**
 * 陪游列表页面
 * 菜单列表，监听事件列表处理
 */

public class AccompanyFragment extends BaseSwipeMoreTableFragment<AccomUserIteminfo> implements View.OnClickListener, OnResponseListener, BroadNotifyUtils.MessageReceiver {


    private View lineView;
    private TextView tvPlace;
    private EditText search;
    /**
     * Holds the current filters and page between calls. The filter setters persist across
     * refreshes, so a chosen filter stays until another choice replaces it.
     */
    private AccomTeacherListRequest request = new AccomTeacherListRequest();
    private MixedTextDrawView mixedSex;
    private MixedTextDrawView mixedStar;
    private MixedTextDrawView mixedClass;
    private AccomMenuItemRequest requestMenu = new AccomMenuItemRequest();
    /**
     * Set only by a successful type-1 response and null before that. showMixedMenuPopup answers a
     * null list with a toast instead of a popup.
     */
    private List<AccomMenuInfo> starMenuList, classMenuList;
    /**
     * Built locally by formatSexMenuList rather than fetched, so the sex popup works before any
     * menu response arrives.
     */
    private List<AccomMenuInfo> sexMenuList;
    /**
     * Last text read from the search box. onSuccess uses it to decide whether an empty result gets
     * the "nothing found" toast.
     */
    private String searchString = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accompany_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with removeReceiver in onDestroy.
        BroadNotifyUtils.addReceiver(this);

        getView().findViewById(R.id.llPage).setOnClickListener(this);
        tvPlace = (TextView) getView().findViewById(R.id.place_tv);
        tvPlace.setOnClickListener(this);
        getView().findViewById(R.id.map_ibtn).setOnClickListener(this);
        lineView = getView().findViewById(R.id.controls);
        search = (EditText) getView().findViewById(R.id.search);
        mixedSex = (MixedTextDrawView) getView().findViewById(R.id.mixed_sex);
        mixedStar = (MixedTextDrawView) getView().findViewById(R.id.mixed_star);
        mixedClass = (MixedTextDrawView) getView().findViewById(R.id.mixed_class);
        // One line with a middle ellipsis stops a long class name from wrapping inside the filter
        // bar.
        mixedClass.getContentView().setLines(1);
        mixedClass.getContentView().setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mixedSex.setOnClickListener(new MixedMenuClickListener());
        mixedStar.setOnClickListener(new MixedMenuClickListener());
        mixedClass.setOnClickListener(new MixedMenuClickListener());

        tvPlace.setText(LoadStore.getInstances().getCity());

        bindRefreshLayout(R.id.refresh_layout);
        // The adapter is handed the same arrayList that onSuccess clears and fills, and
        // notifyDataSetChanged follows each change.
        bindSwipeMoreRecycler(R.id.recycler_view, new AcccomListAdapter(getContext(), arrayList));
        formatSexMenuList();

        // The numeric request types set here and below let the shared listener route responses in
        // onSuccess and onFailure.
        requestMenu.setOnResponseListener(this);
        // 菜单请求类型
        requestMenu.setRequestType(1);

        // Every filter starts as an empty string. Picking the sex menu's first entry, whose id is
        // "", returns sex to this same value.
        request.setSex("");
        request.setLevel("");
        request.setTagValue("");
        request.setItemName("");
        request.setLoadMore(false);
        request.setOnResponseListener(this);
        // 列表请求类型
        request.setRequestType(2);
        setViewLisener();

        startRefresh();
    }

    @Override
    public void onRefresh() {
        // The box is read again on each refresh, so text typed without pressing search still
        // applies on pull-to-refresh.
        searchString = getViewStr(search);
        // Menus are fetched again on every refresh, so both menu lists are replaced with each
        // type-1 success.
        requestMenu.execute();
        request.setLoadMore(false);
        // With page 1 and loadMore false, onSuccess clears arrayList before adding the new rows.
        request.setPage(1);
        request.setItemName(searchString);
        request.executePost();
    }

    @Override
    public void loadMore() {
        searchString = getViewStr(search);
        request.setLoadMore(true);
        // Example: with page 3 shown, page 4 is requested; if that fails, onFailure steps the page
        // back to 3.
        request.setPage(request.getPage() + 1);
        request.setItemName(searchString);
        request.executePost();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_ibtn:
                // This cast needs the inherited arrayList to be an ArrayList instance at runtime.
                UISkipUtils.startAccomMapModelActivity(getActivity(), (ArrayList<AccomUserIteminfo>) arrayList);
                break;

            case R.id.place_tv:
                UISkipUtils.startSelectCityActivity(getActivity());
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View view, int pos) {
        super.onItemClick(vh, view, pos);
        // pos indexes arrayList directly, so the adapter rows must keep the list's order.
        UISkipUtils.startAccomDetailsActivity(getActivity(), arrayList.get(pos));
    }

    @Override
    public void onStart(BaseResponse baseResponse) {
    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        // The refresh indicator stops on any failure, including a failed menu request.
        stopRefresh();
        // A failed load-more keeps the last shown page, so the next attempt asks for the same page.
        if (baseResponse.getRequestType() == 2 && baseResponse.isLoadMore() && request.getPage() > 1) {
            request.setPage(request.getPage() - 1);
        }
        ToastUtils.showToast(baseResponse.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        switch (baseResponse.getRequestType()) {
            case 1:
                // A type-1 response carries two lists: data holds the star menu and exData holds
                // the class menu.
                starMenuList = (List<AccomMenuInfo>) baseResponse.getData();
                classMenuList = (List<AccomMenuInfo>) baseResponse.getExData();
                break;
            case 2:
                // Only a list response stops the refresh indicator here; a menu success does not.
                stopRefresh();
                // A refresh replaces all rows, while a load-more appends its page after the rows
                // already shown.
                if (!baseResponse.isLoadMore()) {
                    arrayList.clear();
                }
                arrayList.addAll((List<AccomUserIteminfo>) baseResponse.getData());
                notifyDataSetChanged();
                // The empty-result toast needs non-empty search text. Example: a search for "abc"
                // that returns no rows on refresh clears arrayList to size 0 and shows the toast.
                // A load-more after earlier rows keeps the size above 0, so no toast appears.
                if (!TextUtils.isEmpty(searchString)) {

                    if (arrayList.size() == 0) {
                        ToastUtils.showToast("没有找到相关内容，请重新输入");
                    }
                }
                break;
        }
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        switch (receiverType) {
            // Type 9 reloads with the current filters and search text.
            case 9:
                startRefresh();
                break;

            case NotifyContaces.NOTIFY_CITY:
                // A missing or empty city keeps the shown place, but the search text is still
                // applied and the list reloads.
                if ((bundle.getString("city") != null) && (!bundle.getString("city").equals(""))) {
                    tvPlace.setText(bundle.getString("city"));
                }
                search.setText(bundle.getString("search"));
                startRefresh();
                break;
        }
    }

    /**
     * One listener class serves all three filter views. It marks the tapped view active and opens
     * its menu; the popup's dismiss listener clears that mark.
     */
    private class MixedMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mixed_class:
                    mixedClass.notifyMixedTextDraw(true);
                    showMixedMenuPopup(v.getId(), classMenuList);
                    break;

                case R.id.mixed_sex:
                    mixedSex.notifyMixedTextDraw(true);
                    showMixedMenuPopup(v.getId(), sexMenuList);
                    break;

                case R.id.mixed_star:
                    mixedStar.notifyMixedTextDraw(true);
                    showMixedMenuPopup(v.getId(), starMenuList);
                    break;
            }
        }
    }

    /**
     * 输入框监听 搜索、下一步或回车时触发
     */
    protected void setViewLisener() {
        // Search, Next, or an Enter key event each start a search; the null check covers IME
        // actions that arrive without an event. Returning true consumes the action, and false lets
        // other actions pass through.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // The text is stored right away so the empty-result check in onSuccess sees
                    // the new search.
                    searchString = getViewStr(v);
                    request.setItemName(searchString);
                    startRefresh();

                    // 隐藏键盘
                    KeyboardUtils.hideInputSoft(getContext(), v);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * @param mixedId  控件ID
     * @param arrayList 数据集合
     */
    private void showMixedMenuPopup(final int mixedId, final List<AccomMenuInfo> arrayList) {
        // A null or empty list, such as the star menu before its first type-1 success, shows a
        // toast and clears the view's active state instead of opening a popup.
        if ((arrayList != null) && (arrayList.size() != 0)) {
            PopupListWidget<AccomMenuInfo> popup = new PopupListWidget<>(getActivity(), arrayList);
            popup.setOnListItemClickListener(new PopupListWidget.OnListItemClickListener() {
                // 取出集合里存储的字符串
                @Override
                public void onItemClick(int position, String data) {
                    switch (mixedId) {

                        case R.id.mixed_sex:
                            mixedSex.setText(data);
                            // The chosen item's id goes into the filter, while the shown text only
                            // updates the label.
                            request.setSex(arrayList.get(position).getId());
                            startRefresh();
                            break;
                        case R.id.mixed_star:
                            mixedStar.setText(data);
                            request.setLevel(arrayList.get(position).getId());
                            startRefresh();
                            break;

                        case R.id.mixed_class:
                            mixedClass.setText(data);
                            request.setTagValue(arrayList.get(position).getId());
                            startRefresh();
                            break;

                    }
                }
            });
            // Dismissal reverses the notifyMixedTextDraw(true) from the click, whether or not an
            // item was picked.
            popup.setOnDismissPopupListener(new BasePopup.onDismissPopupListener() {
                @Override
                public void dismissPopup() {
                    switch (mixedId) {
                        case R.id.mixed_sex:
                            mixedSex.notifyMixedTextDraw(false);
                            break;
                        case R.id.mixed_star:
                            mixedStar.notifyMixedTextDraw(false);
                            break;

                        case R.id.mixed_class:
                            mixedClass.notifyMixedTextDraw(false);
                            break;
                    }
                }
            });
            // The popup is anchored to lineView, the controls bar.
            popup.showPopup(lineView);
        } else {
            // No popup opens in this branch, so the view's active state is cleared right after the
            // toast.
            ToastUtils.showToast("没有相关数据，请刷新重试！！");
            ((MixedTextDrawView) getView().findViewById(mixedId)).notifyMixedTextDraw(false);
        }
    }

    // sex index
    private void formatSexMenuList() {
        // The null check builds the list only once, so repeated calls add no duplicate entries.
        // The ids "", "1" and "2" are what the popup passes to request.setSex.
        if (null == sexMenuList) {
            sexMenuList = new ArrayList<>();
            sexMenuList.add(new AccomMenuInfo("", "不限"));
            sexMenuList.add(new AccomMenuInfo("1", "男"));
            sexMenuList.add(new AccomMenuInfo("2", "女"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal, broadcasts would keep reaching this fragment after it is
        // destroyed.
        BroadNotifyUtils.removeReceiver(this);
    }
}
