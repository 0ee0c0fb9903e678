/*
 * Binds SelectIdentityActivity's title bar field and attaches debounced click listeners to the
 * partner, student and other views, each calling the matching activity method. unbind() reverses
 * this and clears target, so a second call throws.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;

public class SelectIdentityActivity_ViewBinding<T extends SelectIdentityActivity> implements Unbinder {
    protected T target;

    /**
     * These three view references are kept only so unbind() can detach their listeners.
     */
    private View view2131231063;
    private View view2131231869;
    private View view2131231578;

    @UiThread
    public SelectIdentityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if navigation_view is missing or is not a NavigationView, so the layout must
        // provide it.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        view2131231063 = Utils.findRequiredView(source, R.id.coorperation, "method 'coorperation'");
        // Debouncing drops a click that comes too soon after the previous one, so a quick double
        // tap does not open the next form twice.
        view2131231063.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.coorperation();
            }
        });
        view2131231869 = Utils.findRequiredView(source, R.id.students, "method 'students'");
        view2131231869.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.students();
            }
        });
        view2131231578 = Utils.findRequiredView(source, R.id.other, "method 'other'");
        view2131231578.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.other();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.navigationView = null;

        // Detaching the listeners first stops the views from calling into the activity after
        // unbinding.
        view2131231063.setOnClickListener(null);
        view2131231063 = null;
        view2131231869.setOnClickListener(null);
        view2131231869 = null;
        view2131231578.setOnClickListener(null);
        view2131231578 = null;

        this.target = null;
    }
}
