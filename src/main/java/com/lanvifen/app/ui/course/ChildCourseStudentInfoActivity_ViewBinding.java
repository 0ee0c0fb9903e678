/*
 * Connects the child student-info activity's view fields to views inside a source view, and clears
 * them again. The constructor looks up all fourteen ids with findRequiredViewAsType and stores
 * each view on the target. That lookup requires each view to exist and be of the given type.
 * unbind sets the same fields to null and drops the target, so a second unbind throws.
 */
package com.lanvifen.app.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;

public class ChildCourseStudentInfoActivity_ViewBinding<T extends ChildCourseStudentInfoActivity> implements Unbinder {
	/**
	 * Non-null from construction until unbind. Its null state is what unbind checks to detect a
	 * repeated call.
	 */
	protected T target;

	@UiThread public ChildCourseStudentInfoActivity_ViewBinding(T target, View source) {
		this.target = target;

		// The quoted field description is used only in the error raised when a view is missing or
		// has the wrong type.
		target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
		target.childNameTv = Utils.findRequiredViewAsType(source, R.id.child_name_tv, "field 'childNameTv'", TextView.class);
		target.childSexTv = Utils.findRequiredViewAsType(source, R.id.child_sex_tv, "field 'childSexTv'", TextView.class);
		target.childBodyStatusTv = Utils.findRequiredViewAsType(source, R.id.child_body_status_tv, "field 'childBodyStatusTv'", TextView.class);
		target.historyCaseTv = Utils.findRequiredViewAsType(source, R.id.history_case_tv, "field 'historyCaseTv'", TextView.class);
		target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
		target.parentNameTv = Utils.findRequiredViewAsType(source, R.id.parent_name_tv, "field 'parentNameTv'", TextView.class);
		target.parentRelationTv = Utils.findRequiredViewAsType(source, R.id.parent_relation_tv, "field 'parentRelationTv'", TextView.class);
		target.parentPhoneTv = Utils.findRequiredViewAsType(source, R.id.parent_phone_tv, "field 'parentPhoneTv'", TextView.class);
		target.parentName2Tv = Utils.findRequiredViewAsType(source, R.id.parent_name2_tv, "field 'parentName2Tv'", TextView.class);
		target.parentRelation2Tv = Utils.findRequiredViewAsType(source, R.id.parent_relation2_tv, "field 'parentRelation2Tv'", TextView.class);
		target.parentPhone2Tv = Utils.findRequiredViewAsType(source, R.id.parent_phone2_tv, "field 'parentPhone2Tv'", TextView.class);
		target.buyAccountTv = Utils.findRequiredViewAsType(source, R.id.buy_account_tv, "field 'buyAccountTv'", TextView.class);
		target.realNameTv = Utils.findRequiredViewAsType(source, R.id.real_name_tv, "field 'realNameTv'", TextView.class);
	}

	/**
	 * After this returns, every bound view field on the activity is null, so the activity must not
	 * use them afterwards.
	 */
	@Override @CallSuper public void unbind() {
		T target = this.target;
		// A repeated call finds target already null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.navigationView = null;
		target.childNameTv = null;
		target.childSexTv = null;
		target.childBodyStatusTv = null;
		target.historyCaseTv = null;
		target.remarkTv = null;
		target.parentNameTv = null;
		target.parentRelationTv = null;
		target.parentPhoneTv = null;
		target.parentName2Tv = null;
		target.parentRelation2Tv = null;
		target.parentPhone2Tv = null;
		target.buyAccountTv = null;
		target.realNameTv = null;

		// Dropping the reference releases the activity and arms the repeated-call check above.
		this.target = null;
	}
}
