/*
 * Gives no-op fallbacks for the four PlayerNotificationManager.NotificationListener callbacks, two
 * of them marked deprecated; each body is empty, so calling any of them changes nothing and every
 * argument is ignored.
 */
package app.player.notification;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/** Default method implementations for {@link PlayerNotificationManager.NotificationListener}. */
public final class NotificationListenerDefaults {

  @Deprecated
  public static void onNotificationStarted(
      PlayerNotificationManager.NotificationListener listener, int notificationId, Notification notification) {}

  public static void onNotificationCancelled(
      PlayerNotificationManager.NotificationListener listener, int notificationId, boolean dismissedByUser) {}

  @Deprecated
  public static void onNotificationCancelled(PlayerNotificationManager.NotificationListener listener, int notificationId) {}

  /**
   * Receives the ongoing flag along with the notification but, like the others, does nothing with
   * it.
   */
  public static void onNotificationPosted(
      PlayerNotificationManager.NotificationListener listener,
      int notificationId,
      Notification notification,
      boolean ongoing) {}
}
