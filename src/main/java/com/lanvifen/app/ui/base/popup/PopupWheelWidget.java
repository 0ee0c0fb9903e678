/*
 * Popup with a scroll wheel of strings, plus cancel, an empty outside area and confirm buttons.
 * Every constructor ends in the list-and-selection one, and the selection defaults to index 0; the
 * array forms wrap the array with Arrays.asList. Confirming reports the wheel's selected index and
 * item to the listener, if one is set, and closes the popup. The other two buttons only close it.
 */
package com.lanvifen.app.ui.base.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lanvifen.app.R;
import com.lorvatia.library.popup.BasePopup;
import com.lorvatia.library.widget.wheel.WheelView;

import java.util.Arrays;
import java.util.List;

public class PopupWheelWidget extends BasePopup {

    private WheelView wheelView;
    private List<String> arrayList;
    private OnWheelItemSelectListener listener;

    public PopupWheelWidget(Activity context, String[] arrays) {
        this(context, Arrays.asList(arrays), 0);
    }

    public PopupWheelWidget(Activity context, List<String> arrayList) {
        this(context, arrayList, 0);
    }

    public PopupWheelWidget(Activity context, String[] arrays, int seletion) {
        this(context, Arrays.asList(arrays), seletion);
    }

    public PopupWheelWidget(Activity context, List<String> arrayList, int seletion) {
        super(context);

        this.arrayList = arrayList;
        wheelView = (WheelView) getView().findViewById(R.id.wheel_view);
        // The offset of 2 is set before the items and the selection are applied.
        wheelView.setOffset(2);
        wheelView.setItems(arrayList);
        wheelView.setSeletion(seletion);

        // Cancel and the empty area outside the wheel both close the popup without reporting
        // anything.
        setClosePopupListener(getView().findViewById(R.id.cancel_btn));
        setClosePopupListener(getView().findViewById(R.id.other_empty_btn));
        getView().findViewById(R.id.enter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index and item are read from the wheel when confirm is tapped, not taken
                // from the initial selection.
                if(listener != null) listener.wheelItemSelect(wheelView.getSeletedIndex(), wheelView.getSeletedItem());
                dismissPopup();
            }
        });
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {

    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_wheel_view, null);
    }


    public void setOnWheelItemSelectListener(OnWheelItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnWheelItemSelectListener {
        void wheelItemSelect(int seletedIndex, String seletedItem);
    }
}
