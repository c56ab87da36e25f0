/*
 * Receives a Drawable once it is loaded, as IconLoader calls it on success.
 */
package callbacks;

import android.graphics.drawable.Drawable;

public interface ResultCallback {
    void onResult(Drawable drawable);
}
