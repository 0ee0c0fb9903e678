/*
 * Connects the activity's annotated view fields to views in the given layout and routes clicks on
 * five views to its onClick. The constructor looks up each view by id with Butter Knife's required
 * lookups, casts it to the field's type, and wraps every click in a DebouncingOnClickListener. It
 * keeps the clicked views in its own fields so that unbind can remove their listeners, then clears
 * every bound field and the target.
 */
package com.lanvifen.app.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.PayView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.NetImageView;

/**
 * T lets the binding fill any subclass of the activity.
 */
public class OnlineCourseBuyActivity_ViewBinding<T extends OnlineCourseBuyActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the four view fields
   * below.
   */
  private View view2131230724;

  private View view2131230894;

  private View view2131231727;

  private View view2131231625;

  private View view2131231548;

  @UiThread
  public OnlineCourseBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into a field where one
    // exists, stored, and then given a listener.
    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'allAmountTv'", TextView.class);
    target.goodIv = Utils.findRequiredViewAsType(source, R.id.good_iv, "field 'goodIv'", NetImageView.class);
    target.goodTypeTv = Utils.findRequiredViewAsType(source, R.id.good_type_tv, "field 'goodTypeTv'", TextView.class);
    target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'coursePriceTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.teacherTv = Utils.findRequiredViewAsType(source, R.id.teacher_tv, "field 'teacherTv'", TextView.class);
    target.timeLongTv = Utils.findRequiredViewAsType(source, R.id.time_long_tv, "field 'timeLongTv'", TextView.class);
    target.playNumTv = Utils.findRequiredViewAsType(source, R.id.play_num_tv, "field 'playNumTv'", TextView.class);
    target.creditsTv = Utils.findRequiredViewAsType(source, R.id.credits_tv, "field 'creditsTv'", TextView.class);
    // The description names both the field and the method, so a lookup failure message points at
    // both.
    view = Utils.findRequiredView(source, R.id.DNRebateClick, "field 'DNRebateClick' and method 'onClick'");
    target.DNRebateClick = Utils.castView(view, R.id.DNRebateClick, "field 'DNRebateClick'", RelativeLayout.class);
    view2131230724 = view;
    // Clicks pass through the library's debouncing listener, which filters rapid repeat clicks
    // before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blueCurrencyTv = Utils.findRequiredViewAsType(source, R.id.blue_currency_tv, "field 'blueCurrencyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blue_currency_iv, "field 'blueCurrencyIv' and method 'onClick'");
    target.blueCurrencyIv = Utils.castView(view, R.id.blue_currency_iv, "field 'blueCurrencyIv'", ImageView.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blueCurrencyRl = Utils.findRequiredViewAsType(source, R.id.blue_currency_rl, "field 'blueCurrencyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.red_currency_iv, "field 'redCurrencyIv' and method 'onClick'");
    target.redCurrencyIv = Utils.castView(view, R.id.red_currency_iv, "field 'redCurrencyIv'", ImageView.class);
    view2131231727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redCurrencyTv = Utils.findRequiredViewAsType(source, R.id.red_currency_tv, "field 'redCurrencyTv'", TextView.class);
    target.redCurrencyRl = Utils.findRequiredViewAsType(source, R.id.red_currency_rl, "field 'redCurrencyRl'", RelativeLayout.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", PayView.class);
    // The pay and offers views have no field, only a click binding, so only their listener
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.pay_tv, "method 'onClick'");
    view2131231625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offers_introduce_tv, "method 'onClick'");
    view2131231548 = view;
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
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer holds the views after unbind.
    target.navigationView = null;
    target.allAmountTv = null;
    target.goodIv = null;
    target.goodTypeTv = null;
    target.coursePriceTv = null;
    target.contentTv = null;
    target.teacherTv = null;
    target.timeLongTv = null;
    target.playNumTv = null;
    target.creditsTv = null;
    target.DNRebateClick = null;
    target.blueCurrencyTv = null;
    target.blueCurrencyIv = null;
    target.blueCurrencyRl = null;
    target.redCurrencyIv = null;
    target.redCurrencyTv = null;
    target.redCurrencyRl = null;
    target.payView = null;

    // Listeners are removed so the views stop calling back into the activity.
    view2131230724.setOnClickListener(null);
    view2131230724 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131231727.setOnClickListener(null);
    view2131231727 = null;
    view2131231625.setOnClickListener(null);
    view2131231625 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;

    // Cleared last; this is what the check at the top detects on a repeat call.
    this.target = null;
  }
}
