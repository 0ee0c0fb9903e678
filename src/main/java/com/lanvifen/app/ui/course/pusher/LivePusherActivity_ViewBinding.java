/*
 * Attaches LivePusherActivity's pushView to the seed_push_flow_view found in the given source
 * view. findRequiredViewAsType throws if that view is missing or is not a SeedPushFlowView. unbind
 * nulls the field and drops the target, so a second unbind throws IllegalStateException.
 */
package com.lanvifen.app.ui.course.pusher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.personalcenter.seedhistory.SeedPushFlowView;

public class LivePusherActivity_ViewBinding<T extends LivePusherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LivePusherActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pushView = Utils.findRequiredViewAsType(source, R.id.seed_push_flow_view, "field 'pushView'", SeedPushFlowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pushView = null;

    this.target = null;
  }
}
