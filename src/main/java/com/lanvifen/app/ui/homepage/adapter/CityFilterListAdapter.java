/*
 * Adapts a list of city name strings to a ListView, giving one inflated text row per name and
 * reusing recycled rows.
 */
package com.lanvifen.app.ui.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvifen.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * City names for a ListView (SelectCityActivity, CityFilterListPop): one text row per name.
 * setList keeps the given list itself, so a row position indexes the caller's list.
 */
public class CityFilterListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, so the ListView shows no rows before setList is called.
     */
    private List<String> list = new ArrayList<>();

    public CityFilterListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
        // Because the list is shared, a caller that later edits it must call notifyDataSetChanged
        // itself, as SelectCityActivity does after filtering.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is not asked for any position.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text is overwritten below on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_filter_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.city_name_tv)).setText(getItem(position));
        return convertView;
    }
}
