/*
 * Helpers for the activity window's system bars. They read the status bar height from the platform
 * dimension and set the status and navigation bar colours. They also set or clear system UI flags
 * on a view without touching its other flags.
 */
package utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class WindowUtils {
    /** -1 is unset. */
    public static int defaultNavigationBarColor = -1;

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    public static void setStatusBarColor(Window window, int color, boolean translucent) {
        int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The mask limits the change to the translucent flag: true sets it, false clears it, and
        // other window flags stay.
        window.setFlags(translucent ? flag : 0, flag);
        window.setStatusBarColor(color);
    }

    public static boolean isTranslucent(Window window) {
        return window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    /** Light: dark icons on a light bar. */
    public static void setNavigationBarColor(Window window, int color, boolean light) {
        window.setNavigationBarColor(color);
        setSystemUiFlags(window.getDecorView(), View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    /** Sets or clears the given system UI flags of the view, keeping the others. */
    public static void setSystemUiFlags(View view, int flags, boolean set) {
        int current = view.getSystemUiVisibility();
        // Example: a current value of 0x10 with flags 0x10 stays 0x10 when setting and becomes 0
        // when clearing.
        view.setSystemUiVisibility(set ? current | flags : current & ~flags);
    }
}
