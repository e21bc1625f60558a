/*
 * Updates the launcher's badge count for this app through a broadcast, and can post a notification
 * alongside it.
 */
package com.ralrorix.jpush.badger;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public class BadgeUtil {
  /**
   * Tells the launcher to show count on the app icon; a notification given carries thisNotifyCount
   * as its number and is posted under notifyID.
   */
  public static void sendBadgeNotification(Notification notification, int notifyID, Context context,
      int thisNotifyCount, int count) {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // The broadcast names the package and its launch activity class, so a launcher that listens
    // for it knows which icon to mark. With no launch intent, the class name is sent empty.
    Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
    badge.putExtra("badge_count", count);
    badge.putExtra("badge_count_package_name", context.getPackageName());
    badge.putExtra("badge_count_class_name", launch == null ? "" : launch.getComponent().getClassName());
    context.sendBroadcast(badge);
    if (notification != null) {
      notification.number = thisNotifyCount;
      ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notifyID, notification);
    }
  }
}
