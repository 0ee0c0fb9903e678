/*
 * Binds the five views of a confirm-order item row into ListStoreConfirmGoodAdapter.ViewHolder and
 * nulls them on unbind. If a view is missing from the layout or has another type, binding fails
 * with the field named. The row has no check icon and no add or cut buttons, so nothing beyond
 * these five views is bound and no listeners are set.
 */
package com.lanvifen.app.ui.homepage.webshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.NetImageView;

public class ListStoreConfirmGoodAdapter$ViewHolder_ViewBinding<T extends ListStoreConfirmGoodAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListStoreConfirmGoodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
    // unbind() works once; the nulled target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.niv = null;
    target.tvTitle = null;
    target.tvAttr = null;
    target.tvPrice = null;
    target.tvNum = null;

    this.target = null;
  }
}
