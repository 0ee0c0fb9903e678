/*
 * Connects MyCommissionActivity's annotated fields to the views of its layout by id, and sends
 * taps on nine of them into its onClick. The constructor looks up each view, checks its type and
 * assigns it to the matching field. For each clickable view it also keeps the View in a private
 * field and installs a listener that forwards to target.onClick. unbind undoes this: it clears
 * every target field, removes each stored listener, and then drops the target, so a second call
 * fails at once.
 */
package com.lanvifen.app.ui.community.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.CircleImageView;

/**
 * T is the bound activity type; holding it lets unbind clear the same object's fields later.
 */
public class MyCommissionActivity_ViewBinding<T extends MyCommissionActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * The back button's view, kept so unbind can detach its listener.
   */
  private View view2131230878;

  /**
   * The right button's view, kept for listener removal.
   */
  private View view2131231754;

  /**
   * The profit-explain icon's view, kept for listener removal.
   */
  private View view2131231674;

  /**
   * The withdraw row's view, kept for listener removal.
   */
  private View view2131230986;

  /**
   * The transfer row's view, kept for listener removal.
   */
  private View view2131230988;

  /**
   * The confirm view, kept for listener removal.
   */
  private View view2131231022;

  /**
   * The first-grade row, kept for listener removal; the next two fields hold the second- and
   * third-grade rows.
   */
  private View view2131231123;

  private View view2131231124;

  private View view2131231125;

  /**
   * Runs on the main thread. source is the view tree searched for every id below.
   */
  @UiThread
  public MyCommissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are fetched as plain View first and then cast for the field, so the same
    // object can also take the listener.
    view = Utils.findRequiredView(source, R.id.back_ibtn, "field 'backIbtn' and method 'onClick'");
    target.backIbtn = Utils.castView(view, R.id.back_ibtn, "field 'backIbtn'", ImageButton.class);
    view2131230878 = view;
    // Every listener forwards to the activity's single onClick, which branches on the view's id.
    // The debouncing base class drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", Button.class);
    view2131231754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views only need a field assignment and no stored reference.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profit_explain, "field 'profitExplain' and method 'onClick'");
    target.profitExplain = Utils.castView(view, R.id.profit_explain, "field 'profitExplain'", ImageView.class);
    view2131231674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgGetMoney = Utils.findRequiredViewAsType(source, R.id.img_get_money, "field 'imgGetMoney'", ImageView.class);
    // The withdraw row forwards to onClick, where the 200 minimum is checked.
    view = Utils.findRequiredView(source, R.id.click_get_money, "field 'clickGetMoney' and method 'onClick'");
    target.clickGetMoney = Utils.castView(view, R.id.click_get_money, "field 'clickGetMoney'", RelativeLayout.class);
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgTransferAccounts = Utils.findRequiredViewAsType(source, R.id.img_transfer_accounts, "field 'imgTransferAccounts'", ImageView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    // The transfer row forwards the same way; onClick only requires loaded data.
    view = Utils.findRequiredView(source, R.id.click_transfer, "field 'clickTransfer' and method 'onClick'");
    target.clickTransfer = Utils.castView(view, R.id.click_transfer, "field 'clickTransfer'", RelativeLayout.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headMagnate = Utils.findRequiredViewAsType(source, R.id.head_magnate, "field 'headMagnate'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.invitedNumber = Utils.findRequiredViewAsType(source, R.id.invited_number, "field 'invitedNumber'", TextView.class);
    target.myMagnate = Utils.findRequiredViewAsType(source, R.id.my_magnate, "field 'myMagnate'", RelativeLayout.class);
    target.textInvite = Utils.findRequiredViewAsType(source, R.id.text_invite, "field 'textInvite'", TextView.class);
    target.editIviteNumber = Utils.findRequiredViewAsType(source, R.id.edit_ivite_number, "field 'editIviteNumber'", EditText.class);
    // Confirm is bound with the same forwarder as the other clickable views.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.findMagnate = Utils.findRequiredViewAsType(source, R.id.find_magnate, "field 'findMagnate'", RelativeLayout.class);
    target.magnateTotal = Utils.findRequiredViewAsType(source, R.id.magnate_total, "field 'magnateTotal'", TextView.class);
    target.headMagnate1 = Utils.findRequiredViewAsType(source, R.id.head_magnate1, "field 'headMagnate1'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.invitedNumber1 = Utils.findRequiredViewAsType(source, R.id.invited_number1, "field 'invitedNumber1'", TextView.class);
    // The three grade rows each forward to onClick, which opens the consumer list with grade 1, 2
    // or 3.
    view = Utils.findRequiredView(source, R.id.customer_first_level, "field 'customerFirstLevel' and method 'onClick'");
    target.customerFirstLevel = Utils.castView(view, R.id.customer_first_level, "field 'customerFirstLevel'", RelativeLayout.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headMagnate2 = Utils.findRequiredViewAsType(source, R.id.head_magnate2, "field 'headMagnate2'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.invitedNumber2 = Utils.findRequiredViewAsType(source, R.id.invited_number2, "field 'invitedNumber2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_second_level, "field 'customerSecondLevel' and method 'onClick'");
    target.customerSecondLevel = Utils.castView(view, R.id.customer_second_level, "field 'customerSecondLevel'", RelativeLayout.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headMagnate3 = Utils.findRequiredViewAsType(source, R.id.head_magnate3, "field 'headMagnate3'", ImageView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.invitedNumber3 = Utils.findRequiredViewAsType(source, R.id.invited_number3, "field 'invitedNumber3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_third_level, "field 'customerThirdLevel' and method 'onClick'");
    target.customerThirdLevel = Utils.castView(view, R.id.customer_third_level, "field 'customerThirdLevel'", RelativeLayout.class);
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound like any other field; the activity separately registers this id through
    // bindRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.activityMyCommission = Utils.findRequiredViewAsType(source, R.id.activity_my_commission, "field 'activityMyCommission'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.redCurrency = Utils.findRequiredViewAsType(source, R.id.redCurrency, "field 'redCurrency'", TextView.class);
    target.txCurrency = Utils.findRequiredViewAsType(source, R.id.txCurrency, "field 'txCurrency'", TextView.class);
    target.syCurrency = Utils.findRequiredViewAsType(source, R.id.syCurrency, "field 'syCurrency'", TextView.class);
    target.djCurrency = Utils.findRequiredViewAsType(source, R.id.djCurrency, "field 'djCurrency'", TextView.class);
    target.canDrawDown = Utils.findRequiredViewAsType(source, R.id.can_draw_down, "field 'canDrawDown'", TextView.class);
    target.inviteTime = Utils.findRequiredViewAsType(source, R.id.invite_time, "field 'inviteTime'", TextView.class);
    // divider uses the untyped lookup because the field is declared as plain View, so no cast is
    // needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.myGuiren = Utils.findRequiredViewAsType(source, R.id.my_guiren, "field 'myGuiren'", TextView.class);
  }

  /**
   * Call once when the activity's views are discarded. Overrides must call through to this method,
   * and a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and all the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the activity's view fields are null, so any later access from it, such as
    // initData, throws NullPointerException.
    target.tvTitle = null;
    target.backIbtn = null;
    target.rightBtn = null;
    target.parent = null;
    target.textView11 = null;
    target.profitExplain = null;
    target.imgGetMoney = null;
    target.clickGetMoney = null;
    target.imgTransferAccounts = null;
    target.textView10 = null;
    target.clickTransfer = null;
    target.headMagnate = null;
    target.name = null;
    target.invitedNumber = null;
    target.myMagnate = null;
    target.textInvite = null;
    target.editIviteNumber = null;
    target.confirm = null;
    target.findMagnate = null;
    target.magnateTotal = null;
    target.headMagnate1 = null;
    target.name1 = null;
    target.invitedNumber1 = null;
    target.customerFirstLevel = null;
    target.headMagnate2 = null;
    target.name2 = null;
    target.invitedNumber2 = null;
    target.customerSecondLevel = null;
    target.headMagnate3 = null;
    target.name3 = null;
    target.invitedNumber3 = null;
    target.customerThirdLevel = null;
    target.refreshLayout = null;
    target.activityMyCommission = null;
    target.total = null;
    target.redCurrency = null;
    target.txCurrency = null;
    target.syCurrency = null;
    target.djCurrency = null;
    target.canDrawDown = null;
    target.inviteTime = null;
    target.divider = null;
    target.myGuiren = null;

    // Each listener is detached before its reference is dropped, so no view keeps a forwarder that
    // points back to the activity.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131231754.setOnClickListener(null);
    view2131231754 = null;
    view2131231674.setOnClickListener(null);
    view2131231674 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;

    // Clearing target last means a repeated unbind hits the IllegalStateException above.
    this.target = null;
  }
}
