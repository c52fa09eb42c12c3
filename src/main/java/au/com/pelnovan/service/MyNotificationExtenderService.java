package au.com.pelnovan.service;

import au.com.pelnovan.session.SessionManager;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

/**
 * Handles a notification that arrives while the app is in front: it is marked as new and shown.
 */
public class MyNotificationExtenderService implements OneSignal.OSNotificationWillShowInForegroundHandler {

    @Override
    public void notificationWillShowInForeground(OSNotificationReceivedEvent event) {
        SessionManager.setNewNotificationArrived(true);
        event.complete(event.getNotification());
    }
}
