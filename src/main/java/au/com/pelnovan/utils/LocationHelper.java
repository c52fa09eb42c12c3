/*
 * Keeps the context it is constructed with in a final field.
 */
package au.com.pelnovan.utils;

import android.content.Context;

public class LocationHelper {

    private final Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }
}
