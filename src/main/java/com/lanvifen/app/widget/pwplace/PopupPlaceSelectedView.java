/*
 * Shows a popup with three cascading wheels for province, city and area, filled from place data
 * that is loaded off the main thread at construction. formatProvince fills the province wheel and
 * passes on to formatCity, which parses the province's JSON content into cities and then calls
 * formatArea. The province and city wheel listeners restart that chain from their own level with
 * index 0 below it. Every step writes its choice into selectInfo, which the confirm button hands
 * to the listener. Two flags order this work: addInitDataFlag marks a fill in progress, and
 * selectedDataFlag marks a setSelectedPlace request held back until data has loaded or the current
 * fill has finished.
 */
package com.lanvifen.app.widget.pwplace;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lanvifen.app.R;
import com.lanvifen.app.api.dao.PlaceStoreUtils;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.widget.pwplace.data.AreaInfo;
import com.lanvifen.app.widget.pwplace.data.CityInfo;
import com.lanvifen.app.widget.pwplace.data.ProvinceInfo;
import com.lorvatia.library.popup.BasePopup;
import com.lorvatia.library.utils.Logger;
import com.lorvatia.library.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * class : PopupPlaceSelectedView
 */

public class PopupPlaceSelectedView extends BasePopup {

    private OnPlaceSelectedListener listener;

    /**
     * Province list from ReadPlaceTask; it stays null until the task finishes.
     */
    private List<ProvinceInfo> arrayList;

    /**
     * Province currently shown; the city and area listeners read its city list, which formatCity
     * fills.
     */
    private ProvinceInfo provinceInfo;

    private Logger logger = new Logger(getClass().getSimpleName());

    private WheelView pvProvince;
    private WheelView pvCity;
    private WheelView pvArea;

    /**
     * Indices kept from a deferred setSelectedPlace call and replayed once data or the running
     * fill is ready.
     */
    private int  provinceSelect = 0;
    private int  citySelect = 0;
    private int  areaSelect = 0;

    /**
     * True from the start of formatProvince until the chain ends or returns early.
     */
    private boolean addInitDataFlag = false;

    /**
     * True while a setSelectedPlace request waits to be applied; every early return in the chain
     * clears it, which drops that request.
     */
    private boolean selectedDataFlag = false;

    private PlaceSelectedInfo selectInfo = new PlaceSelectedInfo();

    public PopupPlaceSelectedView(Activity context) {
        super(context);

        pvProvince = (WheelView) getView().findViewById(R.id.province_pv);
        pvCity = (WheelView) getView().findViewById(R.id.city_pv);
        pvArea = (WheelView) getView().findViewById(R.id.area_pv);

        pvProvince.setTextSize(14, 16);
        pvCity.setTextSize(14, 16);
        pvArea.setTextSize(14, 16);

        setClosePopupListener(getView().findViewById(R.id.cancel_btn));
        setClosePopupListener(getView().findViewById(R.id.cancel_tv));

        getView().findViewById(R.id.enter_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over selectInfo itself, so later wheel moves keep changing the object the
                // listener received.
                if(listener != null) listener.placeSelected(selectInfo);
                dismissPopup();
            }
        });

        pvProvince.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                // The format methods give each wheel an offset of 2, so selectedIndex 2 maps to
                // list entry 0.
                int selectNum = selectedIndex - 2;              //减去滚轮的 offset
                provinceInfo = arrayList.get(selectNum);
                selectInfo.setProvince(provinceInfo.getName());
                selectInfo.setSelectProvince(selectNum);

                // Changing province resets city and area to their first entries.
                formatCity(provinceInfo,0,0);
            }
        });

        pvCity.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);

                int selectNum = selectedIndex - 2;
                // Skips a selection that lies beyond the parsed city list, or that comes before
                // formatCity has produced a list.
                if(provinceInfo.getCityList() == null ||
                        provinceInfo.getCityList().size() <= selectNum)
                    return;

                selectInfo.setSelectCity(selectNum);
                selectInfo.setCity(provinceInfo.getCityList().get(selectNum).getName());

                formatArea(provinceInfo.getCityList().get(selectNum),0);
            }
        });

        pvArea.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);

                int selectNum = selectedIndex - 2;
                // Uses the stored city index rather than this wheel's own, so the area is looked
                // up in the city last chosen by the city wheel or by formatCity.
                if(provinceInfo.getCityList() == null ||
                        provinceInfo.getCityList().size() <= selectInfo.getSelectCity())
                    return;
                List<AreaInfo> lists = provinceInfo.getCityList().get(selectInfo.getSelectCity()).getChild();
                selectInfo.setArea(lists.get(selectNum).getName());
                selectInfo.setSelectArea(selectNum);
            }
        });

        ReadPlaceTask task = new ReadPlaceTask();
        task.execute();
    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_place_selected_view,null);
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {

    }

    public void setSelectedPlace(PlaceSelectedInfo info){
        // Keeps the caller's object, so picking on the wheels updates that object in place.
        this.selectInfo = info;
        setSelectedPlace(info.getSelectProvince(),info.getSelectCity(),info.getSelectArea());
    }

    public void setSelectedPlace(int province,int city,int area){
        provinceSelect = province;
        citySelect = city;
        areaSelect = area;

        logger.i("setSelectedPlace initFlag : " +
                addInitDataFlag + " P : " + province + " ** C : " + city + " ** A : " + area);

        // Defers while a fill is running or data has not loaded; formatArea applies the pending
        // indices at the end of the running fill, or ReadPlaceTask applies them when data arrives.
        if(addInitDataFlag || arrayList == null || arrayList.size() <= 0){
            selectedDataFlag = true;
        }else{
            formatProvince(province,city,area);
        }

        logger.i(" initFlag : " + addInitDataFlag + " ** selectedFlag : " + selectedDataFlag);
    }

    /**
     * provinceNum, cityNum and areaNum index straight into the lists with no range check, so
     * callers must pass positions that exist.
     */
    private void formatProvince(int provinceNum,int cityNum,int areaNum){
        addInitDataFlag = true;
        // With no data, clears the province and ends the fill.
        if(arrayList == null || arrayList.size() == 0) {
            selectInfo.setProvince("");
            selectInfo.setSelectProvince(0);

            addInitDataFlag = false;
            selectedDataFlag = false;
            return;
        }
        provinceInfo = arrayList.get(provinceNum);

        pvProvince.setOffset(2);
        pvProvince.setItems(getProvinceList(arrayList));
        pvProvince.setSeletion(provinceNum);

        selectInfo.setProvince(arrayList.get(provinceNum).getName());
        selectInfo.setSelectProvince(provinceNum);

        formatCity(provinceInfo,cityNum,areaNum);
    }

    private void formatCity(ProvinceInfo provinceInfo,int cityNum,int areaNum){
        try {
            // City data is stored in the province as a JSON array string and is parsed again on
            // every call, replacing any city list set before.
            JSONArray jsonArray = new JSONArray(provinceInfo.getContent());

            GsonUtils<CityInfo> gsonUtils = new GsonUtils<>();
            // Writes to the field this.provinceInfo, which every shown caller passes in as the
            // parameter.
            this.provinceInfo.setCityList(gsonUtils.analysisList(jsonArray,CityInfo.class));
            // A province without cities empties both lower wheels and ends the fill.
            if(this.provinceInfo.getCityList() == null || this.provinceInfo.getCityList().size() == 0){
                pvCity.setItems(getCityList(null));
                pvArea.setItems(getAreaList(null));
                selectInfo.setCity("");
                selectInfo.setSelectCity(0);
                selectInfo.setArea("");
                selectInfo.setSelectArea(0);

                addInitDataFlag = false;
                selectedDataFlag = false;
                return;
            }

            pvCity.setOffset(2);
            pvCity.setItems(getCityList(this.provinceInfo.getCityList()));
            pvCity.setSeletion(cityNum);

            selectInfo.setCity(this.provinceInfo.getCityList().get(cityNum).getName());
            selectInfo.setSelectCity(cityNum);

            formatArea(this.provinceInfo.getCityList().get(cityNum),areaNum);
        }catch (JSONException e){
            addInitDataFlag = false;
            selectedDataFlag = false;

            selectInfo.setCity("");
            selectInfo.setSelectCity(0);
        }
    }

    private void formatArea(CityInfo info,int areaNum){
        pvArea.setOffset(2);
        // The area wheel is filled before the empty check, so an empty list clears it.
        pvArea.setItems(getAreaList(info.getChild()));

        if(info.getChild() == null || info.getChild().size() == 0){
            selectInfo.setArea("");
            selectInfo.setSelectArea(0);

            addInitDataFlag = false;
            selectedDataFlag = false;
            return;
        }
        pvArea.setSeletion(areaNum);

        selectInfo.setArea(info.getChild().get(areaNum).getName());
        selectInfo.setSelectArea(areaNum);

        // The fill ends here; a request deferred during it is replayed now with the saved indices,
        // which are then reset to 0.
        addInitDataFlag = false;
        logger.i(" FormateArea -- initFlag : " + addInitDataFlag + " ** selectedFlag : " + selectedDataFlag);
        if(selectedDataFlag){
            // Cleared before the replay so that the nested fill's own formatArea does not replay
            // the request again.
            selectedDataFlag = false;

            formatProvince(provinceSelect,citySelect,areaSelect);

            provinceSelect = 0;
            citySelect = 0;
            areaSelect = 0;
        }
    }

    /**
     * Maps infos to display names, like the two helpers below; null or empty input gives an empty
     * list, which clears a wheel.
     */
    private List<String> getProvinceList(List<ProvinceInfo> infos){
        List<String> list = new ArrayList<>();
        if(infos != null && infos.size() != 0){
            for(ProvinceInfo info : infos)
                list.add(info.getName());
        }
        return list;
    }

    private List<String> getCityList(List<CityInfo> infos){
        List<String> list = new ArrayList<>();
        if(infos != null && infos.size() != 0){
            for(CityInfo info : infos)
                list.add(info.getName());
        }
        return list;
    }

    private List<String> getAreaList(List<AreaInfo> infos){
        List<String> list = new ArrayList<>();
        if(infos != null && infos.size() != 0){
            for(AreaInfo info : infos)
                list.add(info.getName());
        }
        return list;
    }

    /**
     * Loads place data on a background thread; onPostExecute runs on the main thread, where the
     * popup's other fields are also used.
     */
    private class ReadPlaceTask extends AsyncTask<String,Object,List<ProvinceInfo>> {

        @Override
        protected List<ProvinceInfo> doInBackground(String... params) {
            return PlaceStoreUtils.getInstance().getSelectData();
        }

        @Override
        protected void onPostExecute(List<ProvinceInfo> data) {
            super.onPostExecute(data);

            arrayList = data;
            logger.i(" ReadPlaceTask -- initFlag : " + addInitDataFlag + " ** selectedFlag : " + selectedDataFlag);
            // Applies a request deferred before loading finished, otherwise selects the first
            // entry at every level.
            if(selectedDataFlag) {
                selectedDataFlag = false;

                formatProvince(provinceSelect,citySelect,areaSelect);
            } else {
                formatProvince(0,0,0);
            }
        }
    }

    public interface OnPlaceSelectedListener {
        void placeSelected(PlaceSelectedInfo info);
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener) {
        this.listener = listener;
    }
}
