/*
 * Handles a broadcast by posting a notification that opens SelectGroupActivity when tapped. The
 * pending intent is created with request code 1365 and FLAG_UPDATE_CURRENT, and the notification
 * is posted with id 1365. Each broadcast therefore replaces the earlier notification instead of
 * adding another.
 */
package com.dalsara.b15;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.dalsara.b15.MyObj.FontHelper;

public class Notification_reciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent(context, SelectGroupActivity.class);
        // With CLEAR_TOP, if SelectGroupActivity is already in the task, the activities above it
        // are closed.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                1365, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification sound resource
        String path = "android.resource://" + context.getPackageName() + "/2131099648";
        // The URI names a raw resource inside this app's own package.
        Uri alertSound = Uri.parse(path);


        // Title and text come from string resources, styled by FontHelper before being set.
        Notification notification = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.b15_logo)
                .setContentTitle(new FontHelper(context).styleNotificationText(context.getString(R.string.Notification_Title), ""))
                .setContentText(new FontHelper(context).styleNotificationText(context.getString(R.string.Notification_Content), ""))
                .c("Alert")
                .setSound(alertSound)
                .a(true).build();
        notificationManager.notify(1365, notification);
    }
}
