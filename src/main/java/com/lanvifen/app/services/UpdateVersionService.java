/*
 * Runs as a started service that downloads an update APK on a background thread and reports
 * progress through a notification with a custom RemoteViews layout. startUpdateService packs the
 * version name and URL into an Intent; onStartCommand builds the file name, shows the initial
 * notification, then launches downloadUpdateFile. The download thread calls sendUpdateProgress,
 * which posts messages to the Handler, whose handleMessage updates the notification and, on
 * success, points it at an install intent and broadcasts the file path. The notification objects,
 * file path and sizes are fields shared between the two threads.
 */
package com.lanvifen.app.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.lanvifen.app.R;
import com.lanvifen.app.api.util.FileUtils;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/** 版本更新服务 */
public class UpdateVersionService extends Service {
    private Logger logger = new Logger(getClass().getSimpleName());
    private NotificationManager notificationManager;
    private Intent updateIntent;
    private PendingIntent pendingIntent;
    private Notification notification;
    private Notification.Builder builder;
    RemoteViews contentView;
    /**
     * Message codes passed from the download thread to handler: DOWN_ERROR 0, DOWN_OK 1,
     * UPDATE_PROGRESS 2.
     */
    private final int DOWN_OK = 1;
    private final int UPDATE_PROGRESS = 2;
    private final int DOWN_ERROR = 0;
    private String down_url;
    private String app_name;
    private String updateFilePath;
    /**
     * A single id, so every notify call replaces the same notification instead of adding new ones.
     */
    private int notification_id = 0;
    /**
     * Content length reported by the server; sendUpdateProgress divides by it to get a percentage.
     */
    private int totalSize = 0;
    /**
     * Created with the no-argument constructor on the thread that builds the service, so messages
     * posted from the download thread are handled on the main thread, where the notification and
     * RemoteViews are updated.
     */
    final Handler handler = new Handler() {
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case DOWN_ERROR:
                    // API 15 and below change the Notification fields directly; newer versions set
                    // the ticker on the builder and rebuild the notification.
                    if (Build.VERSION.SDK_INT <= 15) {
                        notification.tickerText = "下载失败";
                    } else {
                        builder.setTicker("下载失败");
                        notification = builder.build();
                    }
                    notificationManager.notify(notification_id, notification);
                    stopService(updateIntent);
                    break;
                case DOWN_OK:
                    // Tapping the finished notification opens the downloaded file with the MIME
                    // type chosen by getMIMEType.
                    Intent installApkIntent = getFileIntent(new File(updateFilePath));
                    pendingIntent = PendingIntent.getActivity(UpdateVersionService.this, 0, installApkIntent, 0);
                    notification.contentIntent = pendingIntent;
                    // 点击后自动消失
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;

                    contentView.setTextViewText(R.id.notificationTitle, "下载成功，点击安装");

                    if (Build.VERSION.SDK_INT <= 15) {
                        notification.tickerText = "下载成功，点击安装";
                        notification.contentIntent = pendingIntent;
                        notification.contentView = contentView;
                    } else {
                        builder.setTicker("下载成功，点击安装");
                        builder.setContentIntent(pendingIntent);
                        builder.setContent(contentView);
                    }
                    notificationManager.notify(notification_id, notification);
                    stopService(updateIntent);
                    Bundle bundle = new Bundle();
                    bundle.putString("installPath", updateFilePath);
                    // Broadcasts the downloaded file path under the key installPath with the
                    // NotifyContaces.DOWN_NEW_VERSION_FLAG flag.
                    BroadNotifyUtils.sendReceiver(NotifyContaces.DOWN_NEW_VERSION_FLAG, bundle);
                    break;
                case UPDATE_PROGRESS:
                    // msg.obj is the two-decimal string from sendUpdateProgress, e.g. "45.37"; the
                    // bar takes its integer part, 45, out of 100.
                    String result = String.valueOf(msg.obj);
                    logger.i(" result : " + result);
                    contentView.setTextViewText(R.id.notificationPercent, result + "%");
                    contentView.setProgressBar(R.id.notificationProgress, 100, (int) Double.parseDouble(result), false);
                    notificationManager.notify(notification_id, notification);
                    break;
                default:
                    stopService(updateIntent);
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Static entry used by UpdateVersionAPI after the user confirms; passes app_name, versionName
     * and downurl as extras.
     */
    public static void startUpdateService(Context context, String app_name, String versionName, String down_url) {
        Intent updateIntent = new Intent(context, UpdateVersionService.class);
        updateIntent.putExtra("app_name", app_name);
        updateIntent.putExtra("versionName", versionName);
        updateIntent.putExtra("downurl", down_url);
        context.startService(updateIntent);
    }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            try {
                // The file name is built from versionName alone, e.g. "2.1" gives "dn_v2.1.apk";
                // the app_name extra is not read, and this field must be set before
                // createNotification and downloadUpdateFile, which both use it.
                this.app_name = "dn_v"+intent.getStringExtra("versionName") + ".apk";
                this.down_url = intent.getStringExtra("downurl");
                logger.e("UpdateService : " + down_url);
                // Makes sure the download directory exists before the download thread opens a file
                // inside it.
                File updateFile = new File(FileUtils.getSDPath());
                if (!updateFile.exists()) {
                    updateFile.mkdirs();// 创建文件夹
                }
                createNotification();
                downloadUpdateFile(down_url, FileUtils.getSDPath());
            } catch (Exception e) {
                logger.w(e);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public void createNotification() {
        notificationManager = (NotificationManager) this
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // 更新UI代码
        contentView = new RemoteViews(this.getPackageName(), R.layout.notification_item);
        contentView.setTextViewText(R.id.notificationTitle, "正在下载");
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        // 没点击notification前
        updateIntent = new Intent(this, MainActivity.class);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
        // The builder keeps the ticker, content and click intent so the handler can change them
        // and rebuild the notification on newer APIs.
        builder = new Notification.Builder(this);
        builder.setSmallIcon(R.mipmap.icon_logo_share);
        builder.setTicker("开始下载");
        builder.setContentTitle(app_name);
        builder.setContentText("下载：0%");
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
         builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setContent(contentView);
        // On API 15 and below the notification is assembled by hand from the same RemoteViews and
        // PendingIntent.
        if (Build.VERSION.SDK_INT <= 15) {
            notification = new Notification();
            notification.contentView = contentView;
            notification.tickerText = "开始下载";
            notification.iconLevel = R.mipmap.icon_logo_share;
            notification.contentIntent = pendingIntent;
            notification.contentView = contentView;
        } else {
            notification = builder.build();
        }
        notificationManager.notify(notification_id, notification);
    }

    public void downloadUpdateFile(final String down_url, final String filePath) throws Exception {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The path is plain concatenation, so the directory string must already end in
                    // a separator for the file to land inside that directory.
                    updateFilePath = filePath + app_name;
                    logger.test_i("updateFilePath : ", updateFilePath);
                    // Nothing is downloaded and no message is sent when external storage is not
                    // mounted.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        URL url = new URL(down_url);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(5 * 1000);
                        // Read before the stream is opened so each sendUpdateProgress call in the
                        // loop can compute a share of it.
                        totalSize = conn.getContentLength();
                        logger.test_i(" down Size : ", String.valueOf(totalSize));
                        InputStream is = conn.getInputStream();
                        File file = new File(updateFilePath);
                        FileOutputStream fos = new FileOutputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(is);
                        byte[] buffer = new byte[1024];
                        int len;

                        int progress = 0;
                        // Reads in 1024-byte chunks, writes each chunk to the file and reports the
                        // running byte count.
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            progress += len;
                            sendUpdateProgress(progress);
                        }
                        // A final call with totalSize makes the ratio exactly 100, which sends the
                        // 100% update and DOWN_OK.
                        sendUpdateProgress(totalSize);
                        fos.close();
                        bis.close();
                        is.close();
                    }
                } catch (Exception e) {
                    // Any failure in connecting, reading or writing becomes a DOWN_ERROR message
                    // for the main-thread handler.
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Last percentage sent to the handler; used to throttle updates to steps of at least 5 points.
     */
    private double oldDownProgress = 0;

    private void sendUpdateProgress(int progress) {
        double x_double = progress * 1.0;
        double tempresult = x_double / totalSize * 100;

        // With totalSize 2,000,000 and progress 100,000 the ratio is 5.0, which is 5 above 0, so
        // "5.00" is sent and the next message waits until 10.0; a ratio of exactly 100 is always
        // sent.
        if (tempresult - oldDownProgress >= 5 || tempresult == 100) {
            logger.i(" oldDownProgress : " + oldDownProgress + " ** tempresult : " + tempresult);
            oldDownProgress = tempresult;
            // 发送百分比
            DecimalFormat df1 = new DecimalFormat("0.00");
            String result = df1.format(tempresult);
            Message msg = new Message();
            msg.what = UPDATE_PROGRESS;
            msg.obj = result;
            handler.sendMessage(msg);
        }
        // Completion is detected only by an exact 100 result, which the final totalSize call
        // produces for a positive totalSize.
        if (tempresult == 100) {
            sendDownOk();
        }
    }

    private void sendDownOk() {
        // obtainMessage takes a pooled Message already targeted at handler.
        Message message = handler.obtainMessage();
        message.what = DOWN_OK;
        handler.sendMessage(message);
    }

    public static void installApk(File file, Context context) {
        Intent openFile = getFileIntent(file);
        context.startActivity(openFile);
    }

    /**
     * Builds a VIEW intent on a file Uri with NEW_TASK so it can be started from a non-activity
     * context such as this service or a notification.
     */
    public static Intent getFileIntent(File file) {
        Uri uri = Uri.fromFile(file);
        String type = getMIMEType(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }

    public static String getMIMEType(File f) {

        String type = "";
        String fName = f.getName();
        // Takes the text after the last dot; with no dot, lastIndexOf gives -1 and the whole name
        // is used, e.g. "dn_v2.1.apk" yields "apk".
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length());
        /* 依扩展名的类型决定MimeType */
        if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*/*";
        }
        return type;
    }
}
