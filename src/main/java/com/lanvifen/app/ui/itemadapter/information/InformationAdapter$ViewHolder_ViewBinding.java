/*
 * Wires the six views of an InformationAdapter.ViewHolder to their ids when the holder calls
 * ButterKnife.bind, and nulls them on unbind. The constructor stores the target first so that
 * unbind can find it later. unbind clears each field and then the target, and a second call throws
 * instead of doing nothing.
 */
package com.lanvifen.app.ui.itemadapter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.NetImageView;

public class InformationAdapter$ViewHolder_ViewBinding<T extends InformationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InformationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The cover must be a NetImageView in the layout; a missing id or any other view type makes
    // the lookup fail.
    target.informationIv = Utils.findRequiredViewAsType(source, R.id.information_iv, "field 'informationIv'", NetImageView.class);
    target.fineIv = Utils.findRequiredViewAsType(source, R.id.fine_iv, "field 'fineIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.browseTv = Utils.findRequiredViewAsType(source, R.id.browse_tv, "field 'browseTv'", TextView.class);
    target.tvContentTime = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tvContentTime'", TextView.class);
    target.toTopTv = Utils.findRequiredViewAsType(source, R.id.to_top_tv, "field 'toTopTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.informationIv = null;
    target.fineIv = null;
    target.contentTv = null;
    target.browseTv = null;
    target.tvContentTime = null;
    target.toTopTv = null;

    this.target = null;
  }
}
