/*
 * Looks up the five row views of a TypeHolder by id and assigns them to the holder's fields; a
 * missing view or a view of the wrong type makes the lookup fail. unbind nulls those fields and
 * drops the target, so calling it a second time throws.
 */
package com.lanvifen.app.ui.personalcenter.mallorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.RatingStarBar;

public class OrderTypeListAdapter$TypeHolder_ViewBinding<T extends OrderTypeListAdapter.TypeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderTypeListAdapter$TypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each string names the field and is used in the exception message when the required view is
    // absent.
    target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.enter_btn, "field 'tvEnter'", TextView.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.commentStar, "field 'starBar'", RatingStarBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'tvContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPage = null;
    target.tvEnter = null;
    target.evaluate = null;
    target.starBar = null;
    target.tvContent = null;

    this.target = null;
  }
}
