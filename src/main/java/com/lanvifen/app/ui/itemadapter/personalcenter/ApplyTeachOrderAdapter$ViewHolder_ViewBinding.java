/*
 * Connects the view fields of an ApplyTeachOrderAdapter.ViewHolder to the views of its row, and
 * later disconnects them. The constructor looks up all 22 fields by id under source and assigns
 * them directly, so those fields must not be private. unbind nulls the same 22 fields and then
 * drops target, so the holder keeps no reference to the views. The constructor has to run first.
 * unbind works once per instance, because a second call finds target already null and throws.
 */
package com.lanvifen.app.ui.itemadapter.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.RatingStarBar;

public class ApplyTeachOrderAdapter$ViewHolder_ViewBinding<T extends ApplyTeachOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder from construction until unbind; a null value here marks that the
   * bindings were already cleared.
   */
  protected T target;

  @UiThread
  public ApplyTeachOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException, quoting the field text,
    // when the id is missing from source or the view found has another type.
    target.nivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_niv, "field 'nivAvatar'", NetImageView.class);
    target.checkNopass = Utils.findRequiredViewAsType(source, R.id.check_nopass, "field 'checkNopass'", ImageView.class);
    target.checkCancel = Utils.findRequiredViewAsType(source, R.id.check_cancel, "field 'checkCancel'", ImageView.class);
    target.checkStay = Utils.findRequiredViewAsType(source, R.id.check_stay, "field 'checkStay'", ImageView.class);
    target.payImmdiate = Utils.findRequiredViewAsType(source, R.id.pay_immdiate, "field 'payImmdiate'", ImageView.class);
    target.notStart = Utils.findRequiredViewAsType(source, R.id.not_start, "field 'notStart'", ImageView.class);
    target.underway = Utils.findRequiredViewAsType(source, R.id.underway, "field 'underway'", ImageView.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", ImageView.class);
    target.haveEvaluate = Utils.findRequiredViewAsType(source, R.id.have_evaluate, "field 'haveEvaluate'", ImageView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
    target.serviceTimeStart = Utils.findRequiredViewAsType(source, R.id.service_time_start, "field 'serviceTimeStart'", TextView.class);
    target.layoutTimeStart = Utils.findRequiredViewAsType(source, R.id.layout_time_start, "field 'layoutTimeStart'", LinearLayout.class);
    target.serviceTimeEnd = Utils.findRequiredViewAsType(source, R.id.service_time_end, "field 'serviceTimeEnd'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.layoutTimeEnd = Utils.findRequiredViewAsType(source, R.id.layout_time_end, "field 'layoutTimeEnd'", LinearLayout.class);
    target.serviceAddress = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'serviceAddress'", TextView.class);
    target.consult = Utils.findRequiredViewAsType(source, R.id.consult, "field 'consult'", TextView.class);
    // The field is named star but comes from R.id.rating_bar; the quoted text names the field, so
    // any error reports 'star'.
    target.star = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'star'", RatingStarBar.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.state7 = Utils.findRequiredViewAsType(source, R.id.state7, "field 'state7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check makes a repeated unbind fail loudly instead of quietly nulling fields on an
    // instance that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nivAvatar = null;
    target.checkNopass = null;
    target.checkCancel = null;
    target.checkStay = null;
    target.payImmdiate = null;
    target.notStart = null;
    target.underway = null;
    target.evaluate = null;
    target.haveEvaluate = null;
    target.serviceType = null;
    target.serviceTimeStart = null;
    target.layoutTimeStart = null;
    target.serviceTimeEnd = null;
    target.layoutAddress = null;
    target.layoutTimeEnd = null;
    target.serviceAddress = null;
    target.consult = null;
    target.star = null;
    target.price = null;
    target.name = null;
    target.date = null;
    target.state7 = null;

    // Clearing target last lets the check above catch any later call to unbind.
    this.target = null;
  }
}
