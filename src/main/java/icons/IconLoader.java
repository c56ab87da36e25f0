/*
 * Turns an icon string into a Drawable and hands it to the callback. When nothing can be loaded,
 * it logs a warning and never calls the callback.
 */
package icons;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import callbacks.ResultCallback;
import compat.ContextHelper;

public final class IconLoader {
    /** The icon is a drawable resource name of the app, or a local file path or file URI. */
    public static void loadIcon(Activity activity, String icon, ResultCallback callback) {
        int id = activity.getResources().getIdentifier(icon, "drawable", activity.getPackageName());
        Drawable drawable = id != 0 ? ContextHelper.getDrawable(activity, id) : Drawable.createFromPath(Uri.parse(icon).getPath());
        if (drawable == null) {
            Log.w("RNN", "Could not load icon " + icon);
        } else {
            callback.onResult(drawable);
        }
    }
}
