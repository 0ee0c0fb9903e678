/*
 * Binds the eight views of OfflinePaySuccessActivity's layout to its fields and routes taps on
 * order_detail_tv to its no-argument onClick(). The constructor performs the lookups and keeps the
 * clickable view so unbind() can detach its listener later. unbind() nulls the fields, clears the
 * listener and the target, and throws if it is called twice.
 */
package com.lanvifen.app.ui.course;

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

public class OfflinePaySuccessActivity_ViewBinding<T extends OfflinePaySuccessActivity>
        implements Unbinder {
    /**
     * Nulled by unbind(); a null value marks this binding as already cleared.
     */
    protected T target;

    /**
     * Only reference to order_detail_tv, since the target has no field for it; unbind() needs it
     * to remove the listener.
     */
    private View orderDetailTvView;

    @UiThread
    public OfflinePaySuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, quoting the description, if the id is missing
        // or the view has the wrong type.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'courseNameTv'", TextView.class);
        target.courseNoTv = Utils.findRequiredViewAsType(source, R.id.course_no_tv, "field 'courseNoTv'", TextView.class);
        target.registerAddressTv = Utils.findRequiredViewAsType(source, R.id.register_address_tv, "field 'registerAddressTv'", TextView.class);
        target.registerTimeTv = Utils.findRequiredViewAsType(source, R.id.register_time_tv, "field 'registerTimeTv'", TextView.class);
        target.registerCodeTv = Utils.findRequiredViewAsType(source, R.id.register_code_tv, "field 'registerCodeTv'", TextView.class);
        target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
        // The resource id text2 is bound to the field contentTv; the description string names the
        // field so a failure points to it.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.text2, "field 'contentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_detail_tv, "method 'onClick'");
        orderDetailTvView = view;
        // The debounced listener drops repeat taps until the main thread runs again, so a double
        // tap cannot start the order screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target's onClick takes no arguments, so the tapped view p0 is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.navigationView = null;
        target.courseNameTv = null;
        target.courseNoTv = null;
        target.registerAddressTv = null;
        target.registerTimeTv = null;
        target.registerCodeTv = null;
        target.codeIv = null;
        target.contentTv = null;

        // Removing the listener drops the anonymous class that captures target, so the view no
        // longer keeps the activity reachable.
        orderDetailTvView.setOnClickListener(null);
        orderDetailTvView = null;

        this.target = null;
    }
}
