/*
 * Connects PerfectInfoPartnerActivity's annotated fields to the views in its layout and
 * disconnects them again. The constructor looks up each id under the source view and assigns the
 * result, cast to the field's type. unbind clears the same fields and the target, so the binding
 * can be released only once.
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
import com.lorvatia.library.widget.NetImageView;

public class PerfectInfoPartnerActivity_ViewBinding<T extends PerfectInfoPartnerActivity> implements Unbinder
{
    /**
     * Holds the activity whose fields were filled; null means unbind has already run.
     */
    protected T target;

    /**
     * Each lookup is required. The quoted field name appears in the error Butter Knife raises when
     * a view is missing or has the wrong type, so the constructor fails instead of leaving a null
     * field.
     */
    @UiThread
    public PerfectInfoPartnerActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.avatarCiv = Utils.findRequiredViewAsType(source, R.id.camara, "field 'avatarCiv'", CircleImageView.class);
        target.edtNick = Utils.findRequiredViewAsType(source, R.id.nick_edt, "field 'edtNick'", EditText.class);
        target.edtReal = Utils.findRequiredViewAsType(source, R.id.real_edt, "field 'edtReal'", EditText.class);
        target.tvIdent = Utils.findRequiredViewAsType(source, R.id.ident_tv, "field 'tvIdent'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'tvAddress'", TextView.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'edtCode'", EditText.class);
        target.tvDnIdent = Utils.findRequiredViewAsType(source, R.id.ident_dn_tv, "field 'tvDnIdent'", TextView.class);
        target.carmenJustIbtn = Utils.findRequiredViewAsType(source, R.id.carmen_just_ibtn, "field 'carmenJustIbtn'", NetImageView.class);
        target.carmenBackIbtn = Utils.findRequiredViewAsType(source, R.id.carmen_back_ibtn, "field 'carmenBackIbtn'", NetImageView.class);
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.sex, "field 'radioButton'", RadioGroup.class);
        target.idCard = Utils.findRequiredViewAsType(source, R.id.ident_num_tv, "field 'idCard'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind call fails here, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the activity's references to its views.
        target.navigationView = null;
        target.avatarCiv = null;
        target.edtNick = null;
        target.edtReal = null;
        target.tvIdent = null;
        target.tvAddress = null;
        target.edtCode = null;
        target.tvDnIdent = null;
        target.carmenJustIbtn = null;
        target.carmenBackIbtn = null;
        target.radioButton = null;
        target.idCard = null;

        this.target = null;
    }
}
