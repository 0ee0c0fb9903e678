/*
 * Binds the course detail screen's views to fields of the target activity and sends clicks from
 * four views to its single onClick(View) method. The constructor finds each required view by id,
 * casts it to the field's type and assigns it. It keeps the four clickable views in private fields
 * so their listeners can be removed later. unbind() undoes all of this and can run only once per
 * binding, because a second call finds target null and throws.
 */
package com.lanvifen.app.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.NetImageView;

public class SystemCourseDetailActivity_ViewBinding<T extends SystemCourseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove this view's click listener; the other three view fields below
   * do the same for their own views.
   */
  private View view2131231881;

  private View view2131231374;

  private View view2131231381;

  private View view2131231738;

  @UiThread
  public SystemCourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view so the listener can be attached after
    // the field is cast and assigned.
    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'courseNameTv'", TextView.class);
    target.courseIntroduceTv = Utils.findRequiredViewAsType(source, R.id.course_introduce_tv, "field 'courseIntroduceTv'", TextView.class);
    target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'coursePriceTv'", TextView.class);
    target.courseContentTv = Utils.findRequiredViewAsType(source, R.id.course_content_tv, "field 'courseContentTv'", TextView.class);
    target.courseLl = Utils.findRequiredViewAsType(source, R.id.course_ll, "field 'courseLl'", LinearLayout.class);
    // findRequiredView throws IllegalStateException with this description if the id is missing
    // from the layout, so a missing view fails here at bind time instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.system_course_niv, "field 'systemCourseCiv' and method 'onClick'");
    target.systemCourseCiv = Utils.castView(view, R.id.system_course_niv, "field 'systemCourseCiv'", NetImageView.class);
    view2131231881 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first has been handled.
    // All four listeners pass the tapped view, so onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerContactsLl = Utils.findRequiredViewAsType(source, R.id.register_contacts_ll, "field 'registerContactsLl'", LinearLayout.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodityPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_commodity, "field 'layoutCommodity' and method 'onClick'");
    target.layoutCommodity = Utils.castView(view, R.id.layout_commodity, "field 'layoutCommodity'", RelativeLayout.class);
    view2131231374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tickets = Utils.findRequiredViewAsType(source, R.id.tickets, "field 'tickets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tickets, "field 'layoutTickets' and method 'onClick'");
    target.layoutTickets = Utils.castView(view, R.id.layout_tickets, "field 'layoutTickets'", RelativeLayout.class);
    view2131231381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ticketsPrice = Utils.findRequiredViewAsType(source, R.id.tickets_price, "field 'ticketsPrice'", TextView.class);
    // This view is only clicked and never stored on the target, so it gets a listener but no field
    // assignment.
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
    view2131231738 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;
    target.courseNameTv = null;
    target.courseIntroduceTv = null;
    target.coursePriceTv = null;
    target.courseContentTv = null;
    target.courseLl = null;
    target.systemCourseCiv = null;
    target.registerContactsLl = null;
    target.commodityName = null;
    target.commodityPrice = null;
    target.layoutCommodity = null;
    target.tickets = null;
    target.layoutTickets = null;
    target.ticketsPrice = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity reachable.
    view2131231881.setOnClickListener(null);
    view2131231881 = null;
    view2131231374.setOnClickListener(null);
    view2131231374 = null;
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
    view2131231738.setOnClickListener(null);
    view2131231738 = null;

    // Cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
