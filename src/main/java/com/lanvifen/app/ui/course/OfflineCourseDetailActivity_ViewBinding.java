/*
 * Connects OfflineCourseDetailActivity's annotated fields to views under a layout root and routes
 * taps on five views to its onClick. The constructor looks up each view through Utils, which
 * requires the view to exist and to have the expected type. It keeps the clickable views in fields
 * so unbind can detach their listeners. unbind clears every bound field on the activity and every
 * stored listener, then drops the target, so a second call throws IllegalStateException.
 */
package com.lanvifen.app.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.NetImageView;

/**
 * 线下课程详情
 */

public class OfflineCourseDetailActivity_ViewBinding<T extends OfflineCourseDetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;
    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131231764;
    private View view2131231082;
    private View view2131231767;
    private View view2131231760;
    private View view2131231738;

    @UiThread
    public OfflineCourseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'courseNameTv'", TextView.class);
        target.courseTypeTv = Utils.findRequiredViewAsType(source, R.id.course_type_tv, "field 'courseTypeTv'", TextView.class);
        target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'coursePriceTv'", TextView.class);
        target.signTimeTv = Utils.findRequiredViewAsType(source, R.id.register_time_tv, "field 'signTimeTv'", TextView.class);
        target.signAddressTv = Utils.findRequiredViewAsType(source, R.id.register_address_tv, "field 'signAddressTv'", TextView.class);
        // The course introduction row is both stored on the activity and wired to onClick, so one
        // lookup serves both.
        View view = Utils.findRequiredView(source, R.id.rl_course_introduce, "field 'rlCourseIntroduce' and method 'onClick'");
        target.rlCourseIntroduce = Utils.castView(view, R.id.rl_course_introduce, "field 'rlCourseIntroduce'", RelativeLayout.class);
        view2131231764 = view;
        // The debouncing listener forwards the tap to the activity's onClick, which dispatches on
        // the view id, and ButterKnife drops rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recommendCourseLL = Utils.findRequiredViewAsType(source, R.id.recommend_course_ll, "field 'recommendCourseLL'", LinearLayout.class);
        target.registerContactsLL = Utils.findRequiredViewAsType(source, R.id.register_contacts_ll, "field 'registerContactsLL'", LinearLayout.class);
        target.lecturerLL = Utils.findRequiredViewAsType(source, R.id.lecturer_ll, "field 'lecturerLL'", LinearLayout.class);

        // The course image follows the same pattern: one lookup fills the field and takes the
        // click listener.
        view = Utils.findRequiredView(source, R.id.course_iv, "field 'courseIv' and method 'onClick'");
        target.courseIv = Utils.castView(view, R.id.course_iv, "field 'courseIv'", NetImageView.class);
        view2131231082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The notice, advisory and register views only get listeners; the activity has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.rl_notice_of_register, "method 'onClick'");
        view2131231767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_advisory, "method 'onClick'");
        view2131231760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
        view2131231738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the activity release the views after unbinding.
        target.navigationView = null;
        target.courseNameTv = null;
        target.courseTypeTv = null;
        target.coursePriceTv = null;
        target.signTimeTv = null;
        target.signAddressTv = null;
        target.rlCourseIntroduce = null;
        target.recommendCourseLL = null;
        target.registerContactsLL = null;
        target.lecturerLL = null;
        target.courseIv = null;

        // Detaching the listeners drops the references the anonymous classes hold to the activity
        // through target.
        view2131231764.setOnClickListener(null);
        view2131231764 = null;
        view2131231082.setOnClickListener(null);
        view2131231082 = null;
        view2131231767.setOnClickListener(null);
        view2131231767 = null;
        view2131231760.setOnClickListener(null);
        view2131231760 = null;
        view2131231738.setOnClickListener(null);
        view2131231738 = null;

        // Set last so the null check above catches any later call.
        this.target = null;
    }
}
