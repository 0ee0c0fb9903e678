/*
 * Binds the eight views of a shopping-cart row into a ListShopCardAdapter.ViewHolder's fields and
 * nulls them again on unbind. Each lookup needs the view to exist with the given type, or binding
 * fails with the field named in the message. No listeners are attached here; the adapter sets them
 * on every bind. unbind() can run once, because target is nulled at its end.
 */
package com.lanvifen.app.ui.homepage.webshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.NetImageView;

public class ListShopCardAdapter$ViewHolder_ViewBinding<T extends ListShopCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListShopCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'ivCheck'", ImageView.class);
    target.niv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'niv'", NetImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.attr_tv, "field 'tvAttr'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'ivAdd'", ImageView.class);
    target.ivCut = Utils.findRequiredViewAsType(source, R.id.cut_iv, "field 'ivCut'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCheck = null;
    target.niv = null;
    target.tvTitle = null;
    target.tvAttr = null;
    target.tvPrice = null;
    target.ivAdd = null;
    target.ivCut = null;
    target.tvNum = null;

    this.target = null;
  }
}
