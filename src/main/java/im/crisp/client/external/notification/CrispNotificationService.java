/*
 * Firebase messaging service that passes Crisp push messages to CrispNotificationClient for
 * display and forwards each new FCM token to it for sending to Crisp.
 */
package im.crisp.client.external.notification;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Crisp notification service.
 */
public class CrispNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Messages without the Crisp sender marker are ignored here.
        if (CrispNotificationClient.isCrispNotification(remoteMessage)) {
            CrispNotificationClient.handleNotification(this, remoteMessage);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        CrispNotificationClient.sendTokenToCrisp(this, token);
    }

}
