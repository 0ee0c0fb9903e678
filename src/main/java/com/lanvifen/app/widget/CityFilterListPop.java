/*
 * Popup listing city names: setData hands one list to both this class and the adapter, and a row
 * tap dismisses the popup and then reports the tapped name to the OnSelectListener, while tapping
 * the white_v area only dismisses.
 */
package com.lanvifen.app.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.homepage.adapter.CityFilterListAdapter;
import com.lorvatia.library.popup.BasePopup;

import java.util.ArrayList;
import java.util.List;

public class CityFilterListPop extends BasePopup implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * onItemClick indexes this by row position, so it must hold the same list the adapter
     * displays; setData keeps the two in step.
     */
    private List<String> filterList = new ArrayList<>();
    private CityFilterListAdapter adapter;
    private OnSelectListener onSelectListener;

    public CityFilterListPop(Activity context, CityFilterListAdapter adapter) {
        super(context);
        this.adapter = adapter;
        // Relies on setContextView having already assigned cityFilterLv while the superclass
        // constructor ran.
        cityFilterLv.setAdapter(adapter);
    }

    public void setData(List<String> list) {
        filterList = list;
        adapter.setList(filterList);
    }

    /**
     * Declared without an initializer, so a value assigned from setContextView during the
     * superclass constructor is not reset when this class's field initializers run.
     */
    private ListView cityFilterLv;
    private View whiteView;
    @Override
    public View setContextView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.view_pop_city_filter, null);
        cityFilterLv = (ListView) view.findViewById(R.id.city_filter_lv);
        whiteView = view.findViewById(R.id.white_v);
        whiteView.setOnClickListener(this);
        cityFilterLv.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismissPopup();
        String cityName = filterList.get(position);
        if (onSelectListener != null) {
            onSelectListener.onSelect(cityName);
        }
    }

    @Override
    public void onClick(View v) {
        dismissPopup();
    }

    public interface OnSelectListener {
        void onSelect(String cityName);
    }
}
