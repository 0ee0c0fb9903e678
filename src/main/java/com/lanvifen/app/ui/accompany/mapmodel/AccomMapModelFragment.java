/*
 * Shows a paged, filterable list of accompany users, with three filter buttons (sex, star level,
 * class) above it. Two requests share this fragment as their response listener, and their
 * responses are told apart by request type: type 1 fetches the star and class menus, and type 2
 * fetches the user list. The sex menu is built locally, while the other two menus stay null until
 * the first type 1 response arrives. Picking a filter entry writes its id into the list request
 * and refreshes, so filters stay in effect across refreshes and page loads.
 */
package com.lanvifen.app.ui.accompany.mapmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.accom.AccomMenuInfo;
import com.lanvifen.app.api.data.accom.AccomUserIteminfo;
import com.lanvifen.app.api.http.request.accom.AccomMenuItemRequest;
import com.lanvifen.app.api.http.request.accom.AccomTeacherListRequest;
import com.lanvifen.app.ui.accompany.popup.PopupListWidget;
import com.lanvifen.app.ui.itemadapter.accompany.AcccomListAdapter;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeMoreTableFragment;
import com.lorvatia.library.popup.BasePopup;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedTextDrawView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图模式
 */

public class AccomMapModelFragment extends BaseSwipeMoreTableFragment<AccomUserIteminfo>
        implements View.OnClickListener, OnResponseListener {

    /**
     * List request, request type 2; it keeps the current page, the load-more flag and the sex,
     * level and tag filters between calls.
     */
    private AccomTeacherListRequest request = new AccomTeacherListRequest();
    /**
     * Menu request, request type 1; its successful response fills starMenuList and classMenuList.
     */
    private AccomMenuItemRequest requestMenu = new AccomMenuItemRequest();
    private MixedTextDrawView mixedSex;
    private MixedTextDrawView mixedStar;
    private MixedTextDrawView mixedClass;
    /**
     * Anchor view that every filter popup is shown against.
     */
    private View lineView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accom_map_model_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        lineView = getView().findViewById(R.id.controls);
        mixedSex = (MixedTextDrawView) getView().findViewById(R.id.mixed_sex);
        mixedStar = (MixedTextDrawView) getView().findViewById(R.id.mixed_star);
        mixedClass = (MixedTextDrawView) getView().findViewById(R.id.mixed_class);
        // Each button gets its own listener instance; the listener switches on the clicked view's
        // id to choose the menu.
        mixedSex.setOnClickListener(new MixedMenuClickListener());
        mixedStar.setOnClickListener(new MixedMenuClickListener());
        mixedClass.setOnClickListener(new MixedMenuClickListener());

        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new AcccomListAdapter(getContext(), arrayList));

        // The sex options are local, so they exist before any network response; the star and class
        // options do not.
        formatSexMenuList();

        // Both requests need their listener and type set before startRefresh, so that onSuccess
        // and onFailure can route the responses.
        requestMenu.setOnResponseListener(this);
        requestMenu.setRequestType(1);

        // Empty strings mean no filter; the id of the local "不限" sex entry is also "", so choosing
        // it later restores the unfiltered query.
        request.setSex("");
        request.setLevel("");
        request.setTagValue("");
        request.setItemName("");
        request.setLoadMore(false);
        request.setOnResponseListener(this);
        request.setRequestType(2);

        startRefresh();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // The menus are fetched again on every refresh, alongside page 1 of the list.
        requestMenu.execute();

        request.setLoadMore(false);
        request.setPage(1);
        request.executePost();
    }

    @Override
    public void loadMore() {
        // The page is advanced before sending, and onFailure steps it back; for example, a failed
        // move from page 2 to 3 returns the page to 2, so the next loadMore asks for 3 again.
        request.setLoadMore(true);
        request.setPage(request.getPage() + 1);
        request.executePost();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
        super.onItemClick(vh, v, position);

        // position indexes arrayList, the same list the adapter was bound with, so the clicked row
        // and the item passed on match.
        UISkipUtils.startAccomDetailsActivity(getActivity(), arrayList.get(position));
    }

    /**
     * sexMenuList is filled by formatSexMenuList; the star and class lists come from the type 1
     * response and are null until then.
     */
    private List<AccomMenuInfo> sexMenuList, starMenuList, classMenuList;
    private class MixedMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.mixed_sex:
                    // The button's drawn state is switched on before the popup opens;
                    // showMixedMenuPopup or the popup's dismiss listener switches it off again.
                    mixedSex.notifyMixedTextDraw(true);
                    showMixedMenuPopup(v.getId(), sexMenuList);
                    break;
                case R.id.mixed_star:
                    mixedStar.notifyMixedTextDraw(true);
                    showMixedMenuPopup(v.getId(), starMenuList);
                    break;
                case R.id.mixed_class:
                    mixedClass.notifyMixedTextDraw(true);
                    showMixedMenuPopup(v.getId(), classMenuList);
                    break;
            }
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        stopRefresh();
        // Only a failed list load-more undoes the page increment; a failed refresh keeps page 1,
        // and a failed menu request changes no page.
        if(response.getRequestType() == 2 && response.isLoadMore()) request.setPage(request.getPage() - 1);
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch(response.getRequestType()) {
            case 1:
                // Star options arrive as the response data and class options as its extra data.
                starMenuList = (List<AccomMenuInfo>) response.getData();
                classMenuList = (List<AccomMenuInfo>) response.getExData();
                break;
            case 2:
                stopRefresh();
                // A refresh replaces the rows, while a load-more appends to them.
                if(!response.isLoadMore())arrayList.clear();
                arrayList.addAll((List<AccomUserIteminfo>) response.getData());
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * The parameter arrayList is the menu to show and shadows the fragment's row list of the same
     * name.
     */
    private void showMixedMenuPopup(final int mixedId, final List<AccomMenuInfo> arrayList) {

        // For star and class this happens until a menu response succeeds; the button state is
        // reset here because no popup exists to reset it on dismiss.
        if(arrayList == null || arrayList.size() == 0) {
            Toast.makeText(getContext(), "没有相关数据，请刷新重试！！", Toast.LENGTH_SHORT).show();
            ((MixedTextDrawView) getView().findViewById(mixedId)).notifyMixedTextDraw(false);
            return;
        }

        PopupListWidget<AccomMenuInfo> popup = new PopupListWidget<>(getActivity(), arrayList);
        popup.setOnListItemClickListener(new PopupListWidget.OnListItemClickListener() {
            @Override
            public void onItemClick(int position, String value) {
                // mixedId picks which filter receives the chosen entry's id, and the shown text
                // goes onto the button; for example, picking "男" from the sex menu sets sex to "1"
                // and refreshes.
                switch(mixedId) {
                    case R.id.mixed_sex:
                        mixedSex.setText(value);
                        request.setSex(arrayList.get(position).getId());
                        startRefresh();
                        break;
                    case R.id.mixed_star:
                        mixedStar.setText(value);
                        request.setLevel(arrayList.get(position).getId());
                        startRefresh();
                        break;
                    case R.id.mixed_class:
                        mixedClass.setText(value);
                        request.setTagValue(arrayList.get(position).getId());
                        startRefresh();
                        break;
                }
            }
        });
        popup.setOnDismissPopupListener(new BasePopup.onDismissPopupListener() {
            @Override
            public void dismissPopup() {
                // Undoes the state set in MixedMenuClickListener when the popup reports its
                // dismissal.
                switch(mixedId) {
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
        popup.showPopup(lineView);
    }

    private void formatSexMenuList() {
        // The null check builds the list once, so a later call does not replace it.
        if(sexMenuList == null) {
            sexMenuList = new ArrayList<>();
            sexMenuList.add(new AccomMenuInfo("", "不限"));
            sexMenuList.add(new AccomMenuInfo("1", "男"));
            sexMenuList.add(new AccomMenuInfo("2", "女"));
        }
    }
}
