/*
 * Connects the three view fields of DirectSeedingActivity to views found by id in source, and
 * fails through the Utils helpers when a view is missing or of the wrong type. unbind sets those
 * fields back to null and drops target. A second unbind therefore throws IllegalStateException.
 */
package com.lanvifen.app.ui.course.direct.seeding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.personalcenter.seedhistory.SeedPlayerView;
import com.lanvifen.app.widget.directseed.player.seed.SeedScreenPlayerView;

public class DirectSeedingActivity_ViewBinding<T extends DirectSeedingActivity> implements Unbinder {

    protected T target;

    @UiThread
    public DirectSeedingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.seedPlayerView = Utils.findRequiredViewAsType(source, R.id.player_seed_view,
                "field 'seedPlayerView'", SeedScreenPlayerView.class);
        target.menuView = Utils.findRequiredViewAsType(source, R.id.seed_player_view,
                "field 'menuView'", SeedPlayerView.class);
        // stopTypePage is bound as a plain View, with no type check.
        target.stopTypePage = Utils.findRequiredView(source, R.id.stop_layout, "field 'stopTypePage'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.seedPlayerView = null;
        target.menuView = null;
        target.stopTypePage = null;

        this.target = null;
    }
}
