/*
 * Two-item menu popup: init wires edit_community_msg to report index 0 and community_members to
 * report index 1 through PopItemClickListener, and these clicks do not dismiss the popup
 * themselves.
 */
package com.lanvifen.app.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lanvifen.app.R;
import com.lorvatia.library.popup.BasePopup;

public class CommunityManagerPop extends BasePopup {

    private PopItemClickListener listener;

    /**
     * This constructor calls init(), so both items get a click handler.
     */
    public CommunityManagerPop(Activity context) {
        super(context);
        init();
    }

    /**
     * This sized variant also calls init, so clicks work whichever constructor is used.
     */
    public CommunityManagerPop(Activity context, int width, int height) {
        super(context, width, height);
        init();
    }

    public void setListener(PopItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is read at click time rather than captured here, so setListener may be called
     * after construction; until then clicks do nothing.
     */
    private void init() {
        getView().findViewById(R.id.edit_community_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(0);
                }
            }
        });
        getView().findViewById(R.id.community_members).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(1);
                }
            }
        });
    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.pop_community_manager, null);
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {

    }

    /**
     * Receives 0 or 1 as set in init; no other value is sent.
     */
    public interface PopItemClickListener {
        void onItemClick(int position);
    }
}
