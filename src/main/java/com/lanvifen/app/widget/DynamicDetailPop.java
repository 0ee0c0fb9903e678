/*
 * Bottom action sheet for a dynamic item, showing either a report page (report plus an owner-only
 * delete) or a copy page. Action taps dismiss at once and call the listener with code 1 for
 * report, 2 for delete or 3 for copy, plus the id and isDeleteCom set beforehand. The outside area
 * and both cancel buttons instead play closeAnimation, whose end handler dismisses, so the exit
 * animation runs before closing. Callers set id, isDeleteCom and the visible page before
 * showPopup.
 */
package com.lanvifen.app.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.popup.BasePopup;

public class DynamicDetailPop extends BasePopup {


    private OnItemClickListener listener;
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private View lay;
    private TextView report, delete, cancel, tvCopy, tvCancel1;
    private View parent, llReportPage, llCopyPage;
    private String id;
    private Boolean isDeleteCom;

    public DynamicDetailPop(Activity context) {
        // Full width and content height, so the sheet spans the bottom of the screen where
        // showPopup places it.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lay = getView().findViewById(R.id.layout_pop);
        report = (TextView) getView().findViewById(R.id.report);
        delete = (TextView) getView().findViewById(R.id.delete);
        cancel = (TextView) getView().findViewById(R.id.cancel);
        parent = getView().findViewById(R.id.parent);
        llReportPage = getView().findViewById(R.id.report_parent_layout);
        llCopyPage = getView().findViewById(R.id.copy_parent_layout);
        tvCopy = (TextView) getView().findViewById(R.id.copy);
        tvCancel1 = (TextView) getView().findViewById(R.id.cancel1);
        startAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_translate_in);
        closeAnimation = AnimationUtils.loadAnimation(context, R.anim.push_out);
        // For the outside and cancel paths, dismissPopup runs only from here, after the exit
        // animation ends.
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissPopup();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing first drops any animation still running on lay, such as the entry one,
                // before the exit animation starts.
                lay.clearAnimation();
                lay.startAnimation(closeAnimation);
            }
        });
        report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Action items dismiss immediately, skipping the exit animation.
                dismissPopup();
                lay.clearAnimation();
                if (listener != null) {
                    // isDeleteCom is unboxed into the listener's boolean parameter, so
                    // setDeleteCom must have been given a non-null value before any action item is
                    // tapped, or a NullPointerException is thrown.
                    listener.onItemClick(1, id, isDeleteCom);
                }

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopup();
                lay.clearAnimation();
                if (listener != null) {
                    listener.onItemClick(2, id, isDeleteCom);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lay.clearAnimation();
                lay.startAnimation(closeAnimation);

            }
        });
        tvCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay.clearAnimation();
                lay.startAnimation(closeAnimation);
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                lay.clearAnimation();
                if (listener != null) {
                    listener.onItemClick(3, id, isDeleteCom);
                }

            }
        });

    }

    @Override
    public View setContextView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.pop_dynamic_detail, null);
    }

    @Override
    public void setPopupAttrs(PopupWindow popupWindow) {

    }
    public interface OnItemClickListener {
        void onItemClick(int position, String id, boolean isDeleteCom);
    }

    public Boolean getDeleteCom() {
        return isDeleteCom;
    }

    public void setDeleteCom(Boolean deleteCom) {
        isDeleteCom = deleteCom;
    }

    /**
     * 根据传进来的uid判断动态是否为本人，显示删除按钮
     *
     * @param uid
     */
    public void setVisible(String uid) {
        // uid must be non-null, since equals is called on it; a match with the stored user id
        // shows delete, anything else hides it.
        if (uid.equals(LoadStore.getInstances().getUid())){
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }


    }

    /**
     * 显示举报或者是复制页面
     *
     * @param isCopyFlag
     */
    public void setVisibleCopyPage(boolean isCopyFlag) {
        // The two pages are exclusive: exactly one of them is visible after this call.
        if (isCopyFlag) {
            //显示复制页面
            llReportPage.setVisibility(View.GONE);
            llCopyPage.setVisibility(View.VISIBLE);
        } else {
            //显示举报页面
            llReportPage.setVisibility(View.VISIBLE);
            llCopyPage.setVisibility(View.GONE);
        }
    }

    private Animation startAnimation, closeAnimation;// 开关动画

    /**
     * The gravity argument is ignored: the sheet always appears at the bottom with no offset, and
     * the entry animation is started on lay as it is shown.
     */
    @Override
    public void showPopup(View v, int gravity) {
        lay.startAnimation(startAnimation);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Passed unchanged to the listener; until set, the listener receives null.
     */
    public void setId(String dynamicId) {
        id = dynamicId;
    }
}
