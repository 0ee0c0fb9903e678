/*
 * Connects the ListGoodCommentAdapter.ViewHolder fields to the views of one inflated row. The
 * constructor looks up five views by id and assigns them to the holder, and unbind clears them
 * again.
 */
package com.lanvifen.app.ui.itemadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.NetImageView;

public class ListGoodCommentAdapter$ViewHolder_ViewBinding<T extends ListGoodCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListGoodCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the row layout must contain all five views.
    target.niv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'niv'", NetImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.attr_tv, "field 'tvAttr'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.niv = null;
    target.tvTitle = null;
    target.tvAttr = null;
    target.tvPrice = null;
    target.tvNum = null;

    this.target = null;
  }
}
