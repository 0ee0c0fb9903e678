/*
 * Connects the activity's view fields to the inflated layout and releases them again. The
 * constructor looks up each view by id in the source view, checks its type and assigns it to the
 * matching field on the target. A missing view or a wrong type makes that lookup fail with an
 * exception that names the field. unbind clears every field and then the target reference, so a
 * binding can be cleared only once.
 */
package com.lanvifen.app.ui.personalcenter.persiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.NetImageView;

public class PartnersDetailActivity_ViewBinding<T extends PartnersDetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public PartnersDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.identyfy = Utils.findRequiredViewAsType(source, R.id.identyfy, "field 'identyfy'", TextView.class);
        target.improveInformation = Utils.findRequiredViewAsType(source, R.id.improve_information, "field 'improveInformation'", LinearLayout.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", NetImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.personIdentity = Utils.findRequiredViewAsType(source, R.id.person_identity, "field 'personIdentity'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
        target.groupSex = Utils.findRequiredViewAsType(source, R.id.group_sex, "field 'groupSex'", RadioGroup.class);
        target.idNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'idNumber'", TextView.class);
        target.dnIdentity = Utils.findRequiredViewAsType(source, R.id.dn_identity, "field 'dnIdentity'", TextView.class);
        target.idCardFont = Utils.findRequiredViewAsType(source, R.id.id_card_font, "field 'idCardFont'", NetImageView.class);
        target.idCardBack = Utils.findRequiredViewAsType(source, R.id.id_card_back, "field 'idCardBack'", NetImageView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", TextView.class);
        target.activityCheckingDetail = Utils.findRequiredViewAsType(source, R.id.activity_checking_detail, "field 'activityCheckingDetail'", LinearLayout.class);
        target.positionStatus = Utils.findRequiredViewAsType(source, R.id.position_status, "field 'positionStatus'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
        target.editWeixin = Utils.findRequiredViewAsType(source, R.id.edit_weixin, "field 'editWeixin'", EditText.class);
        target.positionPersonNotset = Utils.findRequiredViewAsType(source, R.id.position_person_notset, "field 'positionPersonNotset'", LinearLayout.class);
        target.personIdentitySet = Utils.findRequiredViewAsType(source, R.id.person_identity_set, "field 'personIdentitySet'", TextView.class);
        target.positionPersonCanset = Utils.findRequiredViewAsType(source, R.id.position_person_canset, "field 'positionPersonCanset'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target into a local so the null check and all the clears use one reference.
        T target = this.target;
        // A second unbind finds null here and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views, so the view tree is not
        // held after unbinding.
        target.navigationView = null;
        target.identyfy = null;
        target.improveInformation = null;
        target.avatar = null;
        target.name = null;
        target.realName = null;
        target.phone = null;
        target.personIdentity = null;
        target.address = null;
        target.textView5 = null;
        target.groupSex = null;
        target.idNumber = null;
        target.dnIdentity = null;
        target.idCardFont = null;
        target.idCardBack = null;
        target.email = null;
        target.weixin = null;
        target.activityCheckingDetail = null;
        target.positionStatus = null;
        target.editName = null;
        target.editEmail = null;
        target.editWeixin = null;
        target.positionPersonNotset = null;
        target.personIdentitySet = null;
        target.positionPersonCanset = null;

        // Clearing the target last marks this binding as spent for the check above.
        this.target = null;
    }
}
