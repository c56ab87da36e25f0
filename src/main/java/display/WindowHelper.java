/*
 * Tells the window whether its decor fits the system windows, making the call only where Window
 * offers it.
 */
package display;

import android.os.Build;
import android.view.Window;

public final class WindowHelper {
    /** False lets the content draw behind the system bars; before SDK 30 the decor keeps fitting. */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.setDecorFitsSystemWindows(fits);
    }
}
