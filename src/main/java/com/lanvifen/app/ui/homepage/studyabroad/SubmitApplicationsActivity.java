/*
 * Shows an application form with an idea text field and a place picker. Choosing a place in the
 * popup stores the PlaceSelectedInfo and shows its province, city and area joined together. The
 * submit button hands off to checkInputData.
 */
package com.lanvifen.app.ui.homepage.studyabroad;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.pwplace.PlaceSelectedInfo;
import com.lanvifen.app.widget.pwplace.PopupPlaceSelectedView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;

public class SubmitApplicationsActivity extends BaseActivity {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.idea)
    EditText edtIdea;
    @BindView(R.id.place_tv)
    TextView tvPlace;

    /**
     * The last place chosen, null until the first selection. It is passed back into the picker so
     * the popup reopens at that place.
     */
    private PlaceSelectedInfo placeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_applications);

        navigationView.setTitle("提交申请");
    }

    @OnClick({R.id.submit,R.id.place_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                checkInputData();
                break;
            case R.id.place_layout:
                // A new popup is created on each tap, so the earlier choice carries over only
                // through placeInfo.
                PopupPlaceSelectedView popupPlaceSelectedView = new PopupPlaceSelectedView(this);
                if(placeInfo!=null){
                    popupPlaceSelectedView.setSelectedPlace(placeInfo);
                }
                popupPlaceSelectedView.setOnPlaceSelectedListener(new PopupPlaceSelectedView.OnPlaceSelectedListener() {
                    @Override
                    public void placeSelected(PlaceSelectedInfo businessCircleInfo) {
                        placeInfo = businessCircleInfo;
                        // The parts are joined with no separator; for example, province "A", city
                        // "B" and area "C" show as "ABC".
                        tvPlace.setText(businessCircleInfo.getProvince()+businessCircleInfo.getCity()+businessCircleInfo.getArea());
                    }
                });
                // The popup is anchored to the view with id app_base_id.
                popupPlaceSelectedView.showPopup(R.id.app_base_id);
                break;
        }
    }

    private void checkInputData() {

    }
}
