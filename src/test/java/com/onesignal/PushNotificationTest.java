/*
 * Feeds hand-built push payloads to the handlers that MainApplication registered with OneSignal.
 * It then checks the session flags and screen state those handlers leave behind. Opened
 * notifications are routed by the type field of their additional data. Foreground notifications
 * are checked to be both flagged and completed.
 */
package com.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import au.com.pelnovan.MainApplication;
import au.com.pelnovan.activities.LoginActivity;
import au.com.pelnovan.session.SessionManager;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * In OneSignal's package: the handlers that MainApplication registers and the payload
 * constructors are package-private there.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * JUnit builds a new instance for each test, after Robolectric has started the application, so
     * each test reads the live preference store.
     */
    private final MainApplication app = MainApplication.getInstance();
    private final SharedPreferences preferences = app.getSharedPreferences();

    /**
     * The custom field is itself a JSON string holding an id under i and, when given, the
     * additional data under a; the alert is the message text.
     */
    private static JSONObject payload(String additionalData) throws Exception {
        JSONObject custom = new JSONObject().put("i", "id-1");
        if (additionalData != null) custom.put("a", new JSONObject(additionalData));
        return new JSONObject().put("alert", "Hello").put("custom", custom.toString());
    }

    /**
     * Simulates the user opening the notification, with no action button id.
     */
    private static void open(String additionalData) throws Exception {
        OneSignal.notificationOpenedHandler.notificationOpened(
                new OSNotificationOpenedResult(new OSNotification(payload(additionalData)), new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
    }

    /**
     * A key that was never written reads as false.
     */
    private boolean flag(String key) {
        return preferences.getBoolean(key, false);
    }

    @Test
    public void lockappStoresTheFlagAndClosesTheScreenInFront() throws Exception {
        // A screen must be in front so that the lock has something to close.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        open("{\"type\":\"lockapp\"}");
        assertTrue(flag(SessionManager.KEY_APP_LOCKED));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockappClearsTheFlag() throws Exception {
        // The flag is preset to true so that the test shows unlockapp clearing it.
        SessionManager.setAppLocked(true);
        open("{\"type\":\"unlockapp\"}");
        assertFalse(flag(SessionManager.KEY_APP_LOCKED));
    }

    @Test
    public void wipeappEmptiesBothStores() throws Exception {
        SessionManager.setAppLocked(true);
        // The basic store gets an entry too, so the test shows that both stores are emptied.
        app.getSharedPreferencesBasic().edit().putString("user", "x").apply();
        open("{\"type\":\"wipeapp\"}");
        assertEquals(0, preferences.getAll().size());
        assertEquals(0, app.getSharedPreferencesBasic().getAll().size());
    }

    @Test
    public void otherOrMissingTypeOrDataMarksANewNotification() throws Exception {
        // The three cases are an unrecognised type, data with no type, and no additional data at
        // all; each must still set the new-notification flag.
        for (String data : new String[]{"{\"type\":\"news\"}", "{\"id\":7}", null}) {
            // Clearing first makes sure the flag comes from this open and not from the one before.
            preferences.edit().clear().apply();
            open(data);
            assertTrue(data, flag(SessionManager.KEY_NEW_NOTIFICATION_ARRIVED));
        }
        // The type is matched without regard to case: LockApp still locks the app.
        open("{\"type\":\"LockApp\"}");
        assertTrue(flag(SessionManager.KEY_APP_LOCKED));
    }

    @Test
    public void foregroundNotificationIsMarkedAndShown() throws Exception {
        JSONObject payload = payload(null);
        // The controller supplies a real received event around the payload, as the SDK would for a
        // notification that arrives in the foreground.
        OSNotificationReceivedEvent event = new OSNotificationController(app, new OSNotification(payload),
                payload, false, false, null).getNotificationReceivedEvent();
        OneSignal.notificationWillShowInForegroundHandler.notificationWillShowInForeground(event);
        assertTrue(flag(SessionManager.KEY_NEW_NOTIFICATION_ARRIVED));
        // isComplete is private, so reflection is the way to prove the handler called complete on
        // the event.
        Field isComplete = OSNotificationReceivedEvent.class.getDeclaredField("isComplete");
        isComplete.setAccessible(true);
        assertTrue(isComplete.getBoolean(event));
    }
}
