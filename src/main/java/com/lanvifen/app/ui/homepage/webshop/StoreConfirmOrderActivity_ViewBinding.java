/*
 * Wires the confirm-order screen's views into fields of the target activity and sends clicks from
 * five views to the activity's single onClick(View), which gets the clicked view so it can tell
 * them apart by id. The constructor looks up every view in the source hierarchy. If an id is
 * missing or has the wrong type, binding fails and the quoted field or method description appears
 * in the error. The five clickable views are also kept in private fields so that unbind() can
 * detach their listeners. unbind() may run only once after construction; a second call throws.
 */
package com.lanvifen.app.ui.homepage.webshop;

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

public class StoreConfirmOrderActivity_ViewBinding<T extends StoreConfirmOrderActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(), so null here means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Holds the views that got click listeners. Three of them (receiver info, offers introduction,
   * pay) have no field on the activity, so these references are the only way unbind() can reach
   * them.
   */
  private View blueCurrencyIvView;

  private View redCurrencyIvView;

  private View receiverInfoRlView;

  private View offersIntroduceTvView;

  private View payTvView;

  @UiThread
  public StoreConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused local for every view that needs a listener, whether or not it also fills an activity
    // field.
    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.consigneeNameTv = Utils.findRequiredViewAsType(source, R.id.consignee_name_tv, "field 'consigneeNameTv'", TextView.class);
    target.consigneePhoneTv = Utils.findRequiredViewAsType(source, R.id.consignee_phone_tv, "field 'consigneePhoneTv'", TextView.class);
    target.consigneeAddressTv = Utils.findRequiredViewAsType(source, R.id.consignee_address_tv, "field 'consigneeAddressTv'", TextView.class);
    target.shipmentFeeTv = Utils.findRequiredViewAsType(source, R.id.shipment_fee_tv, "field 'shipmentFeeTv'", TextView.class);
    target.blueCurrencyTv = Utils.findRequiredViewAsType(source, R.id.blue_currency_tv, "field 'blueCurrencyTv'", TextView.class);
    // This icon is both a field and a click source, so it is found untyped first and cast
    // afterwards. The description names both, so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.blue_currency_iv, "field 'blueCurrencyIv' and method 'onClick'");
    target.blueCurrencyIv = Utils.castView(view, R.id.blue_currency_iv, "field 'blueCurrencyIv'", ImageView.class);
    blueCurrencyIvView = view;
    // Each listener forwards to the same target.onClick, using the final constructor parameter
    // rather than this.target. DebouncingOnClickListener collapses rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blueCurrencyRl = Utils.findRequiredViewAsType(source, R.id.blue_currency_rl, "field 'blueCurrencyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.red_currency_iv, "field 'redCurrencyIv' and method 'onClick'");
    target.redCurrencyIv = Utils.castView(view, R.id.red_currency_iv, "field 'redCurrencyIv'", ImageView.class);
    redCurrencyIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redCurrencyTv = Utils.findRequiredViewAsType(source, R.id.red_currency_tv, "field 'redCurrencyTv'", TextView.class);
    target.redCurrencyRl = Utils.findRequiredViewAsType(source, R.id.red_currency_rl, "field 'redCurrencyRl'", RelativeLayout.class);
    // Bound as a plain View, so no cast is done.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", PayView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    // Click-only binding: the row is not stored on the activity, only in receiverInfoRlView.
    view = Utils.findRequiredView(source, R.id.receiver_info_rl, "method 'onClick'");
    receiverInfoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offers_introduce_tv, "method 'onClick'");
    offersIntroduceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tv, "method 'onClick'");
    payTvView = view;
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
    // The second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.navigationView = null;
    target.consigneeNameTv = null;
    target.consigneePhoneTv = null;
    target.consigneeAddressTv = null;
    target.shipmentFeeTv = null;
    target.blueCurrencyTv = null;
    target.blueCurrencyIv = null;
    target.blueCurrencyRl = null;
    target.redCurrencyIv = null;
    target.redCurrencyTv = null;
    target.redCurrencyRl = null;
    target.dividerView = null;
    target.payView = null;
    target.amountTv = null;

    // Listeners are removed before the references are dropped, because after nulling there would
    // be no way left to detach them.
    blueCurrencyIvView.setOnClickListener(null);
    blueCurrencyIvView = null;
    redCurrencyIvView.setOnClickListener(null);
    redCurrencyIvView = null;
    receiverInfoRlView.setOnClickListener(null);
    receiverInfoRlView = null;
    offersIntroduceTvView.setOnClickListener(null);
    offersIntroduceTvView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;

    // Marks this binding as cleared for the check above.
    this.target = null;
  }
}
