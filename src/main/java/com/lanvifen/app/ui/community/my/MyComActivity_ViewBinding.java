/*
 * Wires the views of a MyComActivity to its fields by resource id and later clears them. The
 * constructor looks up each required view under the given source view and casts it to the field's
 * type. unbind nulls every field and then drops the target, so the binding can only be cleared
 * once.
 */
package com.lanvifen.app.ui.community.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.indicator.PagerWithPointIndicator;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.CircleImageView;

public class MyComActivity_ViewBinding<T extends MyComActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings have already been cleared.
     */
    protected T target;

    @UiThread
    public MyComActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
        // type; the quoted string names the field in that error message.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.comManager = Utils.findRequiredViewAsType(source, R.id.com_manager, "field 'comManager'", TextView.class);
        target.postNum = Utils.findRequiredViewAsType(source, R.id.post_num, "field 'postNum'", TextView.class);
        target.memberNum = Utils.findRequiredViewAsType(source, R.id.member_num, "field 'memberNum'", TextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
        target.textHot = Utils.findRequiredViewAsType(source, R.id.text_hot, "field 'textHot'", TextView.class);
        target.hotDynamic = Utils.findRequiredViewAsType(source, R.id.dynamic_hot, "field 'hotDynamic'", RelativeLayout.class);
        target.pagerWithIndicator = Utils.findRequiredViewAsType(source, R.id.pager_point_indicator, "field 'pagerWithIndicator'", PagerWithPointIndicator.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.fab_operate, "field 'actionButton'", ImageView.class);
        target.communityIntroduce = Utils.findRequiredViewAsType(source, R.id.community_introduce, "field 'communityIntroduce'", RelativeLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.navigationView = null;
        target.headImg = null;
        target.name = null;
        target.comManager = null;
        target.postNum = null;
        target.memberNum = null;
        target.intro = null;
        target.textHot = null;
        target.hotDynamic = null;
        target.pagerWithIndicator = null;
        target.actionButton = null;
        target.communityIntroduce = null;

        // Dropping the reference frees the activity, and it is what makes the guard above reject
        // any later call.
        this.target = null;
    }
}
