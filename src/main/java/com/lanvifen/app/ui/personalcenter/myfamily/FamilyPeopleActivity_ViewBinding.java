/*
 * Binds each view of the family-people screen from a source view into fields on the target
 * activity, and sends clicks on five of them (invite, confirm and three customer-level rows) to
 * the target's single onClick. The constructor looks up every view by id with required lookups, so
 * a layout that lacks an id, or holds a view of another type there, makes binding throw at once.
 * The five clickable views are also kept in private fields so that unbind can detach their
 * listeners. After unbind has run, the target and all view fields are null, and a second unbind
 * throws.
 */
package com.lanvifen.app.ui.personalcenter.myfamily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.CircleImageView;

public class FamilyPeopleActivity_ViewBinding<T extends FamilyPeopleActivity> implements Unbinder {
  /**
   * Held until unbind; a null value here is how unbind tells that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; the four view fields
   * below serve the same purpose for their views.
   */
  private View inviteView;

  private View confirmView;

  private View customerFirstLevelView;

  private View customerSecondLevelView;

  private View customerThirdLevelView;

  @UiThread
  public FamilyPeopleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    // The view is fetched as a plain View first because it is used twice: cast into the typed
    // target field and given a listener. The description string only appears in the error message
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'onClick'");
    target.invite = Utils.castView(view, R.id.invite, "field 'invite'", ImageView.class);
    inviteView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, which must tell the views apart by the
        // id of the view passed in.
        target.onClick(p0);
      }
    });
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.headMagnate = Utils.findRequiredViewAsType(source, R.id.head_magnate, "field 'headMagnate'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.invitedNumber = Utils.findRequiredViewAsType(source, R.id.invited_number, "field 'invitedNumber'", TextView.class);
    target.myMagnate = Utils.findRequiredViewAsType(source, R.id.my_magnate, "field 'myMagnate'", RelativeLayout.class);
    target.textInvite = Utils.findRequiredViewAsType(source, R.id.text_invite, "field 'textInvite'", TextView.class);
    target.editIviteNumber = Utils.findRequiredViewAsType(source, R.id.edit_ivite_number, "field 'editIviteNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.findMagnate = Utils.findRequiredViewAsType(source, R.id.find_magnate, "field 'findMagnate'", RelativeLayout.class);
    target.headMagnate1 = Utils.findRequiredViewAsType(source, R.id.head_magnate1, "field 'headMagnate1'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.invitedNumber1 = Utils.findRequiredViewAsType(source, R.id.invited_number1, "field 'invitedNumber1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_first_level, "field 'customerFirstLevel' and method 'onClick'");
    target.customerFirstLevel = Utils.castView(view, R.id.customer_first_level, "field 'customerFirstLevel'", RelativeLayout.class);
    customerFirstLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headMagnate3 = Utils.findRequiredViewAsType(source, R.id.head_magnate3, "field 'headMagnate3'", ImageView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.invitedNumber3 = Utils.findRequiredViewAsType(source, R.id.invited_number3, "field 'invitedNumber3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_second_level, "field 'customerSecondLevel' and method 'onClick'");
    target.customerSecondLevel = Utils.castView(view, R.id.customer_second_level, "field 'customerSecondLevel'", RelativeLayout.class);
    customerSecondLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headMagnate2 = Utils.findRequiredViewAsType(source, R.id.head_magnate2, "field 'headMagnate2'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.invitedNumber2 = Utils.findRequiredViewAsType(source, R.id.invited_number2, "field 'invitedNumber2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_third_level, "field 'customerThirdLevel' and method 'onClick'");
    target.customerThirdLevel = Utils.castView(view, R.id.customer_third_level, "field 'customerThirdLevel'", RelativeLayout.class);
    customerThirdLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.activityFamilyPeople = Utils.findRequiredViewAsType(source, R.id.activity_family_people, "field 'activityFamilyPeople'", LinearLayout.class);
    target.myInviteCode = Utils.findRequiredViewAsType(source, R.id.my_invite_code, "field 'myInviteCode'", TextView.class);
    target.dnTime = Utils.findRequiredViewAsType(source, R.id.dn_time, "field 'dnTime'", TextView.class);
    target.customerCount = Utils.findRequiredViewAsType(source, R.id.customer_count, "field 'customerCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the guard and the nulling below all work on one reference.
    T target = this.target;
    // Failing loudly on a second call keeps a repeated unbind from passing silently or dying later
    // on a null listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these references drops the activity's hold on its views; any later use of these
    // fields sees null.
    target.navigationView = null;
    target.invite = null;
    target.textView8 = null;
    target.headMagnate = null;
    target.name = null;
    target.invitedNumber = null;
    target.myMagnate = null;
    target.textInvite = null;
    target.editIviteNumber = null;
    target.confirm = null;
    target.findMagnate = null;
    target.headMagnate1 = null;
    target.name1 = null;
    target.invitedNumber1 = null;
    target.customerFirstLevel = null;
    target.headMagnate3 = null;
    target.name3 = null;
    target.invitedNumber3 = null;
    target.customerSecondLevel = null;
    target.headMagnate2 = null;
    target.name2 = null;
    target.invitedNumber2 = null;
    target.customerThirdLevel = null;
    target.refreshLayout = null;
    target.activityFamilyPeople = null;
    target.myInviteCode = null;
    target.dnTime = null;
    target.customerCount = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the screen would otherwise keep the activity reachable.
    inviteView.setOnClickListener(null);
    inviteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    customerFirstLevelView.setOnClickListener(null);
    customerFirstLevelView = null;
    customerSecondLevelView.setOnClickListener(null);
    customerSecondLevelView = null;
    customerThirdLevelView.setOnClickListener(null);
    customerThirdLevelView = null;

    // Cleared last, because this null value is what the guard at the top of unbind checks.
    this.target = null;
  }
}
