/*
 * Turns the colour strings built into BuildConfig into packed colour ints, parsing them again on
 * every call.
 */
package au.com.pelnovan.theme;

import android.content.Context;
import android.graphics.Color;

import au.com.pelnovan.BuildConfig;

/**
 * The app's colours, parsed from BuildConfig.
 */
public class ThemeSettings {

    /**
     * Order fixes getColor's index: 0 button, 1 primary text, 2 secondary text, 3 primary theme, 4
     * secondary theme.
     */
    private static final String[] COLORS = {BuildConfig.BUTTON_COLOR, BuildConfig.TEXT_COLOR_PRIMARY,
            BuildConfig.TEXT_COLOR_SECONDARY, BuildConfig.THEME_COLOR_PRIMARY, BuildConfig.THEME_COLOR_SECONDARY};

    /**
     * An index outside 0 to 4 throws ArrayIndexOutOfBoundsException, and a malformed colour string
     * throws IllegalArgumentException.
     */
    public static int getColor(int index) {
        return Color.parseColor(COLORS[index]);
    }

    public static int getColorPrimary(Context context) {
        return Color.parseColor(BuildConfig.THEME_COLOR_PRIMARY);
    }

    public static int getColorPrimaryDark(Context context) {
        return Color.parseColor(BuildConfig.THEME_COLOR_SECONDARY);
    }

    public static int getColorMainText() {
        return Color.parseColor(BuildConfig.TEXT_COLOR_PRIMARY);
    }
}
