/*
 * Filter popup for online courses; the caller reads the chosen values back through the getters.
 * One onCheckedChanged serves two RadioGroups: fee_rg sets isPublic to "0" or "1", and type_rg
 * sets courseType to "1" for video_rb or "2" for music_rb. FormatTypeListener keeps six
 * course-group buttons mutually exclusive and stores the chosen label in courseGroup. All three
 * start as "", meaning no choice; tapping white_v dismisses, and the direct_seeding_rb button
 * dismisses and unchecks itself.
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

public class OnlineCourseFilterPop extends BasePopup implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public OnlineCourseFilterPop(Activity context) {
        super(context);
        getView().findViewById(R.id.white_v).setOnClickListener(this);


        /* 是否付费*/
        feeRg = (RadioGroup) getView().findViewById(R.id.fee_rg);

        feeRg.setOnCheckedChangeListener(this);
        /*  课程分类 */
        typeRg = (RadioGroup) getView().findViewById(R.id.type_rg);
        // Shares this class's onCheckedChanged with feeRg, so the switch there tells the groups
        // apart only by button id; ids must stay distinct across both groups.
        typeRg.setOnCheckedChangeListener(this);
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

        // 直播形式
        RadioButton rbDirect = (RadioButton) getView().findViewById(R.id.direct_seeding_rb);
        rbDirect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on any change, checked or not: checking closes the popup and unchecks the
                // button, and that setChecked(false) fires this listener again, calling
                // dismissPopup a second time. No filter value is recorded for this button.
                dismissPopup();
                rbDirect.setChecked(false);
            }
        });
    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_online_course_filter, null);
        return view;
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {

    }

    @Override
    public void onClick(View v) {
        dismissPopup();
    }


    private String courseGroup = ""; //课程分组
    private String isPublic = "";// 是否付费
    private String courseType = "";//课程分类
    private RadioGroup feeRg, typeRg;
    private RadioButton rbAll, rbChildCourse, rbParentCourse, rbEliteCourse, rbChildSpeaker, rbParentQualified;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A cleared group reports -1 and unknown ids hit no case, so the previous value of the
        // matching field is kept.
        switch (checkedId) {
            case R.id.fee_rb:
                isPublic = "0";
                break;
            case R.id.public_rb:
                isPublic = "1";
                break;
            case R.id.video_rb:
                courseType = "1";
                break;
            case R.id.music_rb:
                courseType = "2";
                break;
        }
    }

    // 课程分组的监听
    private class FormatTypeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The setChecked(false) calls below re-enter this method with isChecked false; this
            // check makes them no-ops, so only the newly checked button changes courseGroup.
            if (isChecked) {
                switch (buttonView.getId()) {
                    // all_rb resets courseGroup to "", meaning no group filter, and unchecks the
                    // five specific groups.
                    case R.id.all_rb:
                        courseGroup = "";
                        rbChildCourse.setChecked(false);
                        rbParentCourse.setChecked(false);
                        rbEliteCourse.setChecked(false);
                        rbChildSpeaker.setChecked(false);
                        rbParentQualified.setChecked(false);
                        break;
                    // Example: checking child_course_rb stores its label and unchecks all_rb and
                    // the other four, so at most one of the six stays checked; the later cases
                    // follow the same pattern.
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
     * Returns "" for all_rb or no choice, otherwise the label of the checked group button.
     */
    public String getCourseGroup() {
        return courseGroup;
    }

    public String getIsPublic() {
        return isPublic;
    }

    /**
     * Returns "" until a type is chosen, then "1" for video_rb or "2" for music_rb.
     */
    public String getCourseType() {
        return courseType;
    }
}
