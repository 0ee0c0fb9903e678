/*
 * Filter popup built on BasePopup. setContextView inflates pop_filter_type and registers four
 * course-type options, and a tap closes the popup and passes that option's code to an optional
 * listener. The codes are 1 for offline, 2 for online, 3 for system course and 4 for famous
 * teacher.
 */
package com.lanvifen.app.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lorvatia.library.popup.BasePopup;

/**
 * 筛选
 */

public class SearchFilterPop extends BasePopup implements View.OnClickListener {

    private TextView onlineCourseTv, offlineCourseTv, systemCourseTv, famousTeacherTv;
    private OnMyClickListener onMyClickListener;

    public SearchFilterPop(Activity context) {
        // Wraps content in both directions unless a size is passed.
        this(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public SearchFilterPop(Activity context, int width, int height) {
        super(context, width, height);
    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        // The four option fields stay null until BasePopup calls this method.
        View view = inflater.inflate(R.layout.pop_filter_type, null);
        offlineCourseTv = (TextView) view.findViewById(R.id.offline_course_tv);
        onlineCourseTv = (TextView) view.findViewById(R.id.online_course_tv);
        systemCourseTv = (TextView) view.findViewById(R.id.system_course_tv);
        famousTeacherTv = (TextView) view.findViewById(R.id.famous_teacher_tv);

        offlineCourseTv.setOnClickListener(this);
        onlineCourseTv.setOnClickListener(this);
        systemCourseTv.setOnClickListener(this);
        famousTeacherTv.setOnClickListener(this);
        return view;
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    /**
     * Left empty, so no attributes are added to the PopupWindow here.
     */
    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {

    }

    @Override
    public void onClick(View v) {
        // Closes first, so the listener runs with the popup already dismissed, whichever option
        // was tapped.
        dismissPopup();
        switch (v.getId()) {

            case R.id.famous_teacher_tv:
                if (onMyClickListener != null) {
                    onMyClickListener.filter(4);
                }
                break;
            case R.id.offline_course_tv:
                if (onMyClickListener != null) {
                    onMyClickListener.filter(1);
                }
                break;
            case R.id.online_course_tv:
                if (onMyClickListener != null) {
                    onMyClickListener.filter(2);
                }
                break;
            case R.id.system_course_tv:
                if (onMyClickListener != null) {
                    onMyClickListener.filter(3);
                }
                break;
        }
    }


    /**
     * filterType takes only the codes 1 to 4 chosen in onClick.
     */
    public interface OnMyClickListener {
        void filter(int filterType);
    }
}
