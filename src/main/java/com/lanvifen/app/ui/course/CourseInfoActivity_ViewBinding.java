/*
 * Wires a CourseInfoActivity to its layout as a ButterKnife Unbinder. The constructor looks up
 * each required view under the source view and stores it in the matching field of the target. It
 * also attaches debounced click listeners that forward to target.onClick. unbind reverses this by
 * nulling those fields and detaching the listeners, and it may run only once per binding.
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

public class CourseInfoActivity_ViewBinding<T extends CourseInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the pass_tv view, which is also exposed as
   * target.passTv.
   */
  private View view2131231607;

  /**
   * Holds the student_info_ll view, which gets a click listener but no field on the target; this
   * is the only reference unbind can use to detach it.
   */
  private View view2131231866;

  @UiThread
  public CourseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent from source or the view has the wrong
    // type; the quoted text names the field in that error.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.studentNameTv = Utils.findRequiredViewAsType(source, R.id.student_name_tv, "field 'studentNameTv'", TextView.class);
    target.studentPhoneTv = Utils.findRequiredViewAsType(source, R.id.student_phone_tv, "field 'studentPhoneTv'", TextView.class);
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'courseNameTv'", TextView.class);
    target.courseTypeIv = Utils.findRequiredViewAsType(source, R.id.course_type_iv, "field 'courseTypeIv'", ImageView.class);
    target.courseNumberTv = Utils.findRequiredViewAsType(source, R.id.course_number_tv, "field 'courseNumberTv'", TextView.class);
    target.registerTimeTv = Utils.findRequiredViewAsType(source, R.id.register_time_tv, "field 'registerTimeTv'", TextView.class);
    target.registerAddressTv = Utils.findRequiredViewAsType(source, R.id.register_address_tv, "field 'registerAddressTv'", TextView.class);
    target.CourseInfoTeacherName = Utils.findRequiredViewAsType(source, R.id.CoursInfoTeacherName, "field 'CourseInfoTeacherName'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.pay_method_tv, "field 'payMethodTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pass_tv, "field 'passTv' and method 'onClick'");
    target.passTv = Utils.castView(view, R.id.pass_tv, "field 'passTv'", TextView.class);
    view2131231607 = view;
    // Both listeners call the same target.onClick with the clicked view, so that method must tell
    // pass_tv and student_info_ll apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_info_ll, "method 'onClick'");
    view2131231866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call reaches this check because the last step of unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;
    target.studentNameTv = null;
    target.studentPhoneTv = null;
    target.courseNameTv = null;
    target.courseTypeIv = null;
    target.courseNumberTv = null;
    target.registerTimeTv = null;
    target.registerAddressTv = null;
    target.CourseInfoTeacherName = null;
    target.orderIdTv = null;
    target.payTimeTv = null;
    target.payMoneyTv = null;
    target.payMethodTv = null;
    target.passTv = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable.
    view2131231607.setOnClickListener(null);
    view2131231607 = null;
    view2131231866.setOnClickListener(null);
    view2131231866 = null;

    this.target = null;
  }
}
