/*
 * Connects OnlineCourseDetailActivity's annotated fields and its onClick handler to views found
 * under a source view. The constructor looks up each required view by id and casts it to the
 * field's type. For the four clickable views it installs a DebouncingOnClickListener that forwards
 * to target.onClick and keeps the view in a private field. unbind undoes all of this: it nulls
 * each bound field on the target, removes the four listeners and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.lanvifen.app.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.directseed.player.views.CrossScreenPlayerView;
import com.lanvifen.app.widget.directseed.player.views.VerticalScreenPlayerView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.NetImageView;

/**
 * 课程详情
 */
public class OnlineCourseDetailActivity_ViewBinding<T extends OnlineCourseDetailActivity> implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * These four fields hold the clickable views so that unbind can remove their listeners without
     * looking them up again.
     */
    private View view2131230920;
    private View view2131231137;
    private View view2131230863;
    private View view2131230860;

    @UiThread
    public OnlineCourseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type raises an exception whose message includes the
        // description string, e.g. "field 'navigationView'".
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        View view;
        // buy_course_tv is both a bound field and a click target, so it is found untyped, kept for
        // its listener, then cast for the field.
        view = Utils.findRequiredView(source, R.id.buy_course_tv, "field 'buyCourseTv' and method 'onClick'");
        target.buyCourseTv = Utils.castView(view, R.id.buy_course_tv, "field 'buyCourseTv'", TextView.class);
        view2131230920 = view;
        // Every clickable view gets a debouncing listener, so rapid repeated taps do not reach
        // onClick more than once; onClick then dispatches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.appreciateCountTv = Utils.findRequiredViewAsType(source, R.id.appreciate_count_tv, "field 'appreciateCountTv'", TextView.class);
        target.appreciationLl = Utils.findRequiredViewAsType(source, R.id.appreciation_ll, "field 'appreciationLl'", LinearLayout.class);
        target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
        target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'courseNameTv'", TextView.class);
        target.courseTimeTv = Utils.findRequiredViewAsType(source, R.id.course_time_tv, "field 'courseTimeTv'", TextView.class);
        target.playCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_tv, "field 'playCountTv'", TextView.class);
        target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'coursePriceTv'", TextView.class);
        target.teacherCiv = Utils.findRequiredViewAsType(source, R.id.teacher_civ, "field 'teacherCiv'", CircleImageView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
        target.teacherRemarkTv = Utils.findRequiredViewAsType(source, R.id.teacher_remark_tv, "field 'teacherRemarkTv'", TextView.class);
        target.introduceWv = Utils.findRequiredViewAsType(source, R.id.introduce_wv, "field 'introduceWv'", WebView.class);
        target.playWv = Utils.findRequiredViewAsType(source, R.id.play_wv, "field 'playWv'", WebView.class);
        target.verPlayerView = Utils.findRequiredViewAsType(source, R.id.player_vertical_view, "field 'verPlayerView'", VerticalScreenPlayerView.class);
        target.croPlayerView = Utils.findRequiredViewAsType(source, R.id.player_cross_view, "field 'croPlayerView'", CrossScreenPlayerView.class);
        // The placeholder player layout follows the same field-plus-listener pattern as the buy
        // button.
        view = Utils.findRequiredView(source, R.id.defalut_player_layout, "field 'playDefaultLayout' and method 'onClick'");
        target.playDefaultLayout = Utils.castView(view, R.id.defalut_player_layout, "field 'playDefaultLayout'", RelativeLayout.class);
        view2131231137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.videoBg = Utils.findRequiredViewAsType(source, R.id.video_bg, "field 'videoBg'", NetImageView.class);

        // appreciation_tv and appreciation_count_ll have no field on the activity; they are found
        // only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.appreciation_tv, "method 'onClick'");
        view2131230863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.appreciation_count_ll, "method 'onClick'");
        view2131230860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity's view fields are null, so any later callback that uses them
        // without a null check would fail.
        target.navigationView = null;
        target.sv = null;
        target.buyCourseTv = null;
        target.appreciateCountTv = null;
        target.appreciationLl = null;
        target.bottomRl = null;
        target.courseNameTv = null;
        target.courseTimeTv = null;
        target.playCountTv = null;
        target.coursePriceTv = null;
        target.teacherCiv = null;
        target.teacherNameTv = null;
        target.teacherRemarkTv = null;
        target.introduceWv = null;
        target.playWv = null;
        target.verPlayerView = null;
        target.croPlayerView = null;
        target.playDefaultLayout = null;
        target.videoBg = null;

        // Removing each listener also drops the reference that the anonymous listener holds to the
        // activity.
        view2131230920.setOnClickListener(null);
        view2131230920 = null;
        view2131231137.setOnClickListener(null);
        view2131231137 = null;
        view2131230863.setOnClickListener(null);
        view2131230863 = null;
        view2131230860.setOnClickListener(null);
        view2131230860 = null;

        // Clearing target last is what makes any later unbind call throw.
        this.target = null;
    }
}
