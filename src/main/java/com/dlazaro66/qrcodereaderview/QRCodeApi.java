/*
 * Wraps zxing to open the scanner screen and pass back what it reads, to draw a QR code into a
 * Bitmap, and to decode one from an image file. The one shared instance keeps the pending
 * listener. startQRCode stores it, and setContent hands the text to it once and then clears it.
 * Image creation and decoding keep no state and return null when they fail.
 */
package com.dlazaro66.qrcodereaderview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具：打开扫码界面并把读到的内容交给监听者，生成二维码图片，解析图片中的二维码（zxing）。
 */
public class QRCodeApi {

    /**
     * Created on first use by getInstance; the synchronized getter stops two threads from each
     * creating a copy.
     */
    private static QRCodeApi instance;

    private QRCodeReaderListener listener;

    private String content;

    public static synchronized QRCodeApi getInstance() {
        if (instance == null) {
            instance = new QRCodeApi();
        }
        return instance;
    }

    /**
     * 打开扫码界面，读到的内容通过 listener 返回（一次扫码一次回调）
     */
    public void startQRCode(Activity activity, QRCodeReaderListener listener) {
        this.listener = listener;
        activity.startActivity(new Intent(activity, QRCodeReaderActivity.class));
    }

    /**
     * 保存扫到的内容，并交给 startQRCode 时传入的监听者
     */
    public void setContent(String content) {
        this.content = content;
        // The listener is copied and cleared before the callback runs. A second setContent, even
        // one made from inside onQRCodeResult, then finds null and does not fire the callback
        // again.
        QRCodeReaderListener l = listener;
        listener = null;
        if (l != null) {
            l.onQRCodeResult(content);
        }
    }

    /**
     * 生成二维码图片，失败返回 null
     */
    public Bitmap createQRImage(String text, int width, int height) {
        if (text == null || text.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major ARGB buffer, where pixel (x, y) sits at y * width + x. For example, x=3,
            // y=2 and width=100 give index 203. Set modules become black and the others white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析图片文件中的二维码，没有识别到返回 null
     */
    public Result scanningImage(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Shrinks large images so the longest side lands near 800. A 4000x3000 file gives 5. A
        // file under 800 on its longest side, or one that could not be read (size -1), gives 0,
        // which the next line raises to 1.
        int sampleSize = (int) (Math.max(options.outWidth, options.outHeight) / 800f);
        options.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // Any decode failure, including finding no QR code, comes back as null rather than as an
        // exception.
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 扫码结果监听
     */
    public interface QRCodeReaderListener {
        void onQRCodeResult(String content);
    }
}
