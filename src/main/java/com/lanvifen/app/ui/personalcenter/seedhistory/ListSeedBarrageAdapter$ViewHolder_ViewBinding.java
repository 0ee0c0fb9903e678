/*
 * Binds the seven child views of a barrage row to the fields of a
 * ListSeedBarrageAdapter.ViewHolder, and clears them again. The constructor looks each view up by
 * id in the row. unbind nulls the same fields and drops the target, so it can succeed only once.
 */
package com.lanvifen.app.ui.personalcenter.seedhistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.NetImageView;

public class ListSeedBarrageAdapter$ViewHolder_ViewBinding<T extends ListSeedBarrageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListSeedBarrageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired lookups throw if an id is missing from the row or the view has the wrong
    // type, and the field name appears in the message.
    target.civ = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'civ'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'tvContent'", TextView.class);
    target.nivGift = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'nivGift'", NetImageView.class);
    target.giftPage = Utils.findRequiredView(source, R.id.gift_layout, "field 'giftPage'");
    target.llPage = Utils.findRequiredView(source, R.id.gift_num_layout, "field 'llPage'");
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'tvGiftNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civ = null;
    target.tvName = null;
    target.tvContent = null;
    target.nivGift = null;
    target.giftPage = null;
    target.llPage = null;
    target.tvGiftNum = null;

    this.target = null;
  }
}
