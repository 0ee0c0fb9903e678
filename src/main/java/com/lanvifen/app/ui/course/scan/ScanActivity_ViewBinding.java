/*
 * Attaches five ScanActivity fields to their views by id within the given source view: the
 * navigation bar, the QR reader, the grid, the frame and the main layout. Each
 * findRequiredViewAsType call throws, naming the field, if its view is missing or has the wrong
 * type. unbind nulls all five fields and then the target.
 */
package com.lanvifen.app.ui.course.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.lanvifen.app.R;
import com.lanvifen.app.widget.CustomGridView;
import com.lanvifen.app.widget.titlebar.NavigationView;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.qrCodeReaderView = Utils.findRequiredViewAsType(source, R.id.qrdecoderview, "field 'qrCodeReaderView'", QRCodeReaderView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CustomGridView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;
    target.qrCodeReaderView = null;
    target.gridView = null;
    target.frame = null;
    target.mainLayout = null;

    // The target is dropped last, after its fields are cleared, so the instance keeps no reference
    // to the activity once unbound.
    this.target = null;
  }
}
