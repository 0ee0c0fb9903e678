/*
 * Binds FillStudentParentInfoActivity to its layout as a ButterKnife Unbinder. The constructor
 * looks up every required view and stores it in the target's fields. It gives the two sex icons,
 * the two sex labels and the submit button a debounced listener each, and all of them forward to
 * target.onClick with the clicked view. unbind clears every field, detaches all five listeners and
 * can run only once.
 */
package com.lanvifen.app.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;

public class FillStudentParentInfoActivity_ViewBinding<T extends FillStudentParentInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clickable views so unbind can remove their listeners; the labels
   * and the submit button have no field on the target, so these are their only references here.
   */
  private View view2131231434;

  private View view2131231217;

  private View view2131231435;

  private View view2131231218;

  private View view2131231875;

  @UiThread
  public FillStudentParentInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.parentNameEt = Utils.findRequiredViewAsType(source, R.id.parent_name_et, "field 'parentNameEt'", EditText.class);
    target.parentRelationEt = Utils.findRequiredViewAsType(source, R.id.parent_relation_et, "field 'parentRelationEt'", EditText.class);
    target.parentPhoneEt = Utils.findRequiredViewAsType(source, R.id.parent_phone_et, "field 'parentPhoneEt'", EditText.class);
    target.parentName2Et = Utils.findRequiredViewAsType(source, R.id.parent_name2_et, "field 'parentName2Et'", EditText.class);
    target.parentRelation2Et = Utils.findRequiredViewAsType(source, R.id.parent_relation2_et, "field 'parentRelation2Et'", EditText.class);
    target.parentPhone2Et = Utils.findRequiredViewAsType(source, R.id.parent_phone2_et, "field 'parentPhone2Et'", EditText.class);
    target.childNameEt = Utils.findRequiredViewAsType(source, R.id.child_name_et, "field 'childNameEt'", EditText.class);
    // male_iv and female_iv are each looked up once and used both as target fields and as click
    // sources, so tapping the icon selects sex the same way as tapping its label.
    view = Utils.findRequiredView(source, R.id.male_iv, "field 'maleIv' and method 'onClick'");
    target.maleIv = Utils.castView(view, R.id.male_iv, "field 'maleIv'", ImageView.class);
    view2131231434 = view;
    // DebouncingOnClickListener drops a click that follows the previous one too closely before
    // passing the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.female_iv, "field 'femaleIv' and method 'onClick'");
    target.femaleIv = Utils.castView(view, R.id.female_iv, "field 'femaleIv'", ImageView.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bodyStatusEt = Utils.findRequiredViewAsType(source, R.id.body_status_et, "field 'bodyStatusEt'", EditText.class);
    target.caseHistoryEt = Utils.findRequiredViewAsType(source, R.id.case_history_et, "field 'caseHistoryEt'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.male_tv, "method 'onClick'");
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.female_tv, "method 'onClick'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The target's onClick reads every EditText field on submit; all of them are bound above
    // before this listener is attached, so no click can reach an unbound field.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view2131231875 = view;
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
    // A second call throws here because the final step nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;
    target.parentNameEt = null;
    target.parentRelationEt = null;
    target.parentPhoneEt = null;
    target.parentName2Et = null;
    target.parentRelation2Et = null;
    target.parentPhone2Et = null;
    target.childNameEt = null;
    target.maleIv = null;
    target.femaleIv = null;
    target.bodyStatusEt = null;
    target.caseHistoryEt = null;
    target.remarkEt = null;

    // Each anonymous listener captures target, so leaving them attached would keep the activity
    // reachable from its views; every listener is cleared before its view reference is dropped.
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231875.setOnClickListener(null);
    view2131231875 = null;

    // Clearing target last is what makes a repeated unbind fail the null check instead of touching
    // already-nulled views.
    this.target = null;
  }
}
