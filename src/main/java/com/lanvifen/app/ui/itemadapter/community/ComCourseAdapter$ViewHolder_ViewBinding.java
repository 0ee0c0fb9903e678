/*
 * Wires a ComCourseAdapter.ViewHolder to its row view. The constructor looks up each required
 * child view by id, casts it to the expected type and stores it in the matching holder field.
 * unbind clears those fields and the stored target. unbind may run only once per binding, because
 * it relies on the target still being set.
 */
package com.lanvifen.app.ui.itemadapter.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.NetImageView;

public class ComCourseAdapter$ViewHolder_ViewBinding<T extends ComCourseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ComCourseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another view type. The quoted
    // text names the field in that error message.
    target.niv = Utils.findRequiredViewAsType(source, R.id.img, "field 'niv'", NetImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.techerName, "field 'tvTeacherName'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.location, "field 'tvPlace'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.status, "field 'tvPrice'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'ivCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.niv = null;
    target.tvName = null;
    target.tvTeacherName = null;
    target.tvPlace = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.ivCall = null;

    // The target reference is dropped last, and this is what lets a repeated unbind be detected.
    this.target = null;
  }
}
