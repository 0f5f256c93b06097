package com.quatalio.mars.app.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quatalio.mars.data.local.PushPacket;
import com.quatalio.mars.util.NotificationUtils;

/**
 * Receives FCM data pushes (intent filter com.google.firebase.MESSAGING_EVENT) and shows each as
 * a notification built from its PushPacket.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().isEmpty()) {
            return;
        }
        NotificationUtils.showPushNotification(getApplicationContext(), new PushPacket(remoteMessage.getData()));
    }
}
