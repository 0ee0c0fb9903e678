/*
 * Posts and cancels one notification under the id given to the constructor, using a custom
 * RemoteViews layout with a title line and a content line. The constructor prepares either a
 * legacy Notification (API 15 and below) or a Notification.Builder. showNotify fills in the text
 * and the tap intent, then posts under that id and replaces any earlier notification;
 * dismissNotify removes it.
 */
package com.lanvifen.app.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.lanvifen.app.R;

public class NotificaManager {

    private NotificationManager manager;
    private Context context;
    private Intent updateIntent;
    private PendingIntent pendingIntent;// 定义一个数据传递的意图
    private Notification notification;
    private Notification.Builder builder;
    private int notifyId = 1;
    private RemoteViews contentView;

    public NotificaManager(Context context, int notifyId) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;
        this.notifyId = notifyId;
        init();
    }

    private void init() {
        contentView = new RemoteViews(context.getPackageName(), R.layout.notification_notify_item);
        // Both text views stay blank until showNotify fills them.
        contentView.setTextViewText(R.id.title_tv, "");
        contentView.setTextViewText(R.id.content_tv, "");
        // API 15 and below set the public Notification fields directly, and newer levels go
        // through the builder.
        if (Build.VERSION.SDK_INT <= 15) {
            notification = new Notification();
            notification.icon = R.mipmap.icon_logo_share;
            notification.contentView = contentView;
            notification.defaults = Notification.DEFAULT_ALL;
        } else {
            builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.icon_logo_share);
            builder.setDefaults(Notification.DEFAULT_ALL);
            // Auto-cancel is set only on the builder path; the legacy notification gets no such
            // flag here.
            builder.setAutoCancel(true);
            builder.setContent(contentView);
        }
    }


    public void showNotify(String title, String content, Class intentClass) {
        updateIntent = new Intent(context, intentClass);
        // With SINGLE_TOP, an instance of the target activity already at the top is reused instead
        // of a new copy being stacked.
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(context, 0, updateIntent, 0);
        contentView.setTextViewText(R.id.title_tv, title);
        contentView.setTextViewText(R.id.content_tv, content);

        if (Build.VERSION.SDK_INT <= 15) {
            notification.tickerText = title;
            notification.contentIntent = pendingIntent;
            notification.contentView = contentView;
        } else {
            builder.setTicker(title);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setContentIntent(pendingIntent);
            builder.setContent(contentView);
            // The builder path makes a new Notification on each call, while the legacy path keeps
            // changing the one made in init.
            notification = builder.build();
        }

        // Posting again with the same id replaces the previous notification instead of adding
        // another one.
        manager.notify(notifyId, notification);
    }

    public void dismissNotify() {
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }
}
