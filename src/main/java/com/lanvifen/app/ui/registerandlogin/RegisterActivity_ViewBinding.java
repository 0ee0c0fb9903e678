/*
 * Connects RegisterActivity's annotated fields and click handlers to the views found under source,
 * and undoes that in unbind(). The constructor fills the target's view fields and attaches
 * debounced listeners for the code label, the user-agreement link and the register button. It also
 * loads the two code-label strings from resources. unbind() nulls the view fields, removes the
 * three listeners and clears target, so a second call throws.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * Becomes null after unbind(); the check at the top of unbind() relies on this.
     */
    protected T target;

    /**
     * Kept so unbind() can detach the listener from the code label, which also fills codeText.
     */
    private View view2131230996;
    private View view2131232027;
    private View view2131231733;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups throw if a view is missing or of another type, so the layout must
        // contain every id listed here.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
        view2131230996 = Utils.findRequiredView(source, R.id.code_tv, "field 'codeText' and method 'codeText'");
        target.codeText = Utils.castView(view2131230996, R.id.code_tv, "field 'codeText'", TextView.class);
        // The debouncing listener ignores a click that follows another too quickly, so a fast
        // double tap does not send two code requests.
        view2131230996.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.codeText();
            }
        });
        view2131232027 = Utils.findRequiredView(source, R.id.user_agree, "method 'UserAgree'");
        view2131232027.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UserAgree();
            }
        });
        view2131231733 = Utils.findRequiredView(source, R.id.register, "method 'register'");
        view2131231733.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });

        // The strings are read once at bind time. rs_codeText is what the label reverts to when
        // the countdown ends.
        Resources res = source.getResources();
        target.rs_codeText1 = res.getString(R.string.rs_codeText1);
        target.rs_codeText = res.getString(R.string.rs_codeText);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.navigationView = null;
        target.phone = null;
        target.code = null;
        target.password = null;
        target.agree = null;
        target.codeText = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131230996.setOnClickListener(null);
        view2131230996 = null;
        view2131232027.setOnClickListener(null);
        view2131232027 = null;
        view2131231733.setOnClickListener(null);
        view2131231733 = null;

        this.target = null;
    }
}
