/*
 * Sets up the process-wide application object when the app starts: it publishes itself as a static
 * instance, configures OneSignal push handling, and creates the location helper, image loader and
 * two private preference stores that other code reaches through getters. Notification taps are
 * routed by the "type" key in the payload's additional data to lock, unlock or wipe actions on
 * SessionManager, or else raise a new-notification flag. Callers must not use getInstance or the
 * preference getters before onCreate has run, since they return null until then.
 */
package au.com.pelnovan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import au.com.pelnovan.activities.ActivityBase;
import au.com.pelnovan.service.MyNotificationExtenderService;
import au.com.pelnovan.session.SessionManager;
import au.com.pelnovan.utils.ImageUtils;
import au.com.pelnovan.utils.LocationHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MainApplication extends MultiDexApplication {

    ImageLoader imageLoader;

    private static final String PREFERENCE_STORAGE = "SmartTrips";

    private static final String PREFERENCE_STORAGE_BASIC = "SmartTripsBasic";

    /**
     * Assigned in onCreate, so it stays null until the framework creates the application.
     */
    static MainApplication instance;

    private ActivityBase activityBase;
    private LocationHelper locationHelper;

    /**
     * Backing file named by PREFERENCE_STORAGE, in private mode; the "basic" store below uses a
     * separate file, so clearing one does not touch the other.
     */
    private SharedPreferences sharedPreferences;

    private SharedPreferences sharedPreferencesBasic;
    private FirebaseAnalytics mFirebaseAnalytics;

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences getSharedPreferencesBasic() {
        return sharedPreferencesBasic;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public ActivityBase getActivityBase() {
        return activityBase;
    }
    public void setActivityBase(ActivityBase activityBase) {
        this.activityBase = activityBase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The first level governs logcat output and the second in-app alert dialogs, so SDK
        // messages are logged but never shown to the user.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.setAppId(BuildConfig.ONESIGNAL_APP_ID);
        OneSignal.initWithContext(this);
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        OneSignal.setNotificationOpenedHandler(new OnePushNotificationOpenedHandler());
        OneSignal.setNotificationWillShowInForegroundHandler(new MyNotificationExtenderService());
        // The runtime prompt is requested only on API 30 (Android 11) and above; the callback just
        // logs whether the user accepted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            OneSignal.promptForPushNotifications(true, accepted -> {
                Log.i("Notifications", "accepted: " + accepted);
            });
        }

        // The image loader and preferences are built after OneSignal, so a notification handled
        // during that setup cannot rely on them yet.
        locationHelper = new LocationHelper(this);

        imageLoader = ImageUtils.initImageLoader(this);

        sharedPreferences = getSharedPreferences(PREFERENCE_STORAGE, Context.MODE_PRIVATE);
        sharedPreferencesBasic = getSharedPreferences(PREFERENCE_STORAGE_BASIC, Context.MODE_PRIVATE);

    }

    public LocationHelper getLocationHelper() {
        return locationHelper;
    }

    public class OnePushNotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenedResult result) {
            // A payload without additional data or without "type" falls through to the
            // new-notification flag, as does any unrecognised type; matching ignores case, so
            // "LockApp" triggers lockApp.
            JSONObject data = result.getNotification().getAdditionalData();
            if(data != null && data.has("type")) {
                try {
                    String type = data.getString("type");
                    if (type.equalsIgnoreCase("lockapp")) {
                        getInstance().lockApp();
                    } else if (type.equalsIgnoreCase("unlockapp")) {
                        getInstance().unlockApp();
                    } else if (type.equalsIgnoreCase("wipeapp")) {
                        getInstance().wipeData();
                    } else {
                        SessionManager.setNewNotificationArrived(true);
                    }
                } catch (Exception e) {
                    SessionManager.setNewNotificationArrived(true);
                    e.printStackTrace();
                }
            } else SessionManager.setNewNotificationArrived(true);


        }
    }
    /**
     * The locked flag is stored before SessionManager.lockApp runs, so that call can already see
     * the app as locked.
     */
    public void lockApp() {
        SessionManager.setAppLocked(true);
        SessionManager.lockApp();
    }

    public void unlockApp() {
        SessionManager.setAppLocked(false);
    }

    public void wipeData() {
        SessionManager.wipeData(this);
    }

    public ImageLoader getImageLoader() {
        // Re-creates the loader on demand if it was never set, for example when called before
        // onCreate finished.
        if(imageLoader == null)
            imageLoader =  ImageUtils.initImageLoader(this);
        return imageLoader;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before any class in them is loaded, which is why it
        // sits in attachBaseContext rather than onCreate.
        MultiDex.install(this);
    }

    public void setFirebaseScreen(Activity activity, String screenName, String screenClass) {
        FirebaseAnalytics.getInstance(this).setCurrentScreen(activity, screenName, screenClass);
    }
}
