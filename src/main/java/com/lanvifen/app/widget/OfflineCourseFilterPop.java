/*
 * Filter popup for offline courses whose selections are read back through the getters rather than
 * pushed to a listener. The fee RadioGroup sets isPublic to "0" or "1", and six course-group radio
 * buttons are kept mutually exclusive by FormatTypeListener, which records the chosen group label
 * in courseGroup. Both values start as empty strings, so a caller reading them before any choice
 * gets "" for each; tapping the white_v area dismisses.
 */
package com.lanvifen.app.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvifen.app.R;
import com.lorvatia.library.popup.BasePopup;

public class OfflineCourseFilterPop extends BasePopup implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public OfflineCourseFilterPop(Activity context) {
        super(context);
        // Any tap on white_v closes the popup without clearing the chosen filters.
        getView().findViewById(R.id.white_v).setOnClickListener(this);


        /* 是否付费*/
        feeRg = (RadioGroup) getView().findViewById(R.id.fee_rg);
        feeRg.setOnCheckedChangeListener(this);
        //课程分组
        rbAll = (RadioButton) getView().findViewById(R.id.all_rb);
        rbChildCourse = (RadioButton) getView().findViewById(R.id.child_course_rb);
        rbParentCourse = (RadioButton) getView().findViewById(R.id.parent_course_rb);
        rbEliteCourse = (RadioButton) getView().findViewById(R.id.elite_course_rb);
        rbChildSpeaker = (RadioButton) getView().findViewById(R.id.child_speaker_rb);
        rbParentQualified = (RadioButton) getView().findViewById(R.id.parent_qualified_rb);
        // Each button gets its own listener instance, but they hold no state; all write the outer
        // courseGroup.
        rbAll.setOnCheckedChangeListener(new FormatTypeListener());
        rbChildCourse.setOnCheckedChangeListener(new FormatTypeListener());
        rbParentCourse.setOnCheckedChangeListener(new FormatTypeListener());
        rbEliteCourse.setOnCheckedChangeListener(new FormatTypeListener());
        rbChildSpeaker.setOnCheckedChangeListener(new FormatTypeListener());
        rbParentQualified.setOnCheckedChangeListener(new FormatTypeListener());

    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_offline_course_filter, null);
        return view;
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {

    }

    @Override
    public void onClick(View v) {
        dismissPopup();
    }


    /**
     * Empty means no group; set back to "" when all_rb is checked.
     */
    private String courseGroup = ""; //课程分组
    private String isPublic = "";// 是否付费
    private RadioGroup feeRg;
    private RadioButton rbAll, rbChildCourse, rbParentCourse, rbEliteCourse, rbChildSpeaker, rbParentQualified;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A cleared group reports -1 and unknown ids match no case, leaving isPublic as it was;
        // "0" comes from fee_rb and "1" from public_rb.
        switch (checkedId) {
            case R.id.fee_rb:
                isPublic = "0";
                break;
            case R.id.public_rb:
                isPublic = "1";
                break;
        }
    }

    // 课程分组的监听
    private class FormatTypeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The setChecked(false) calls below re-enter this method with isChecked false, which
            // this check ignores, so only the button just checked changes courseGroup.
            if (isChecked) {
                switch (buttonView.getId()) {
                    // all_rb clears courseGroup to "" so no group filter is reported, and unchecks
                    // the five specific groups.
                    case R.id.all_rb:
                        courseGroup = "";
                        rbChildCourse.setChecked(false);
                        rbParentCourse.setChecked(false);
                        rbEliteCourse.setChecked(false);
                        rbChildSpeaker.setChecked(false);
                        rbParentQualified.setChecked(false);
                        break;
                    // Each case follows the same pattern: checking child_course_rb, for example,
                    // stores its label and unchecks all_rb and the other four group buttons, so at
                    // most one of the six stays checked.
                    case R.id.child_course_rb:
                        courseGroup = "孩子课程";
                        rbAll.setChecked(false);
                        rbParentCourse.setChecked(false);
                        rbEliteCourse.setChecked(false);
                        rbChildSpeaker.setChecked(false);
                        rbParentQualified.setChecked(false);
                        break;
                    case R.id.parent_course_rb:
                        courseGroup = "父母课程";
                        rbAll.setChecked(false);
                        rbChildCourse.setChecked(false);
                        rbEliteCourse.setChecked(false);
                        rbChildSpeaker.setChecked(false);
                        rbParentQualified.setChecked(false);
                        break;
                    case R.id.elite_course_rb:
                        courseGroup = "精英课程";
                        rbAll.setChecked(false);
                        rbChildCourse.setChecked(false);
                        rbParentCourse.setChecked(false);
                        rbChildSpeaker.setChecked(false);
                        rbParentQualified.setChecked(false);
                        break;
                    case R.id.child_speaker_rb:
                        courseGroup = "少年演讲家考级";
                        rbAll.setChecked(false);
                        rbChildCourse.setChecked(false);
                        rbParentCourse.setChecked(false);
                        rbEliteCourse.setChecked(false);
                        rbParentQualified.setChecked(false);
                        break;
                    case R.id.parent_qualified_rb:
                        courseGroup = "合格父母考级";
                        rbAll.setChecked(false);
                        rbChildCourse.setChecked(false);
                        rbParentCourse.setChecked(false);
                        rbEliteCourse.setChecked(false);
                        rbChildSpeaker.setChecked(false);
                        break;
                }
            }
        }
    }

    /**
     * Returns "" for all_rb or no choice, otherwise the label of the one checked group button.
     */
    public String getCourseGroup() {
        return courseGroup;
    }

    /**
     * Returns "" until a fee option is checked, then "0" or "1".
     */
    public String getIsPublic() {
        return isPublic;
    }
}
