/*
 * Connects a ListAdmireRankAdapter.ViewHolder to its row layout. The constructor looks up the
 * avatar, name and price views by id and stores them in the holder's fields. unbind later clears
 * those fields. Each instance serves one holder and can be unbound once.
 */
package com.lanvifen.app.ui.course.direct.seeding.ranks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.CircleImageView;

public class ListAdmireRankAdapter$ViewHolder_ViewBinding<T extends ListAdmireRankAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListAdmireRankAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, so a
    // layout without one of these three views fails right here.
    target.civ = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'civ'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civ = null;
    target.tvName = null;
    target.tvPrice = null;

    this.target = null;
  }
}
