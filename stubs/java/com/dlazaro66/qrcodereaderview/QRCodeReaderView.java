/*
 * Stand-in for the camera QR reader view (dlazaro66 QRCodeReaderView): no camera. It is a plain View
 * so layouts inflate; nothing is read unless readText is called (a hook for tests).
 */
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeReaderView extends View {

    private OnQRCodeReadListener listener;
    private long autofocusInterval;
    private boolean started;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutofocusInterval(long autofocusInterval) {
        this.autofocusInterval = autofocusInterval;
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void startCamera() {
        started = true;
    }

    public void stopCamera() {
        started = false;
    }

    /**
     * Hands a text to the listener as if the camera had read it.
     */
    public void readText(String text) {
        if (listener != null) {
            listener.onQRCodeRead(text, new PointF[0]);
        }
    }

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }
}
