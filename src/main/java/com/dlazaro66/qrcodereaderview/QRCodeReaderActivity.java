/*
 * Shows a camera QR scanner with an animated scan line. On the first decoded code it hands the
 * text to QRCodeApi's shared instance and closes. onCreate wires the views and starts the camera,
 * onResume and onPause start and stop it as the activity becomes visible or hidden, and the back
 * button just finishes.
 */
package com.dlazaro66.qrcodereaderview;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.outhelp.library.R;

public class QRCodeReaderActivity extends AppCompatActivity implements QRCodeReaderView.OnQRCodeReadListener,View.OnClickListener {
  private QRCodeReaderView qrCodeReaderView ;
  private ImageView qrLineImg ;
  private TextView titleTv;
  private ImageButton backIb;
  /**
   * Set on the first decoded result so that later callbacks, which can still arrive before finish
   * takes effect, are ignored.
   */
  private boolean isAlredyScan;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qrcode_reader);
    qrCodeReaderView = (QRCodeReaderView) findViewById(R.id.qrdecoderview) ;
    qrLineImg = (ImageView)findViewById(R.id.qr_line_iv);
    titleTv = (TextView)findViewById(R.id.tv_title);
    backIb = (ImageButton)findViewById(R.id.back_ibtn);
    titleTv.setText("验证课程信息");
    backIb.setOnClickListener(this);

    // Moves the line image vertically with no horizontal shift, from the top of its parent (0.0)
    // to the parent's full height (1.0). It runs for 2000 ms at linear speed and restarts from the
    // top forever, so it sweeps like a scanner line.
    TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE,0f,TranslateAnimation.ABSOLUTE,0f,
            TranslateAnimation.RELATIVE_TO_PARENT,0.0f,TranslateAnimation.RELATIVE_TO_PARENT,1.0f);
    mAnimation.setDuration(2000);
    mAnimation.setRepeatCount(Animation.INFINITE);
    mAnimation.setRepeatMode(Animation.RESTART);
    mAnimation.setInterpolator(new LinearInterpolator());
    qrLineImg.setAnimation(mAnimation);

    qrCodeReaderView.setAutofocusInterval(2000L);
    qrCodeReaderView.setOnQRCodeReadListener(this);
    qrCodeReaderView.startCamera();
  }
  /**
   * Only the first result is used: it is logged, stored through QRCodeApi, and the activity
   * finishes. The corner points are ignored.
   */
  @Override public void onQRCodeRead(String text, PointF[] points) {
    if(!isAlredyScan){
      Log.i("API",text);
      isAlredyScan = true;
      QRCodeApi.getInstance().setContent(text);
      finish();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (qrCodeReaderView != null) {
      qrCodeReaderView.startCamera();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (qrCodeReaderView != null) {
      qrCodeReaderView.stopCamera();
    }
  }

  @Override
  public void onClick(View view) {
    finish();
  }
}
