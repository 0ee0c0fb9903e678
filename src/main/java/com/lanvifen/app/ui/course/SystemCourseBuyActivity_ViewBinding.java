/*
 * Wires a SystemCourseBuyActivity to its layout. The constructor looks up each required view under
 * source, stores it in the activity's fields, and gives eight clickable views a debounced listener
 * that forwards each click to the activity's single onClick method. unbind reverses this: it nulls
 * the activity's view fields, detaches each listener and drops the view references. The
 * constructor must run before unbind, and unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.lanvifen.app.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.PayView;
import com.lanvifen.app.widget.titlebar.NavigationView;

/**
 * The type parameter lets the same binding fill the view fields of SystemCourseBuyActivity or any
 * subclass of it.
 */
public class SystemCourseBuyActivity_ViewBinding<T extends SystemCourseBuyActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; being null is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each of the eight view fields keeps one clickable view whose listener was set in the
   * constructor, so that unbind can remove that listener later.
   */
  private View view2131230724;

  private View view2131230894;

  private View view2131231374;

  private View view2131231381;

  private View view2131231548;

  private View view2131231625;

  private View view2131231727;

  private View view2131232029;

  @UiThread
  public SystemCourseBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so that one found view can be cast into the field,
    // remembered for unbind and given its listener.
    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'allAmountTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.id_card_tv, "field 'idCardTv'", TextView.class);
    target.courseLl = Utils.findRequiredViewAsType(source, R.id.course_ll, "field 'courseLl'", LinearLayout.class);
    target.blueCurrencyTv = Utils.findRequiredViewAsType(source, R.id.blue_currency_tv, "field 'blueCurrencyTv'", TextView.class);
    // Views that are both fields and click targets are found untyped first and then cast, so a
    // single lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.blue_currency_iv, "field 'blueCurrencyIv' and method 'onClick'");
    target.blueCurrencyIv = Utils.castView(view, R.id.blue_currency_iv, "field 'blueCurrencyIv'", ImageView.class);
    view2131230894 = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier click is still pending, so
    // rapid taps on any bound views reach onClick once. p0 is the tapped view, and onClick tells
    // the views apart by its id.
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
    target.rebateLl = Utils.findRequiredViewAsType(source, R.id.rebate_ll, "field 'rebateLl'", LinearLayout.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", PayView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.creditsTv = Utils.findRequiredViewAsType(source, R.id.credits_tv, "field 'creditsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.DNRebateClick, "field 'DNRebateClick' and method 'onClick'");
    target.DNRebateClick = Utils.castView(view, R.id.DNRebateClick, "field 'DNRebateClick'", RelativeLayout.class);
    view2131230724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.offlinePayTv = Utils.findRequiredViewAsType(source, R.id.offline_pay_tv, "field 'offlinePayTv'", TextView.class);
    target.liveCoupon = Utils.findRequiredViewAsType(source, R.id.live_coupon, "field 'liveCoupon'", TextView.class);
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
    target.ticketsPrice = Utils.findRequiredViewAsType(source, R.id.tickets_price, "field 'ticketsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tickets, "field 'layoutTickets' and method 'onClick'");
    target.layoutTickets = Utils.castView(view, R.id.layout_tickets, "field 'layoutTickets'", RelativeLayout.class);
    view2131231381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_rl, "field 'userInfoRl' and method 'onClick'");
    target.userInfoRl = Utils.castView(view, R.id.user_info_rl, "field 'userInfoRl'", RelativeLayout.class);
    view2131232029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.offlineCoupon = Utils.findRequiredViewAsType(source, R.id.offline_coupon, "field 'offlineCoupon'", TextView.class);
    // pay_tv and offers_introduce_tv have no field on the activity. They are looked up only to
    // receive clicks, so this binding holds their only references.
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

  /**
   * CallSuper requires any overriding unbind to call this one, so the activity fields and
   * listeners below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is read into a local first, so the guard and every assignment below act on the
    // same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, code in the activity that reads these fields sees null rather than the old
    // views.
    target.navigationView = null;
    target.allAmountTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.idCardTv = null;
    target.courseLl = null;
    target.blueCurrencyTv = null;
    target.blueCurrencyIv = null;
    target.blueCurrencyRl = null;
    target.redCurrencyIv = null;
    target.redCurrencyTv = null;
    target.redCurrencyRl = null;
    target.rebateLl = null;
    target.payView = null;
    target.pay = null;
    target.creditsTv = null;
    target.DNRebateClick = null;
    target.offlinePayTv = null;
    target.liveCoupon = null;
    target.commodityName = null;
    target.commodityPrice = null;
    target.layoutCommodity = null;
    target.tickets = null;
    target.ticketsPrice = null;
    target.layoutTickets = null;
    target.userInfoRl = null;
    target.offlineCoupon = null;

    // Each anonymous listener captures target, so removing it before dropping the reference stops
    // the view from keeping the activity reachable.
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131231727.setOnClickListener(null);
    view2131231727 = null;
    view2131230724.setOnClickListener(null);
    view2131230724 = null;
    view2131231374.setOnClickListener(null);
    view2131231374 = null;
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
    view2131232029.setOnClickListener(null);
    view2131232029 = null;
    view2131231625.setOnClickListener(null);
    view2131231625 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;

    // Cleared last, so a later unbind call throws at the guard above.
    this.target = null;
  }
}
