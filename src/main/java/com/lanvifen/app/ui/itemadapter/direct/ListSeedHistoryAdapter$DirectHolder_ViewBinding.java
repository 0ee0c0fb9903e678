/*
 * Wires the five row views of a ListSeedHistoryAdapter.DirectHolder to their layout ids when the
 * holder calls ButterKnife.bind, and nulls them again on unbind. Unlike the live-list binding it
 * has no tag image or teacher name, which matches the smaller holder.
 */
package com.lanvifen.app.ui.itemadapter.direct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.NetImageView;

public class ListSeedHistoryAdapter$DirectHolder_ViewBinding<T extends ListSeedHistoryAdapter.DirectHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListSeedHistoryAdapter$DirectHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Any id missing from the history row layout makes construction fail.
    target.niv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'niv'", NetImageView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.look_num_tv, "field 'tvLookNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.niv = null;
    target.tvLookNum = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;

    this.target = null;
  }
}
