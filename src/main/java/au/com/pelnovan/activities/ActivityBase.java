package au.com.pelnovan.activities;

import androidx.appcompat.app.AppCompatActivity;

import au.com.pelnovan.MainApplication;

/**
 * Base of the app's screens: the one in front is the app's current screen.
 */
public class ActivityBase extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.getInstance().setActivityBase(this);
    }
}
