/*
 * Scans a QR code and returns its text to the calling screen as SCAN_TEXT_DATA with result code
 * SCAN_RESULT_CODE. The text can come from the live camera through onQRCodeRead, or from an album
 * image chosen with ACTION_PICK under request 10203. A chosen image's file path comes from
 * getImgPath and is decoded on a worker thread. The result goes back to the UI thread through the
 * handler. The camera is started in onCreate and onResume, and it is stopped in onPause and while
 * an album image is being decoded.
 */
package com.lanvifen.app.ui.course.scan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanvifen.app.R;
import com.lanvifen.app.utils.UriUtils;
import com.lanvifen.app.widget.CustomGridView;
import com.dlazaro66.qrcodereaderview.QRCodeApi;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.google.zxing.Result;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class ScanActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.qrdecoderview)
    QRCodeReaderView qrCodeReaderView;
    @BindView(R.id.gridView)
    CustomGridView gridView;
    @BindView(R.id.frame)
    RelativeLayout frame;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    private DelayLoadDialog dialog;
    /**
     * Created on the UI thread, so handleMessage runs there even when the message comes from the
     * decode thread. Message 1 carries the decoded text under "text" and returns it. Message 2
     * means the image could not be read, so the camera is restarted and a toast is shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialog.dismiss();
                    String text = msg.getData().getString("text");
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_TEXT_DATA, text);
                    setResult(SCAN_RESULT_CODE, intent);
                    finish();
                    break;
                case 2:
                    dialog.dismiss();
                    starScan();
                    ToastUtils.showToast(getResString(R.string.text_unrecognized_qrcode));
                    break;
            }
        }
    };
    /**
     * Callers must check for this value rather than RESULT_OK to detect a scan result.
     */
    public static final int SCAN_RESULT_CODE =100000;
    public static final String SCAN_TEXT_DATA="scanTextData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        navigationView.setTitle(getResString(R.string.scan));
        navigationView.setTxtBtn(getResString(R.string.album), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        dialog = new DelayLoadDialog(this);
        // Not cancelable, so the decode dialog closes only through a handler message or a failed
        // path lookup.
        dialog.setCancelable(false);

        // Autofocus is retried every 1000 ms.
        qrCodeReaderView.setAutofocusInterval(1000L);
        qrCodeReaderView.setOnQRCodeReadListener(this);
        qrCodeReaderView.startCamera();
    }



    /**
     * 打开相册
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 10203);
    }

    // Called when a QR is decoded
    // "text" : the text encoded in QR
    // "points" : points where QR control points are placed
    @Override
    public void onQRCodeRead(final String text, PointF[] points) {
        // The text is stored in the shared QRCodeApi instance before the empty check, so an empty
        // read is stored too.
        QRCodeApi.getInstance().setContent(text);
        // An empty read leaves the activity open with the camera still running and shows a toast.
        if (!TextUtils.isEmpty(text)) {
            Intent intent = new Intent();
            intent.putExtra(SCAN_TEXT_DATA, text);
            setResult(SCAN_RESULT_CODE, intent);
            finish();
        } else {
            ToastUtils.showToast(getResString(R.string.text_unrecognized_qrcode));
        }
    }

    private boolean matchId(String s) {
        // The whole string must be digits, since matches needs a full match. For example, "123"
        // passes, while "12a" and "" fail.
        String reg = "^\\d+$";//匹配一位或多位数字
        return s.matches(reg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the camera each time the activity returns, including after the album picker
        // closes.
        starScan();
    }

    /*
     * 开启扫描
     */
    private void starScan() {
        // The null check covers the window after the view binding has cleared the field.
        if (qrCodeReaderView != null) {
            qrCodeReaderView.startCamera();
        }
    }

    /*
     * 停止扫描
     */
    private void stopScan() {
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is released whenever the activity leaves the foreground. onResume starts it
        // again.
        super.onPause();
        // 停止扫描
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request, leaves the live camera scanning.
        if (requestCode == 10203 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The camera stops so that a live read cannot finish the activity while the chosen
                // image is still being decoded.
                stopScan();
                dialog.setMessage(getResString(R.string.tip_decode_image));
                dialog.show();
                String imgPath = getImgPath(data);
                // null can come only from the UriUtils fallback. In that case the dialog closes
                // and live scanning resumes.
                if(imgPath == null){
                    starScan();
                    dialog.dismiss();
                    return;
                }
                decodeByImg(imgPath);
            }
        }
    }

    /*
     * 根据图片进行解码 获取结果
     */
    private void decodeByImg(final String imgPath) {
        // scanningImage runs off the UI thread. Its outcome reaches the screen only as handler
        // message 1 or 2.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = QRCodeApi.getInstance().scanningImage(imgPath);
                if (result != null) {
                    // Message.obtain sets the handler as the target and 1 as the what value, so
                    // sendMessage delivers it to case 1.
                    Message msg = Message.obtain(handler, 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("text", result.getText());
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    @Nullable
    private String getImgPath(Intent data) {
        // Reads the DATA column of the picked image's URI. If the cursor is null, has no rows, or
        // the value is empty, it falls back to UriUtils.getPath with the same URI.
        String imgPath = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            imgPath = cursor.getString(column_index);
        }
        // The cursor is closed whether or not a row was read.
        if (cursor != null) {
            cursor.close();
        }
        if (TextUtils.isEmpty(imgPath)) {
            imgPath = UriUtils.getPath(this,data.getData());
        }
        return imgPath;
    }

    /**
     * 重新编码 避免扫描乱码
     */
    private String recode(String str) {
        // If the whole string can be encoded as ISO-8859-1, its bytes are read back as GB2312.
        // Otherwise the string is returned unchanged. An UnsupportedEncodingException leaves the
        // result empty. Plain ASCII such as "ABC" gives the bytes 41 42 43 and comes back as
        // "ABC".
        String formart = "";
        try {
            boolean ISO = Charset.forName("ISO-8859-1").newEncoder()
                    .canEncode(str);
            if (ISO) {
                formart = new String(str.getBytes("ISO-8859-1"), "GB2312");
                Log.i("1234      ISO8859-1", formart);
            } else {
                formart = str;
                Log.i("1234      stringExtra", str);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return formart;
    }
}
