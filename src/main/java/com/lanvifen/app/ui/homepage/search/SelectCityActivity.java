/*
 * Builds a list of all city names, without duplicates, from the province rows held by
 * PlaceStoreUtils, then shows a filtered copy of it in a ListView. allCities is filled once in
 * onCreate. showCities is the very list the adapter holds, so every search edit rebuilds it in
 * place and notifies the adapter. Picking a listed city or the located city goes through
 * selectCity, which stores the choice, broadcasts it under NOTIFY_CITY and finishes the screen.
 */
package com.lanvifen.app.ui.homepage.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.dao.PlaceStoreUtils;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.homepage.adapter.CityFilterListAdapter;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.widget.pwplace.data.CityInfo;
import com.lanvifen.app.widget.pwplace.data.ProvinceInfo;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 选择城市 (opened from the home, course and accompany tabs). Lists the cities of the place table
 * that StartActivity fills from /user/getAddressList.do, filtered by the search box. A pick is
 * stored as LoadStore's selected city and sent as broadcast 18 with "city"; then the screen closes.
 */
public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.location_city_tv)
    TextView locationCityTv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.city_lv)
    ListView cityLv;

    /**
     * allCities is not changed after onCreate and is the source for every filter pass.
     */
    private List<String> allCities = new ArrayList<>();
    /**
     * This instance is handed to the adapter, so it is only cleared and refilled and never
     * reassigned; a new list would not reach the adapter.
     */
    private List<String> showCities = new ArrayList<>();
    private CityFilterListAdapter adapter;
    /**
     * Null or empty while no location has been found; the header then shows 未定位 and tapping it
     * does nothing.
     */
    private String locationCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        navigationView.setTitle("选择城市");

        locationCity = LoadStore.getInstances().getLocationCity();
        // Example: an empty location city gives "定位城市：未定位".
        locationCityTv.setText("定位城市：" + (TextUtils.isEmpty(locationCity) ? "未定位" : locationCity));

        // Each province row holds its cities as JSON text, as PopupPlaceSelectedView reads them.
        GsonUtils<CityInfo> gsonUtils = new GsonUtils<>();
        for (ProvinceInfo province : PlaceStoreUtils.getInstance().getSelectData()) {
            try {
                // new JSONArray throws JSONException on malformed content; the catch is per
                // province, so one bad row skips only that province's cities.
                for (CityInfo city : gsonUtils.analysisList(new JSONArray(province.getContent()), CityInfo.class)) {
                    // Null entries and empty names are skipped, and the contains check keeps only
                    // the first occurrence of a name that appears under two provinces, in reading
                    // order.
                    if (city != null && !TextUtils.isEmpty(city.getName()) && !allCities.contains(city.getName()))
                        allCities.add(city.getName());
                }
            } catch (JSONException e) {
                logger.w(e);
            }
        }
        // Before any search, every city is shown.
        showCities.addAll(allCities);
        adapter = new CityFilterListAdapter(this);
        adapter.setList(showCities);
        cityLv.setAdapter(adapter);
        cityLv.setOnItemClickListener(this);
        searchEt.addTextChangedListener(this);
    }

    @OnClick(R.id.location_city_tv)
    public void onClick(View v) {
        // A tap on the location label is ignored when no location city is known.
        if (!TextUtils.isEmpty(locationCity))
            selectCity(locationCity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes showCities, the filtered list the adapter shows, not allCities.
        selectCity(showCities.get(position));
    }

    private void selectCity(String city) {
        // The city is stored before the broadcast goes out, so a receiver that reads LoadStore
        // instead of the bundle already finds it.
        LoadStore.getInstances().setSelectCity(city);
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        BroadNotifyUtils.sendReceiver(NotifyContaces.NOTIFY_CITY, bundle);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The key is trimmed, so a box of only spaces gives "", which every name contains, and the
        // full list comes back.
        String key = s.toString().trim();
        showCities.clear();
        for (String city : allCities) {
            // The match is a plain substring test in allCities order.
            if (city.contains(key))
                showCities.add(city);
        }
        // The adapter shares showCities, so this notification alone redraws the list.
        adapter.notifyDataSetChanged();
    }
}
