/*
 * Wires the seven row views of a DirectSeedListAdapter.DirectHolder to their layout ids, and
 * clears them again later. The constructor runs when the holder calls ButterKnife.bind. It looks
 * up each id in the source view and stores the result in the matching holder field. unbind later
 * nulls those same fields and drops the target, so a second unbind throws.
 */
package com.lanvifen.app.ui.itemadapter.direct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.NetImageView;

public class DirectSeedListAdapter$DirectHolder_ViewBinding<T extends DirectSeedListAdapter.DirectHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DirectSeedListAdapter$DirectHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row layout or the view has a
    // different type, so the layout and the field types must stay in step.
    target.niv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'niv'", NetImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'tvTeacherName'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.look_num_tv, "field 'tvLookNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.niv = null;
    target.ivTag = null;
    target.tvTeacherName = null;
    target.tvLookNum = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;

    this.target = null;
  }
}
