/*
 * Binds TestSeedNewActivity's two overlay fields to views looked up by id in a source view, and
 * clears them again on unbind. findRequiredViewAsType throws if the id is missing or the view has
 * a different type, naming the field in its message. unbind works once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.lanvifen.app.ui.personalcenter.seedhistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;

public class TestSeedNewActivity_ViewBinding<T extends TestSeedNewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TestSeedNewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.seedPlayerView = Utils.findRequiredViewAsType(source, R.id.seed_player_layout, "field 'seedPlayerView'", SeedPlayerView.class);
        target.seedPushFlowView = Utils.findRequiredViewAsType(source, R.id.seed_push_flow_view, "field 'seedPushFlowView'", SeedPushFlowView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.seedPlayerView = null;
        target.seedPushFlowView = null;

        // Clearing target drops the reference to the Activity and marks the bindings as cleared.
        this.target = null;
    }
}
