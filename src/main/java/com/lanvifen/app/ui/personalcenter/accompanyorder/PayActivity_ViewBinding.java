/*
 * Connects PayActivity's @BindView fields and its @OnClick handler to the views of the inflated
 * layout. The constructor finds each id under the source view, casts it into the matching field,
 * and gives the four clickable views a listener that forwards to PayActivity.onClick. unbind
 * undoes this by nulling every field and detaching those listeners, and it may run only once.
 */
package com.lanvifen.app.ui.personalcenter.accompanyorder;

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
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.SwitchButton;

/**
 * Holds the activity and the clickable views so that unbind can release them.
 */
public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  private View view2131231669;

  private View view2131230891;

  private View view2131231722;

  private View view2131231610;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
    target.serviceTimeStart = Utils.findRequiredViewAsType(source, R.id.service_time_start, "field 'serviceTimeStart'", TextView.class);
    target.layoutTimeStart = Utils.findRequiredViewAsType(source, R.id.layout_time_start, "field 'layoutTimeStart'", LinearLayout.class);
    target.serviceTimeEnd = Utils.findRequiredViewAsType(source, R.id.service_time_end, "field 'serviceTimeEnd'", TextView.class);
    target.layoutTimeEnd = Utils.findRequiredViewAsType(source, R.id.layout_time_end, "field 'layoutTimeEnd'", LinearLayout.class);
    target.serviceAddress = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'serviceAddress'", TextView.class);
    // Clickable views are fetched as a plain View first so the same reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.preferential, "field 'preferential' and method 'onClick'");
    target.preferential = Utils.castView(view, R.id.preferential, "field 'preferential'", TextView.class);
    view2131231669 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap on pay from
    // posting the order twice; onClick then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.iconOffline = Utils.findRequiredViewAsType(source, R.id.icon_offline, "field 'iconOffline'", ImageView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131231610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityPay = Utils.findRequiredViewAsType(source, R.id.activity_pay, "field 'activityPay'", LinearLayout.class);
    target.blueCoin = Utils.findRequiredViewAsType(source, R.id.blueCoin, "field 'blueCoin'", TextView.class);
    target.redCoin = Utils.findRequiredViewAsType(source, R.id.redCoin, "field 'redCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blueCoin_select, "field 'blueCoinSelect' and method 'onClick'");
    target.blueCoinSelect = Utils.castView(view, R.id.blueCoin_select, "field 'blueCoinSelect'", SwitchButton.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redCoin_select, "field 'redCoinSelect' and method 'onClick'");
    target.redCoinSelect = Utils.castView(view, R.id.redCoin_select, "field 'redCoinSelect'", SwitchButton.class);
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blueCurrencyRl = Utils.findRequiredViewAsType(source, R.id.blueCurrency_rl, "field 'blueCurrencyRl'", RelativeLayout.class);
    target.redCurrencyRl = Utils.findRequiredViewAsType(source, R.id.redCurrency_rl, "field 'redCurrencyRl'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;
    target.serviceType = null;
    target.serviceTimeStart = null;
    target.layoutTimeStart = null;
    target.serviceTimeEnd = null;
    target.layoutTimeEnd = null;
    target.serviceAddress = null;
    target.preferential = null;
    target.textView6 = null;
    target.iconOffline = null;
    target.textView3 = null;
    target.price = null;
    target.pay = null;
    target.activityPay = null;
    target.blueCoin = null;
    target.redCoin = null;
    target.blueCoinSelect = null;
    target.redCoinSelect = null;
    target.blueCurrencyRl = null;
    target.redCurrencyRl = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // forwarding listeners.
    view2131231669.setOnClickListener(null);
    view2131231669 = null;
    view2131231610.setOnClickListener(null);
    view2131231610 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;

    this.target = null;
  }
}
