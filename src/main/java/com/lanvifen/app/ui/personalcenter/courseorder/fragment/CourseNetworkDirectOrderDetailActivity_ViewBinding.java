/*
 * Binds CourseNetworkDirectOrderDetailActivity's annotated view fields and its click handler to
 * views found under a source view, and undoes all of it in unbind. The constructor assigns each
 * field by id and installs one click listener on the item layout that calls the activity's
 * onClick. unbind may run only once: it clears every field and the listener and then drops the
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
import com.lorvatia.library.widget.NetImageView;

public class CourseNetworkDirectOrderDetailActivity_ViewBinding<T extends CourseNetworkDirectOrderDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set and release the view.
   */
  private View itemDsParentLayout;

  @UiThread
  public CourseNetworkDirectOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout change shows up here at bind time rather
    // than as a null later.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.niv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'niv'", NetImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.lookNumTv = Utils.findRequiredViewAsType(source, R.id.look_num_tv, "field 'lookNumTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.blueIcon = Utils.findRequiredViewAsType(source, R.id.blue_icon, "field 'blueIcon'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.payMethed = Utils.findRequiredViewAsType(source, R.id.pay_methed, "field 'payMethed'", TextView.class);
    target.payCount = Utils.findRequiredViewAsType(source, R.id.pay_count, "field 'payCount'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.deductionBlueIcon = Utils.findRequiredViewAsType(source, R.id.deduction_blue_icon, "field 'deductionBlueIcon'", TextView.class);
    target.deductionRedIcon = Utils.findRequiredViewAsType(source, R.id.deduction_red_icon, "field 'deductionRedIcon'", TextView.class);

    itemDsParentLayout = Utils.findRequiredView(source, R.id.item_ds_parent_layout, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    itemDsParentLayout.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;
    target.niv = null;
    target.ivTag = null;
    target.nameTv = null;
    target.teacherNameTv = null;
    target.lookNumTv = null;
    target.timeTv = null;
    target.priceTv = null;
    target.blueIcon = null;
    target.orderId = null;
    target.payMethed = null;
    target.payCount = null;
    target.payTime = null;
    target.deductionBlueIcon = null;
    target.deductionRedIcon = null;

    // The listener is removed before the view reference is dropped, because the anonymous listener
    // holds the target and would otherwise keep the activity reachable through the view.
    itemDsParentLayout.setOnClickListener(null);
    itemDsParentLayout = null;

    this.target = null;
  }
}
