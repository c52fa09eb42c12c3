/*
 * Two boolean session flags live in MainApplication's preference store. Each setter writes its
 * flag with apply(), so the new value can be read back at once while the write to disk finishes
 * later. lockApp closes the app through the ActivityBase that MainApplication holds, which is the
 * screen that last resumed. wipeData empties both preference stores, not only the flag store.
 */
package au.com.pelnovan.session;

import android.content.Context;

import au.com.pelnovan.MainApplication;
import au.com.pelnovan.activities.ActivityBase;

/**
 * Session flags, kept in MainApplication's preference store.
 */
public class SessionManager {

    /**
     * These keys are public so that code outside this class can read the flags straight from the
     * same preference store.
     */
    public static final String KEY_NEW_NOTIFICATION_ARRIVED = "newNotificationArrived";
    public static final String KEY_APP_LOCKED = "appLocked";

    /**
     * The flag is only written here; clearing it means calling this with false.
     */
    public static void setNewNotificationArrived(boolean arrived) {
        MainApplication.getInstance().getSharedPreferences().edit().putBoolean(KEY_NEW_NOTIFICATION_ARRIVED, arrived).apply();
    }

    public static void setAppLocked(boolean locked) {
        MainApplication.getInstance().getSharedPreferences().edit().putBoolean(KEY_APP_LOCKED, locked).apply();
    }

    /**
     * Closes the screen that the app has in front, if any.
     */
    public static void lockApp() {
        // Null until an ActivityBase has resumed, so calling this before any such screen has been
        // in front does nothing.
        ActivityBase activityBase = MainApplication.getInstance().getActivityBase();
        if (activityBase != null) {
            // finishAffinity finishes this screen and the screens below it in its task that share
            // its affinity, not just the one in front.
            activityBase.finishAffinity();
        }
    }

    /**
     * Empties both of the app's preference stores.
     */
    public static void wipeData(Context context) {
        // The application context must be MainApplication, or this cast throws ClassCastException.
        MainApplication application = (MainApplication) context.getApplicationContext();
        application.getSharedPreferences().edit().clear().apply();
        // Clearing both stores removes the session flags as well as whatever the basic store
        // holds.
        application.getSharedPreferencesBasic().edit().clear().apply();
    }
}
