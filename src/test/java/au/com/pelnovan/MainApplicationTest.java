/*
 * Runs with Robolectric, which starts the application class named in the manifest. One test checks
 * the services that MainApplication hands out. The other checks that a resumed screen registers
 * itself as the current screen.
 */
package au.com.pelnovan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import au.com.pelnovan.activities.LoginActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void appStartedFromTheManifestHandsOutItsServices() {
        // The cast fails unless the manifest names MainApplication as the application class.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getInstance());
        assertNotNull(app.getSharedPreferences());
        assertNotNull(app.getSharedPreferencesBasic());
        assertNotNull(app.getLocationHelper());
        // isInited shows that the loader was initialised during startup, not merely created.
        assertTrue(app.getImageLoader().isInited());

        // After the field is nulled, the getter still returns the shared ImageLoader singleton
        // rather than null, so it falls back to that instance when the field is empty.
        app.imageLoader = null;
        assertSame(ImageLoader.getInstance(), app.getImageLoader());
    }

    @Test
    public void activityBaseInFrontIsTheCurrentScreenAndNamedToFirebase() {
        // setupActivity drives the activity through onResume, which is where ActivityBase
        // registers itself with MainApplication.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertSame(activity, MainApplication.getInstance().getActivityBase());
        // No assertion follows: this only shows that naming the screen does not throw.
        MainApplication.getInstance().setFirebaseScreen(activity, "Login", "LoginActivity");
    }
}
