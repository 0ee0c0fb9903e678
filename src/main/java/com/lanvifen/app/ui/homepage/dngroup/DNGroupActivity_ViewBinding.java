/*
 * Wires DNGroupActivity's view fields and menu clicks to views found in a source view, and undoes
 * that wiring in unbind. The constructor fills navigationView, banner and webView. It gives each
 * of the four menu views a debouncing click listener that forwards to menuClick. The menu views
 * are kept in fields so unbind can detach their listeners. unbind can run once; after that every
 * reference is null.
 */
package com.lanvifen.app.ui.homepage.dngroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.app.R;
import com.lanvifen.app.ui.homepage.widget.HPCarouseView;
import com.lanvifen.app.widget.titlebar.NavigationView;

public class DNGroupActivity_ViewBinding<T extends DNGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener of mixed_one; the other three view fields do
   * the same for their menu ids.
   */
  private View view2131231479;

  private View view2131231492;

  private View view2131231490;

  private View view2131231455;

  @UiThread
  public DNGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws at once, and the message names the field that
    // needed it.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.hp_carouse_view, "field 'banner'", HPCarouseView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view2131231479 = Utils.findRequiredView(source, R.id.mixed_one, "method 'menuClick'");
    // The debouncing listener drops repeat clicks that arrive before the current one is handled,
    // so a quick double tap runs menuClick once.
    view2131231479.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view2131231492 = Utils.findRequiredView(source, R.id.mixed_two, "method 'menuClick'");
    view2131231492.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view2131231490 = Utils.findRequiredView(source, R.id.mixed_three, "method 'menuClick'");
    view2131231490.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view2131231455 = Utils.findRequiredView(source, R.id.mixed_four, "method 'menuClick'");
    view2131231455.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;
    target.banner = null;
    target.webView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // on to the activity.
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
    view2131231492.setOnClickListener(null);
    view2131231492 = null;
    view2131231490.setOnClickListener(null);
    view2131231490 = null;
    view2131231455.setOnClickListener(null);
    view2131231455 = null;

    this.target = null;
  }
}
