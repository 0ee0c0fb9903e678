/*
 * Butter Knife binding for LoginGuideAcivity: the constructor finds the carousel in source by its
 * id and assigns it to the activity field, and unbind clears that field and the target.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.CarouselWidget;

public class LoginGuideAcivity_ViewBinding<T extends LoginGuideAcivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoginGuideAcivity_ViewBinding(T target, View source) {
        this.target = target;

        target.carouselWidget = Utils.findRequiredViewAsType(source, R.id.carousel_widget, "field 'carouselWidget'", CarouselWidget.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end of the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.carouselWidget = null;

        this.target = null;
    }
}
