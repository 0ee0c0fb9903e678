/*
 * Binds the activity's annotated fields to views found under the given root and routes clicks from
 * five views to the activity's onClick. The constructor looks up each bound view as required; for
 * each clickable one it keeps a reference so unbind can later detach that view's listener. unbind
 * clears every bound field, every listener and then the target, so a second call throws
 * IllegalStateException.
 */
package com.lanvifen.app.ui.course.direct.detilas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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
import com.lorvatia.library.widget.NetImageView;

/**
 * T admits subclasses of the activity; fields are assigned directly, which is why the activity's
 * bound fields are not private.
 */
public class DirectSeedDetailsPayActivity_ViewBinding<T extends DirectSeedDetailsPayActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clickable views in the order submit button, blue toggle, red
   * toggle, ticket row and offers text, so unbind can remove their listeners.
   */
  private View view2131231875;

  private View view2131230894;

  private View view2131231727;

  private View view2131231939;

  private View view2131231548;

  @UiThread
  public DirectSeedDetailsPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.niv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'niv'", NetImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'tvTeacherName'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.look_num_tv, "field 'tvLookNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'tvTotalPrice'", TextView.class);
    // A view that is both bound and clicked is found once as a plain View, cast to the field type,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.submit_btn, "field 'btnSubmit'", Button.class);
    view2131231875 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blueCurrencyRl = Utils.findRequiredViewAsType(source, R.id.blue_currency_rl, "field 'blueCurrencyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.blue_currency_iv, "field 'blueCurrencyIv' and method 'onClick'");
    target.blueCurrencyIv = Utils.castView(view, R.id.blue_currency_iv, "field 'blueCurrencyIv'", ImageView.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.blueCurrencyTv = Utils.findRequiredViewAsType(source, R.id.blue_currency_tv, "field 'blueCurrencyTv'", TextView.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", PayView.class);
    view = Utils.findRequiredView(source, R.id.ticket_pay, "field 'ticketPay' and method 'onClick'");
    target.ticketPay = Utils.castView(view, R.id.ticket_pay, "field 'ticketPay'", RelativeLayout.class);
    view2131231939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPaymothed = Utils.findRequiredViewAsType(source, R.id.layout_paymothed, "field 'layoutPaymothed'", LinearLayout.class);
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.layoutControll = Utils.findRequiredView(source, R.id.layout_controll, "field 'layoutControll'");
    // offers_introduce_tv has no field in the activity, so only its listener reference is kept.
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
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;
    target.niv = null;
    target.ivTag = null;
    target.tvTeacherName = null;
    target.tvLookNum = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;
    target.blueCurrencyRl = null;
    target.blueCurrencyIv = null;
    target.redCurrencyIv = null;
    target.redCurrencyTv = null;
    target.redCurrencyRl = null;
    target.blueCurrencyTv = null;
    target.payView = null;
    target.ticketPay = null;
    target.layoutPaymothed = null;
    target.couponName = null;
    target.layoutControll = null;

    // Listeners are detached after the fields are cleared, so the views stop calling back into the
    // released activity.
    view2131231875.setOnClickListener(null);
    view2131231875 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131231727.setOnClickListener(null);
    view2131231727 = null;
    view2131231939.setOnClickListener(null);
    view2131231939 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;

    this.target = null;
  }
}
