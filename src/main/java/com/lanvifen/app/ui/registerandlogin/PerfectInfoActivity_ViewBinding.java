/*
 * Butter Knife binding for PerfectInfoActivity. The constructor finds eight required views in
 * source by id and casts each one into its activity field, and unbind sets every one of those
 * fields back to null. The constructor must run before unbind, and unbind may run only once.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.CircleImageView;

public class PerfectInfoActivity_ViewBinding<T extends PerfectInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PerfectInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        // The avatar field is the view with id camara, which is also the id onClick uses to start
        // avatar picking.
        target.avatarCiv = Utils.findRequiredViewAsType(source, R.id.camara, "field 'avatarCiv'", CircleImageView.class);
        target.edtNick = Utils.findRequiredViewAsType(source, R.id.nick_edt, "field 'edtNick'", EditText.class);
        target.edtReal = Utils.findRequiredViewAsType(source, R.id.real_edt, "field 'edtReal'", EditText.class);
        target.tvIdent = Utils.findRequiredViewAsType(source, R.id.ident_tv, "field 'tvIdent'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'tvAddress'", TextView.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'edtCode'", EditText.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a repeated call fails here instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.navigationView = null;
        target.avatarCiv = null;
        target.edtNick = null;
        target.edtReal = null;
        target.tvIdent = null;
        target.tvAddress = null;
        target.edtCode = null;
        target.sex = null;

        this.target = null;
    }
}
