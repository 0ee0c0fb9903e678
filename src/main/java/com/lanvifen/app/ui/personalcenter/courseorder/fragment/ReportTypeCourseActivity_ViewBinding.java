/*
 * Binds the activity's annotated view fields and its click handler to views found in a given root,
 * and undoes that on unbind. The constructor looks up each view by id and assigns it straight to
 * the target's package-private fields, failing through findRequiredViewAsType if a view is missing
 * or of the wrong type. It then attaches a debounced listener on the student-detail view that
 * forwards to target.onClick. unbind clears those fields, detaches the listener and drops the
 * target, so a second call throws.
 */
package com.lanvifen.app.ui.personalcenter.courseorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;

public class  ReportTypeCourseActivity_ViewBinding<T extends ReportTypeCourseActivity> implements
        Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View studentDetailView;

    @UiThread
    public ReportTypeCourseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'tvPhone'", TextView.class);
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.identity_tv, "field 'tvIdentity'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
        target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.course_num_tv, "field 'tvCourseNum'", TextView.class);
        target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.report_time_tv, "field 'tvReportTime'", TextView.class);
        target.tvReportPlace = Utils.findRequiredViewAsType(source, R.id.report_place_tv, "field 'tvReportPlace'", TextView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.teacher_tv, "field 'tvTeacher'", TextView.class);
        target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.class_num_tv, "field 'tvClassNum'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'ivQrCode'", ImageView.class);
        target.tvOverUsed = Utils.findRequiredViewAsType(source, R.id.over_used_tv, "field 'tvOverUsed'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'tvOrderNum'", TextView.class);
        target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.payment_time_tv, "field 'tvPaymentTime'", TextView.class);
        target.tvPaymentMoney = Utils.findRequiredViewAsType(source, R.id.payment_money_tv, "field 'tvPaymentMoney'", TextView.class);
        target.tvDeductCad = Utils.findRequiredViewAsType(source, R.id.deductible_cad_tv, "field 'tvDeductCad'", TextView.class);
        target.tvPaymentChannel = Utils.findRequiredViewAsType(source, R.id.payment_channel_tv, "field 'tvPaymentChannel'", TextView.class);
        View view;
        // The description names the handler method in the error raised if the clickable view is
        // missing.
        view = Utils.findRequiredView(source, R.id.student_detail_click, "method 'onClick'");
        studentDetailView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap does
        // not start the student screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured final target; onClick itself ignores taps until data
                // is loaded.
                target.onClick();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Failing fast here catches a double unbind instead of silently running it twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the target's references to the view hierarchy.
        target.navigationView = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvIdentity = null;
        target.tvTitle = null;
        target.tvCourseNum = null;
        target.tvReportTime = null;
        target.tvReportPlace = null;
        target.tvTeacher = null;
        target.tvClassNum = null;
        target.ivQrCode = null;
        target.tvOverUsed = null;
        target.tvOrderNum = null;
        target.tvPaymentTime = null;
        target.tvPaymentMoney = null;
        target.tvDeductCad = null;
        target.tvPaymentChannel = null;
        // The listener closure captures the target, so it is removed before the view reference is
        // dropped.
        studentDetailView.setOnClickListener(null);
        studentDetailView = null;
        this.target = null;
    }
}
