/*
 * Connects the fragment's annotated fields and click handler to views in an inflated layout under
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the target. The nine clickable views also get a debouncing
 * listener that forwards to target.onClick, and each is kept in a private field. unbind reverses
 * all of this by nulling the target's fields, detaching those listeners and dropping the target,
 * and it may run only once.
 */
package com.lanvifen.app.ui.homepage.information.fragment;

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

public class InfoEuroAppreciationFragment_ViewBinding<T extends InfoEuroAppreciationFragment> implements Unbinder {
  /**
   * Held so unbind can clear the fields it filled; unbind sets it to null, which is how a second
   * call is detected.
   */
  protected T target;

  /**
   * This and the eight fields below each keep one clickable view so unbind can remove its listener
   * without another lookup.
   */
  private View view2131231991;

  private View view2131231233;

  private View view2131231903;

  private View view2131231990;

  private View view2131231219;

  private View view2131231527;

  private View view2131230895;

  private View view2131231728;

  private View view2131230859;

  @UiThread
  public InfoEuroAppreciationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout without this id makes the lookup throw, and the message names both the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.two_tv, "field 'twoTv' and method 'onClick'");
    target.twoTv = Utils.castView(view, R.id.two_tv, "field 'twoTv'", TextView.class);
    view2131231991 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_tv, "field 'fiveTv' and method 'onClick'");
    target.fiveTv = Utils.castView(view, R.id.five_tv, "field 'fiveTv'", TextView.class);
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ten_tv, "field 'tenTv' and method 'onClick'");
    target.tenTv = Utils.castView(view, R.id.ten_tv, "field 'tenTv'", TextView.class);
    view2131231903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twenty_tv, "field 'twentyTv' and method 'onClick'");
    target.twentyTv = Utils.castView(view, R.id.twenty_tv, "field 'twentyTv'", TextView.class);
    view2131231990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fifty_tv, "field 'fiftyTv' and method 'onClick'");
    target.fiftyTv = Utils.castView(view, R.id.fifty_tv, "field 'fiftyTv'", TextView.class);
    view2131231219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ninety_nine_tv, "field 'ninetyNineTv' and method 'onClick'");
    target.ninetyNineTv = Utils.castView(view, R.id.ninety_nine_tv, "field 'ninetyNineTv'", TextView.class);
    view2131231527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay icons and amount labels are fields only, with no click binding, so they are fetched
    // directly as their type and are not tracked for unbind.
    target.bluePayIv = Utils.findRequiredViewAsType(source, R.id.blue_pay_iv, "field 'bluePayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.blue_currency_rl, "field 'blueCurrencyRl' and method 'onClick'");
    target.blueCurrencyRl = Utils.castView(view, R.id.blue_currency_rl, "field 'blueCurrencyRl'", RelativeLayout.class);
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redPayIv = Utils.findRequiredViewAsType(source, R.id.red_pay_iv, "field 'redPayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.red_currency_rl, "field 'redCurrencyRl' and method 'onClick'");
    target.redCurrencyRl = Utils.castView(view, R.id.red_currency_rl, "field 'redCurrencyRl'", RelativeLayout.class);
    view2131231728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blueAmountTv = Utils.findRequiredViewAsType(source, R.id.blue_amount_tv, "field 'blueAmountTv'", TextView.class);
    target.redAmountTv = Utils.findRequiredViewAsType(source, R.id.red_amount_tv, "field 'redAmountTv'", TextView.class);
    // The appreciate button is bound last; all nine listeners call the same onClick, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.appreciate_tv, "field 'appreciateTv' and method 'onClick'");
    target.appreciateTv = Utils.castView(view, R.id.appreciate_tv, "field 'appreciateTv'", TextView.class);
    view2131230859 = view;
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
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // touching the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields lets the view hierarchy be released while the fragment object lives on.
    target.twoTv = null;
    target.fiveTv = null;
    target.tenTv = null;
    target.twentyTv = null;
    target.fiftyTv = null;
    target.ninetyNineTv = null;
    target.bluePayIv = null;
    target.blueCurrencyRl = null;
    target.redPayIv = null;
    target.redCurrencyRl = null;
    target.blueAmountTv = null;
    target.redAmountTv = null;
    target.appreciateTv = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which reference the
    // target.
    view2131231991.setOnClickListener(null);
    view2131231991 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231903.setOnClickListener(null);
    view2131231903 = null;
    view2131231990.setOnClickListener(null);
    view2131231990 = null;
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131231728.setOnClickListener(null);
    view2131231728 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;

    this.target = null;
  }
}
