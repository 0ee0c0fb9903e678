/*
 * Connects ConsumerOrderDetailActivity's annotated fields to the views in its layout and routes
 * taps on user_info_rl to user_info_rlClick. The constructor looks up each id in source, so it
 * must run after the content view exists. unbind reverses every assignment and removes the click
 * listener. unbind can succeed only once per binding, because it clears target and throws on the
 * next call.
 */
package com.lanvifen.app.ui.personalcenter.consumermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;

public class ConsumerOrderDetailActivity_ViewBinding<T extends com.lanvifen.app.ui.personalcenter.consumermanager.ConsumerOrderDetailActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View userInfoRl;

  @UiThread
  public ConsumerOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, and the quoted string names the field in that error.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.push_money_tv = Utils.findRequiredViewAsType(source, R.id.push_money_tv, "field 'push_money_tv'", TextView.class);
    target.check_in_status_tv = Utils.findRequiredViewAsType(source, R.id.check_in_status_tv, "field 'check_in_status_tv'", TextView.class);
    target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
    target.name_student_tv = Utils.findRequiredViewAsType(source, R.id.name_student_tv, "field 'name_student_tv'", TextView.class);
    target.identity_student_tv = Utils.findRequiredViewAsType(source, R.id.identity_student_tv, "field 'identity_student_tv'", TextView.class);
    target.phone_student_tv = Utils.findRequiredViewAsType(source, R.id.phone_student_tv, "field 'phone_student_tv'", TextView.class);
    target.name_course_tv = Utils.findRequiredViewAsType(source, R.id.name_course_tv, "field 'name_course_tv'", TextView.class);
    target.id_course_tv = Utils.findRequiredViewAsType(source, R.id.id_course_tv, "field 'id_course_tv'", TextView.class);
    target.time_check_in_tv = Utils.findRequiredViewAsType(source, R.id.time_check_in_tv, "field 'time_check_in_tv'", TextView.class);
    target.addr_check_in_tv = Utils.findRequiredViewAsType(source, R.id.addr_check_in_tv, "field 'addr_check_in_tv'", TextView.class);
    target.name_teacher_tv = Utils.findRequiredViewAsType(source, R.id.name_teacher_tv, "field 'name_teacher_tv'", TextView.class);
    target.order_id_tv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'order_id_tv'", TextView.class);
    target.pay_time_tv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'pay_time_tv'", TextView.class);
    target.pay_money_tv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'pay_money_tv'", TextView.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    // The description names the method, because this view is looked up only to attach its click
    // handler.
    View view = Utils.findRequiredView(source, R.id.user_info_rl, "method 'user_info_rlClick'");
    userInfoRl = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap opens only one student-info screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_info_rlClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be released while the activity object still exists.
    target.navigationView = null;
    target.type_tv = null;
    target.push_money_tv = null;
    target.check_in_status_tv = null;
    target.order_status_tv = null;
    target.name_student_tv = null;
    target.identity_student_tv = null;
    target.phone_student_tv = null;
    target.name_course_tv = null;
    target.id_course_tv = null;
    target.time_check_in_tv = null;
    target.addr_check_in_tv = null;
    target.name_teacher_tv = null;
    target.order_id_tv = null;
    target.pay_time_tv = null;
    target.pay_money_tv = null;
    target.pay_type_tv = null;

    // Clearing the listener drops the view's reference to target through the anonymous listener.
    userInfoRl.setOnClickListener(null);
    userInfoRl = null;

    this.target = null;
  }
}
