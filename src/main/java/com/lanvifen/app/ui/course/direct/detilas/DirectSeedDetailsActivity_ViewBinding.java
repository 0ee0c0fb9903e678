/*
 * Binds the live-session detail screen's views to fields of the target activity and sends taps on
 * the submit button to its no-argument onClick. The constructor finds each required view by id,
 * casts it and assigns it. unbind() clears those fields, removes the button's listener and clears
 * target, so a second call throws IllegalStateException.
 */
package com.lanvifen.app.ui.course.direct.detilas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.widget.NetImageView;

public class DirectSeedDetailsActivity_ViewBinding<T extends DirectSeedDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the submit button's click listener.
   */
  private View view2131231875;

  @UiThread
  public DirectSeedDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.niv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'niv'", NetImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'tvTeacherName'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.look_num_tv, "field 'tvLookNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'tvTotalPrice'", TextView.class);
    // The button is both stored as a field and given the listener; a missing or wrongly typed view
    // makes binding fail right away.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.submit_btn, "field 'btnSubmit'", Button.class);
    view2131231875 = view;
    // Taps are debounced, and the tapped view is dropped because the target's onClick takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;
    target.niv = null;
    target.ivTag = null;
    target.tvTeacherName = null;
    target.tvLookNum = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.webView = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;

    // Removing the listener releases the anonymous class's reference to target.
    view2131231875.setOnClickListener(null);
    view2131231875 = null;

    this.target = null;
  }
}
